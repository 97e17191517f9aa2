/*
 * Lists food stalls as cards, each with optional popular and new labels, the stall name, a cuisine
 * line joined with " | ", an optional stall image, a not-available overlay and a healthier-choice
 * badge. An optional progress footer can follow the last stall. ItemFilter searches originalList
 * by name, replaces list with the matches and tells the FoodStallFragment whether anything
 * remains. A card tap reports the stall view through CommonFunctions, then passes the stall from
 * the current, possibly filtered, list to the fragment's onItemClicked.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.makeramen.roundedimageview.RoundedImageView;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.FoodStallFragment;
import sg.raldavan.users.model.StallListModel;
import sg.raldavan.users.utils.CommonFunctions;

public class FoodStallAdapterNewDesign extends BaseAdapter implements Filterable {

    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    private final Context context;
    /**
     * A single Filter instance, returned by getFilter on every call.
     */
    private final ItemFilter mFilter = new ItemFilter();
    /**
     * Set once to the constructor's list. addDataChange and filtering change only list, so every
     * filter still searches this list.
     */
    private final ArrayList<StallListModel> originalList;
    private ArrayList<StallListModel> list;
    /**
     * When true, one extra position after the last stall holds the progress footer. setTypeFooter
     * changes it without notifying the RecyclerView.
     */
    private boolean footerFlag;
    /**
     * Only the value 1 shows stall images; any other value, including the default 0, hides them.
     */
    private int canDisplayImage;
    FoodStallFragment fragment;
    String food_court_name;

    public FoodStallAdapterNewDesign(Context context, ArrayList<StallListModel> list, boolean footerFlag, FoodStallFragment fragment, String food_court_name) {
        super(context);
        this.list = list;
        this.originalList = list;
        this.context = context;
        this.footerFlag = footerFlag;
        this.fragment = fragment;
        this.food_court_name = food_court_name;
    }


    public void canDisplayImage(int canShow) {
        this.canDisplayImage = canShow;
    }

    @Override
    public int getItemCount() {

        // With 10 stalls and the footer on, there are 11 positions and position 10 is the footer.
        if (footerFlag) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces only list, not originalList, and does not notify the RecyclerView.
     */
    public void addDataChange(ArrayList<StallListModel> list) {
        this.list = list;

    }

    public void setTypeFooter(boolean footerflag) {
        this.footerFlag = footerflag;
    }

    @Override
    public int getItemViewType(int position) {
        // Agrees with getItemCount: position list.size() exists only when footerFlag adds the
        // extra slot.
        return footerFlag && position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_food_stall_new_design, parent, false);
                return new ViewHolder(layoutView);
            case TYPE_FOOTER:
                // The footer is just the progress_item layout, and onBindViewHolder binds nothing
                // into it.
                View layoutView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
                return new Footer(layoutView1);
            default:
                return null;
        }
    }

    private StallListModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderparent, int position) {
        if (holderparent instanceof ViewHolder) {

            StallListModel model = list.get(position);
            // popular_label_text and new_label_text must be non-null. Each label is shown and
            // raised above the card only when its text is non-empty.
            if (!model.popular_label_text.isEmpty()) {
                ((ViewHolder) holderparent).txt_free_label.setVisibility(View.VISIBLE);
                ((ViewHolder) holderparent).txt_free_label.setText(model.popular_label_text);
                ((ViewHolder) holderparent).txt_free_label.bringToFront();
            } else
                ((ViewHolder) holderparent).txt_free_label.setVisibility(View.GONE);

            if (!model.new_label_text.isEmpty()) {
                ((ViewHolder) holderparent).txt_new_label.setVisibility(View.VISIBLE);
                ((ViewHolder) holderparent).txt_new_label.setText(model.new_label_text);
                ((ViewHolder) holderparent).txt_new_label.bringToFront();
            } else
                ((ViewHolder) holderparent).txt_new_label.setVisibility(View.GONE);

                ((ViewHolder)holderparent).stallName.setText(model.name.trim());

            String cuisineNames = "";
            if (model.cuisines != null) {
                // The Cuisines array is turned into JSON with Gson and read back with org.json to
                // pull out each element's title.
                ArrayList<sg.raldavan.users.model.Cuisines> cuisinesList = new ArrayList<>(Arrays.asList(model.cuisines));
                Gson gson = new GsonBuilder().create();
                JsonArray myCustomArray = gson.toJsonTree(cuisinesList).getAsJsonArray();
                String json_str = myCustomArray.toString();

                try {
                    JSONArray jArr = new JSONArray(json_str);
                    for (int i = 0; i < jArr.length(); i++) {
                        String name = jArr.getJSONObject(i).getString("title");
                        // Titles A and B build "A | B | ". Dropping the last two characters gives
                        // "A | B ", and the trim below gives "A | B". A null or empty array leaves
                        // the line empty.
                        cuisineNames += name + " | ";
                    }
                    if (cuisineNames.length() > 2)
                        cuisineNames = cuisineNames.substring(0, cuisineNames.length() - 2);

                } catch (Exception e) {
                    // A missing title or bad JSON stops the loop and keeps the names appended
                    // before the failure, separators included.
                    e.printStackTrace();
                }
            }
            ((ViewHolder) holderparent).subMenu.setText(cuisineNames.trim());

            if (canDisplayImage == 1) {
                ((ViewHolder) holderparent).stall_imageview.setVisibility(View.VISIBLE);
                // Glide shows placeholder_stall while loading and when the load fails.
                Glide.with(context).load(model.image_path).placeholder(R.drawable.placeholder_stall).error(R.drawable.placeholder_stall).into(((ViewHolder) holderparent).stall_imageview);
            } else {
                ((ViewHolder) holderparent).stall_imageview.setVisibility(View.GONE);
            }
            // can_order must be exactly "1" for the stall to be orderable. Any other value shows
            // the overlay and label_txt, and a null value would throw.
            if (model.can_order.equals("1")) {
                ((ViewHolder) holderparent).txt_not_avail.setVisibility(View.GONE);
                ((ViewHolder) holderparent).disable_view.setVisibility(View.GONE);

            } else {
                ((ViewHolder) holderparent).txt_not_avail.setVisibility(View.VISIBLE);
                ((ViewHolder) holderparent).disable_view.setVisibility(View.VISIBLE);
                ((ViewHolder) holderparent).txt_not_avail.setText(model.label_txt);
            }
            // healthier_choice_image must be non-null; an empty string hides the badge.
            if (model.healthier_choice_image.isEmpty()) {
                ((ViewHolder) holderparent).img_healthy.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holderparent).img_healthy.setVisibility(View.VISIBLE);
                Glide.with(context).load(model.healthier_choice_image).placeholder(R.drawable.default_stall).error(R.drawable.default_stall).into(((ViewHolder) holderparent).img_healthy);
            }

        } else if (holderparent instanceof Footer) {

        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class Footer extends RecyclerView.ViewHolder {
        Footer(View itemView) {
            super(itemView);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView stallName, subMenu, txt_not_avail,txt_new_label,txt_free_label;
        CardView cardView;
        AspectRatioImageView stall_imageview;
        RoundedImageView img_healthy;

        LinearLayout ll_flag;
        View disable_view;

        ViewHolder(View itemView) {
            super(itemView);

            stallName = itemView.findViewById(R.id.txtStallName);
            disable_view = itemView.findViewById(R.id.disable_view);
            cardView = itemView.findViewById(R.id.cardView);
            subMenu = itemView.findViewById(R.id.subMenu);
            stall_imageview = itemView.findViewById(R.id.stall_imageview);
            img_healthy = itemView.findViewById(R.id.img_healthy);
            txt_not_avail = itemView.findViewById(R.id.txt_not_avail);
            txt_free_label = itemView.findViewById(R.id.txt_free_label);
            txt_new_label = itemView.findViewById(R.id.txt_new_label);

            ll_flag = itemView.findViewById(R.id.ll_flag);
            // Raised once when the holder is built, so the flag row stays above the other card
            // content for every stall the holder later shows.
            ll_flag.bringToFront();

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // NO_POSITION (-1) means the holder is being removed or not yet laid out;
                    // list.get(-1) would throw, so the tap is ignored.
                    int pos = getAbsoluteAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reports the view with the stall's name, id and food_court_name before
                    // handing the same stall to the fragment.
                    CommonFunctions.sendStallViewToCleverTap(list.get(pos).name, list.get(pos).id,food_court_name);
                    fragment.onItemClicked(list.get(pos));
                }
            });

        }


    }

    /**
     * Under Android's Filter, performFiltering runs on a worker thread and publishResults on the
     * UI thread, so only publishResults changes list and the views.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence filterDetails) {
            // Lower-cases both the query and each name for a substring match. For example, "chi"
            // matches "Chicken Rice" and "Kachi", and an empty query matches every stall.
            String filterString = filterDetails.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final ArrayList<StallListModel> originalNotes = originalList;
            int count = originalNotes.size();
            // Presized to the full count, since at most every stall can match.
            final ArrayList<StallListModel> filterdNames = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {

                if (originalNotes.get(i).name.toLowerCase().contains(filterString)) {
                    filterdNames.add(originalNotes.get(i));
                }
            }

            results.values = filterdNames;
            results.count = filterdNames.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence filterDetails, FilterResults filterresults) {
            // Replaces list with the filtered copy. With no matches, list becomes empty and
            // showHideAllView(false) runs before the redraw.
            list = (ArrayList<StallListModel>) filterresults.values;
            fragment.showHideAllView(list.size() > 0 ? true : false);
            notifyDataSetChanged();
        }
    }

}
