/*
 * Lists the meals of one search result inside its parent row, each with name, price, image and a
 * divider. The parent stall model is held so that a meal click can report its food court and stall
 * ids along with the meal's own id. Clicks reach SearchFilterFragment or
 * StallSearchFilterBottomSheet and do nothing under other host fragments.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.StallSearchFilterBottomSheet;
import sg.raldavan.users.model.SearchFilterModel;
import sg.raldavan.users.search.SearchFilterFragment;

public class SearchFilterItemsAdapter extends BaseAdapter {


    Fragment fragment;
    /**
     * The stall that owns these meals; its ids are paired with each meal id on click.
     */
    SearchFilterModel searchFilterModel;
    private ArrayList<SearchFilterModel.Items> arrayList;

    public SearchFilterItemsAdapter(Context context, SearchFilterModel searchFilterModel, ArrayList<SearchFilterModel.Items> arrayList, Fragment fragment) {
        super(context);

        this.searchFilterModel = searchFilterModel;
        this.arrayList = arrayList;
        this.fragment = fragment;
    }

    /**
     * Swaps only the list reference; rows update after a notify call.
     */
    public void setData(ArrayList<SearchFilterModel.Items> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.list_item_search_filter_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SearchFilterModel.Items item = arrayList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        String display_price = item.display_price;

        viewHolder.txt_item_name.setText(item.name);
        // The price string is shown as given after the currency symbol, for example "3.50" becomes
        // the symbol followed by "3.50".
        viewHolder.txt_item_price.setText(context.getString(R.string.currency_symbol) + display_price);

        // The item placeholder covers both loading and a failed load.
        Glide.with(context)
                .load(item.image_path)
                .placeholder(R.drawable.ic_item_place_holder)
                .error(R.drawable.ic_item_place_holder)
                .into(viewHolder.imageViewMenuItem);


        // The listener captures this position's item, and rebinding a holder replaces it, so a
        // recycled row never reports an earlier meal.
        viewHolder.itemView.setOnClickListener(view ->
        {
            // SearchFilterFragment also receives the stall's hawker_less value; the bottom sheet's
            // callback takes only the three ids.
            if (fragment instanceof SearchFilterFragment)
            {
                ((SearchFilterFragment) fragment).onFoodCourtClicked(searchFilterModel.food_court_id, searchFilterModel.stall_id, item.meal_id, searchFilterModel.hawker_less);
            } else if (fragment instanceof StallSearchFilterBottomSheet)
            {
                ((StallSearchFilterBottomSheet) fragment).onFoodCourtClicked(searchFilterModel.food_court_id, searchFilterModel.stall_id, item.meal_id);
            }
        });

        // The last item has no bottom divider
        if (position == getItemCount() - 1) {
            // getItemCount is the list size, so with three meals only position 2 hides its
            // divider; the else branch restores it for recycled holders.
            viewHolder.viewBottom.setVisibility(View.GONE);
        } else {
            viewHolder.viewBottom.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    //--------------------View Holders--------------------//

    private class ViewHolder extends RecyclerView.ViewHolder {
        AspectRatioImageView imageViewMenuItem;
        TextView txt_item_name, txt_item_price;
        View viewBottom;

        private ViewHolder(View view) {
            super(view);

            imageViewMenuItem = view.findViewById(R.id.imageViewMenuItem);
            txt_item_name = view.findViewById(R.id.txt_item_name);
            txt_item_price = view.findViewById(R.id.txt_item_price);
            viewBottom = view.findViewById(R.id.viewBottom);


        }
    }
}
