/*
 * Shows a dialog with two tabs, cuisine and dietary, each listing names from a map as
 * single-choice rows, and hands the chosen ids to a FoodStallFragment. The caller must supply both
 * maps and the target fragment through the setters before the view is built, since onCreateView
 * draws the first tab at once. Each row's tag holds the map value for its name, and the picks are
 * kept in two static fields, so the choice lasts beyond one dialog instance. Done passes the tags
 * of the two picks, or empty strings, to onFilterSelected; Reset clears both picks and passes two
 * empty strings.
 */
package sg.raldavan.users.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

import sg.raldavan.users.R;
import sg.raldavan.users.user_define.FilterTab;

public class CustomFilterDialogFragment extends DialogFragment {
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() { return getActivity(); }
    View view;
    TextView txt_cuisine, txt_dietry, txt_done, txt_reset;
    ImageView img_close;
    /**
     * The cuisine tab is the one drawn first when the view is built.
     */
    FilterTab selectedFilterTab = FilterTab.Cuisine;
    HashMap<String, String> masterCuisine;
    HashMap<String, String> categoriesMap;
    LinearLayout item_container;
    FoodStallFragment fragment;

    public CustomFilterDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

    }
    /**
     * Static so that a pick made in one dialog instance is still marked when the dialog is opened
     * again; a selection is recognised by its tag value, not by which view it is.
     */
    public static  TextView selectedCuisine,selectedCategory;

    public void setMasterCuisine(HashMap<String, String> masterCuisine) {
        this.masterCuisine = masterCuisine;
    }

    public void setCategoriesMap(HashMap<String, String> categoriesMap) {
        this.categoriesMap = categoriesMap;
    }

    public void setFragment(FoodStallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so the rows are built only on the first creation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_custom_filter, container, false);
            item_container = (LinearLayout) view.findViewById(R.id.item_container);

            txt_cuisine = (TextView) view.findViewById(R.id.txt_cuisine);
            txt_dietry = (TextView) view.findViewById(R.id.txt_dietry);
            img_close = (ImageView) view.findViewById(R.id.img_close);
            txt_done = (TextView) view.findViewById(R.id.txt_done);
            txt_reset = (TextView) view.findViewById(R.id.txt_reset);

            setSelectedFilterTab();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached in onResume, so they are set again on each resume and replace the
        // earlier ones.
        txt_cuisine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing, which avoids rebuilding the
                // same list.
                if (selectedFilterTab == FilterTab.Cuisine) return;
                selectedFilterTab = FilterTab.Cuisine;
                // The active tab is drawn in the blackOlive colour and the other in txtview_color.
                txt_cuisine.setTextColor(getResources().getColor(R.color.blackOlive));
                txt_dietry.setTextColor(getResources().getColor(R.color.txtview_color));
                setSelectedFilterTab();
            }
        });
        txt_dietry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedFilterTab == FilterTab.Dietry) return;
                selectedFilterTab = FilterTab.Dietry;
                txt_cuisine.setTextColor(getResources().getColor(R.color.txtview_color));
                txt_dietry.setTextColor(getResources().getColor(R.color.blackOlive));
                setSelectedFilterTab();

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab with no pick contributes an empty string, so Done with nothing chosen
                // sends two empty strings, the same as Reset.
                String cuisineIds = "";
                String categoriesIds = "";

                if (selectedCuisine != null){
                    cuisineIds = selectedCuisine.getTag().toString();
                }
                if (selectedCategory != null){
                    categoriesIds = selectedCategory.getTag().toString();
                }
                // The dialog is dismissed before the callback runs; fragment must have been set or
                // this call fails.
                dismiss();

                fragment.onFilterSelected(cuisineIds, categoriesIds);
            }
        });
        txt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                selectedCuisine = null;
                selectedCategory = null;

                fragment.onFilterSelected("", "");

            }
        });

    }



    /**
     * Rebuilds the row list for the active tab from the keys of its map; the keys come from a
     * HashMap, so the row order is not sorted.
     */
    public void setSelectedFilterTab() {
        try {
            // Clearing first keeps rows from piling up, because each row tap calls this method
            // again.
            item_container.removeAllViews();
            LayoutInflater inflator = (LayoutInflater) getLifecycleActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String[] values = null;
            if (selectedFilterTab == FilterTab.Cuisine) {
                // If the map for the active tab was never set, size() throws, the catch below logs
                // it and the list stays empty.
                values = new String[masterCuisine.size()];
                values = masterCuisine.keySet().toArray(values);

            } else if (selectedFilterTab == FilterTab.Dietry) {


                values = new String[categoriesMap.size()];
                values = categoriesMap.keySet().toArray(values);


            }
            for (String item : values) {

                final View v = inflator.inflate(R.layout.cell_filter_radio, item_container, false);
                final TextView button = (TextView) v.findViewById(R.id.radioButton);
                button.setText(item);

                if (selectedFilterTab == FilterTab.Cuisine) {
                    // The displayed name is the key and the tag is its value; a row is marked
                    // checked when its tag equals the stored pick's tag, for example a stored tag
                    // of 12 checks whichever row maps to 12.
                    button.setTag(masterCuisine.get(item));

                    if (selectedCuisine != null && selectedCuisine.getTag().toString().equals(button.getTag().toString())){
                        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
                    }else {
                        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_unchecked, 0, 0, 0);
                    }

                } else if (selectedFilterTab == FilterTab.Dietry) {
                    button.setTag(categoriesMap.get(item));

                    if (selectedCategory != null && selectedCategory.getTag().toString().equals(button.getTag().toString())){
                        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
                    }else {
                        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_unchecked, 0, 0, 0);
                    }
                }


                // A tap unmarks the previous pick, marks this row, stores it, then redraws the
                // whole list, which marks the new pick again through the tag match.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (selectedFilterTab == FilterTab.Cuisine) {
                            if (selectedCuisine != null){
                                selectedCuisine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_unchecked, 0, 0, 0);
                            }
                            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
                            selectedCuisine = button;
                            setSelectedFilterTab();
                        } else if (selectedFilterTab == FilterTab.Dietry) {
                            if (selectedCategory != null){
                                selectedCategory.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_unchecked, 0, 0, 0);
                            }
                            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
                            selectedCategory = button;
                            setSelectedFilterTab();
                        }

                    }
                });
                item_container.addView((v));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the dialog window to full width with a height that wraps its content; this needs
        // the dialog to exist, which it does once the activity is created.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keep the selections as views bound to the application context, so they outlive this
        // dialog without holding its activity or row views.
        selectedCuisine = detachedCopy(selectedCuisine);
        selectedCategory = detachedCopy(selectedCategory);
    }

    /**
     * Only the tag and the text are copied, which is all that tag matching and the Done handler
     * read from a stored pick; a null pick stays null.
     */
    private static TextView detachedCopy(TextView source) {
        if (source == null) return null;
        TextView copy = new TextView(source.getContext().getApplicationContext());
        copy.setTag(source.getTag());
        copy.setText(source.getText());
        return copy;
    }


}
