/*
 * Displays search results as list_item_search rows, optionally followed by one progress_item
 * footer row, and passes a tapped SearchFilterModel to the hosting fragment. setTypeFooter turns
 * the footer on or off. getItemCount and getItemViewType both treat the one position past the end
 * of the list as the footer. onCreateViewHolder picks the layout by view type, and
 * onBindViewHolder fills only result rows.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.StallSearchBottomSheet;
import sg.raldavan.users.model.SearchFilterModel;
import sg.raldavan.users.search.SearchFragmentNewDesign;

public class SearchAdapter extends BaseAdapter {
    /**
     * Host fragment. Taps reach onTagClicked only when it is a SearchFragmentNewDesign or a
     * StallSearchBottomSheet; otherwise they are ignored.
     */
    Fragment fragment;
    /**
     * When true, one footer row follows the results.
     */
    private boolean typeFooter;
    private ArrayList<SearchFilterModel> arrayList;

    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    /**
     * Holds the progress row. It has no fields and is never bound.
     */
    private class Footer extends RecyclerView.ViewHolder {
        private Footer(@NonNull View itemView) {
            super(itemView);
        }
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_subtitle, txt_title;
        ImageView imageView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_subtitle = itemView.findViewById(R.id.txt_subtitle);
            txt_title = itemView.findViewById(R.id.txt_title);
            imageView = itemView.findViewById(R.id.imageView);

            itemView.setOnClickListener(clickedView -> {
                // Ignores taps on a row without an adapter position, so -1 is never used as a list
                // index.
                if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (fragment instanceof SearchFragmentNewDesign){
                    ((SearchFragmentNewDesign) fragment).onTagClicked(arrayList.get(getAbsoluteAdapterPosition()));
                } else if (fragment instanceof StallSearchBottomSheet){
                    ((StallSearchBottomSheet) fragment).onTagClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            });
        }
    }

    public SearchAdapter(Context context, ArrayList<SearchFilterModel> arrayList, Fragment fragment) {
        super(context);
        this.arrayList = arrayList;
        this.fragment=fragment;
    }

    /**
     * Replaces the list reference only. The footer position moves with the new list size.
     */
    public void setData(ArrayList<SearchFilterModel> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Only changes the flag. Item count and view types follow it from their next call.
     */
    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.list_item_search, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View footer = inflater.inflate(R.layout.progress_item, parent, false);
            return new Footer(footer);
        }
        // Not reached for any type produced by getItemViewType, which returns only TYPE_ITEM or
        // TYPE_FOOTER.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped here, so position is used as a list index only for result
        // rows.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SearchFilterModel model = arrayList.get(position);
            viewHolder.txt_title.setText(model.name);
            // Only type "stalls", in any casing, shows the food court name. Other types clear and
            // hide the subtitle, so a recycled row drops an old subtitle.
            if (model.type.equalsIgnoreCase("stalls")){
                viewHolder.txt_subtitle.setText(model.food_court_name);
                viewHolder.txt_subtitle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txt_subtitle.setText("");
                viewHolder.txt_subtitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 results with the footer on give 11 rows, and the last of them is the
        // footer.
        if (typeFooter) {
            return arrayList.size() + 1;
        }
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 results and the footer on, position 10 is the footer and positions 0 to 9 are
        // items. With the footer off, every position is an item.
        if (typeFooter && position == arrayList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }
}
