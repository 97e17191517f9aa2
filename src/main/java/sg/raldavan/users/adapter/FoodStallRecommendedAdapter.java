/*
 * Binds a list of recommended food stalls into RecyclerView cards, with an optional trailing
 * progress row, and filters them by stall name. The list field holds the rows on screen, while
 * filtering reads originalList, keeps the stalls whose name matches, and swaps the result into
 * list before refreshing. Binding reads each StallListModel to set labels, a cuisine line, an
 * optional image, an unavailability overlay and a healthier-choice badge. A card tap looks up its
 * row in list, records a stall-view event with the food court name, then hands the model to the
 * owning FoodStallFragment.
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
import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.FoodStallFragment;
import sg.raldavan.users.model.StallListModel;
import sg.raldavan.users.utils.CommonFunctions;

public class FoodStallRecommendedAdapter extends BaseAdapter implements Filterable {
    /**
     * Image switch read during binding: the value 1 shows and loads stall images, and any other
     * value, including the default 0, hides them.
     */
    int canDisplayImage;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    private final Context context;
    FoodStallFragment fragment;
    private ArrayList<StallListModel> list;
    String food_court_name;
    private final ArrayList<StallListModel> originalList;
    private final ItemFilter mFilter = new ItemFilter();
    /**
     * When true, one extra progress row follows the stalls; it can be changed later through
     * setTypeFooter.
     */
    private boolean footerFlag;



    /**
     * Both list and originalList start out as the same list object passed in; foodcourt_name is
     * kept only for the click event.
     */
    public FoodStallRecommendedAdapter(Context context, ArrayList<StallListModel> list_type, boolean footerFlag, FoodStallFragment foodStallFragment, String foodcourt_name) {
        super(context);
        this.list = list_type;
        this.originalList = list_type;
        this.context = context;
        this.footerFlag = footerFlag;
        fragment = foodStallFragment;
        food_court_name = foodcourt_name;

    }

    public void canDisplayImage(int can_display_image) {
        canDisplayImage = can_display_image;
    }

    /**
     * Counts one extra row for the footer: 5 stalls with footerFlag true give 6 rows, the last one
     * at position 5.
     */
    @Override
    public int getItemCount() {
        if (footerFlag) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces only the displayed rows, while filtering still reads originalList. Nothing is
     * refreshed here, so a notify call has to follow for the change to appear.
     */
    public void addDataChange(ArrayList<StallListModel> new_list) {
        list = new_list;
    }

    public void setTypeFooter(boolean footerFlag) {
        this.footerFlag = footerFlag;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits exactly at index list.size(), one past the last stall; without the flag
        // every position is a stall.
        return footerFlag && (position == list.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_food_stall_recommended, viewGroup, false);
            return new FoodStallRecommendedAdapter.ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false);
            return new FoodStallRecommendedAdapter.Footer(view);
        }
        return null;
    }


    private StallListModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        // Footer holders fall through untouched because the progress layout needs no data.
        if (viewHolder instanceof ViewHolder) {
            StallListModel model = list.get(position);

            // Each label is shown only when its text is non-empty and is brought in front of its
            // siblings so it draws on top; the GONE branch matters because recycled holders keep
            // the previous row's visibility.
            if (!model.popular_label_text.isEmpty()) {
                ((ViewHolder) viewHolder).txt_free_label.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).txt_free_label.setText(model.popular_label_text);
                ((ViewHolder) viewHolder).txt_free_label.bringToFront();
            } else {
                ((ViewHolder) viewHolder).txt_free_label.setVisibility(View.GONE);
            }

            if (!model.new_label_text.isEmpty()) {
                ((ViewHolder) viewHolder).txt_new_label.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).txt_new_label.setText(model.new_label_text);
                ((ViewHolder) viewHolder).txt_new_label.bringToFront();
            } else {
                ((ViewHolder) viewHolder).txt_new_label.setVisibility(View.GONE);
            }

            ((ViewHolder) viewHolder).stallName.setText(model.name.trim());

            // Cuisine titles joined with " | "
            String submenu = "";
            // Cuisines are serialized with Gson to JSON text and parsed again with org.json so
            // each entry's title can be read by key.
            if (model.cuisines != null) {
                ArrayList<?> cuisinesList = new ArrayList<>(Arrays.asList(model.cuisines));
                Gson gson = new GsonBuilder().create();
                JsonArray Jcuisines = gson.toJsonTree(cuisinesList).getAsJsonArray();
                String strcuisines = Jcuisines.toString();
                try {
                    JSONArray jsonArray = new JSONArray(strcuisines);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // Each title gets a " | " suffix, so titles Chinese and Noodles build
                        // "Chinese | Noodles | ".
                        submenu = submenu + obj.getString("title") + " | ";
                    }
                    // Dropping the last two characters leaves "Chinese | Noodles ", and the trim
                    // when setting the text removes the final space, giving "Chinese | Noodles".
                    if (submenu.length() > 2) {
                        submenu = submenu.substring(0, submenu.length() - 2);
                    }
                } catch (Exception e) {
                    // A parse error or an entry without a title ends the loop here; the text
                    // gathered up to that point is still shown.
                    e.printStackTrace();
                }
            }
            ((ViewHolder) viewHolder).subMenu.setText(submenu.trim());

            // Glide shows the stall placeholder both while loading and when the load fails.
            if (canDisplayImage == 1) {
                ((ViewHolder) viewHolder).stall_imageview.setVisibility(View.VISIBLE);
                Glide.with(context).load(model.image_path).placeholder(R.drawable.placeholder_stall).error(R.drawable.placeholder_stall).into(((ViewHolder) viewHolder).stall_imageview);
            } else {
                ((ViewHolder) viewHolder).stall_imageview.setVisibility(View.GONE);
            }

            // Any can_order value other than "1" dims the card with the overlay and shows
            // label_txt as the reason.
            if (model.can_order.equals("1")) {
                ((ViewHolder) viewHolder).txt_not_avail.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).disable_view.setVisibility(View.GONE);
            } else {
                ((ViewHolder) viewHolder).txt_not_avail.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).disable_view.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).txt_not_avail.setText(model.label_txt);
            }

            // An empty image URL hides the badge instead of loading a placeholder.
            if (model.healthier_choice_image.isEmpty()) {
                ((ViewHolder) viewHolder).img_healthy.setVisibility(View.GONE);
            } else {
                ((ViewHolder) viewHolder).img_healthy.setVisibility(View.VISIBLE);

                Glide.with(context).load(model.healthier_choice_image).placeholder(R.drawable.default_stall).error(R.drawable.default_stall).into(((ViewHolder) viewHolder).img_healthy);
            }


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
        TextView stallName, subMenu;
        AspectRatioImageView stall_imageview;
        RoundedImageView img_healthy;
        CardView cardView;
        View disable_view;
        TextView txt_free_label, txt_new_label, txt_not_avail;
        LinearLayout ll_flag;

        ViewHolder(View v) {
            super(v);
            stallName = v.findViewById(R.id.txtStallName);
            cardView = v.findViewById(R.id.cardView);
            subMenu = v.findViewById(R.id.subMenu);
            stall_imageview = v.findViewById(R.id.stall_imageview);
            img_healthy = v.findViewById(R.id.img_healthy);
            disable_view = v.findViewById(R.id.disable_view);
            txt_not_avail = v.findViewById(R.id.txt_not_avail);

            txt_free_label = itemView.findViewById(R.id.txt_free_label);
            txt_new_label = itemView.findViewById(R.id.txt_new_label);
            ll_flag = itemView.findViewById(R.id.ll_flag);
            ll_flag.bringToFront();
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows the current list after filtering; NO_POSITION means the row is being
                    // removed or not yet laid out, and the click is dropped.
                    int position = getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The view event is recorded before the fragment handles the click, using the
                    // stall's name and id and the food court name given to the constructor.
                    CommonFunctions.sendStallViewToCleverTap(list.get(position).name, list.get(position).id, food_court_name);
                    fragment.onItemClicked(list.get(position));
                }
            });

        }
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test on the stall name, so an empty query
            // keeps every stall.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Android's Filter runs this on a worker thread, and it always searches originalList
            // rather than the results currently shown.
            final ArrayList<StallListModel> list = originalList;

            int count = list.size();
            final ArrayList<StallListModel> nlist = new ArrayList<StallListModel>(count);

            StallListModel filterableString;
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                if (filterableString.name.toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread: the matches replace the shown rows, and the fragment learns
            // whether any stall matched before the list refreshes.
            list = (ArrayList<StallListModel>) results.values;

            fragment.showHideRecommendView(list.size() > 0);
            notifyDataSetChanged();
        }

    }
}
