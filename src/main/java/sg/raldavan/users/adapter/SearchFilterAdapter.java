/*
 * Shows search results as rows, one per stall, each with a cover image, labels, fees and a nested
 * list of matching meals, and adds an optional trailing progress row. The footer flag, the result
 * list and the host fragment are shared by the item count, the view type, binding and the row
 * click handler. A row click is sent to whichever of three fragment types hosts the adapter, and
 * only for rows that are not disabled. setData and setTypeFooter change state only, so the list
 * redraws after a notify call from the caller.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.Arrays;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.FoodCourtFragment;
import sg.raldavan.users.fragment.StallSearchFilterBottomSheet;
import sg.raldavan.users.model.PopularStallModel;
import sg.raldavan.users.model.SearchFilterModel;
import sg.raldavan.users.search.SearchFilterFragment;

/**
 * The host fragment's runtime type picks which callback a row click reaches; the nested meal
 * adapter gets the same fragment.
 */
public class SearchFilterAdapter extends BaseAdapter
{
    /**
     * The two view types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    Fragment fragment;
    /**
     * When true, one extra position past the last result holds the progress footer.
     */
    private boolean typeFooter;

    private ArrayList<SearchFilterModel> arrayList = new ArrayList<>();

    public SearchFilterAdapter(Context context, ArrayList<SearchFilterModel> arrayList, Fragment fragment)
    {
        super(context);
        this.arrayList = arrayList;
        this.fragment = fragment;
    }

    /**
     * Swaps only the list reference; the footer position and row clicks read the new list from
     * then on.
     */
    public void setData(ArrayList<SearchFilterModel> arrayList)
    {
        this.arrayList = arrayList;
    }

    public void setTypeFooter(boolean typeFooter)
    {
        this.typeFooter = typeFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The context comes from the base class constructor.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == TYPE_ITEM)
        {
            View view = inflater.inflate(R.layout.list_item_search_filter, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER)
        {
            View view = inflater.inflate(R.layout.progress_item, parent, false);
            return new Footer(view);
        }

        // getItemViewType yields only TYPE_ITEM or TYPE_FOOTER, so this line is reached only for
        // some other view type.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        // Footer holders have nothing to bind, so only result rows are filled in.
        if (holder instanceof ViewHolder)
        {
            ViewHolder viewHolder = (ViewHolder) holder;
            SearchFilterModel searchFilterModel = arrayList.get(position);

            String popular_label_text = searchFilterModel.popular_label_text;
            String new_label_text = searchFilterModel.new_label_text;
            String food_court_name = searchFilterModel.food_court_name;
            String name = searchFilterModel.name;
            String image_path = searchFilterModel.image_path;
            SearchFilterModel.Items[] meals = searchFilterModel.meals;


            // The distance gets a fixed suffix, so "2.4" shows as "2.4 KM ."; an empty string
            // hides the view.
            if (!searchFilterModel.distance.isEmpty())
            {
                viewHolder.txt_distance.setVisibility(View.VISIBLE);
                viewHolder.txt_distance.setText(searchFilterModel.distance + " KM .");
            } else
            {
                viewHolder.txt_distance.setVisibility(View.GONE);
            }

            // The && short-circuit means parseFloat runs only on a non-empty fee; "0" or "0.00"
            // hides the fee, while "1.50" shows the currency symbol followed by "1.50".
            if (!searchFilterModel.delivery_fee.isEmpty() && Float.parseFloat(searchFilterModel.delivery_fee) > 0)
            {
                viewHolder.txt_delivery_fee.setVisibility(View.VISIBLE);
                viewHolder.txt_delivery_fee.setText(context.getString(R.string.currency_symbol) + searchFilterModel.delivery_fee);
            } else
            {
                viewHolder.txt_delivery_fee.setVisibility(View.GONE);
            }

            if (!popular_label_text.isEmpty())
            {
                viewHolder.txt_free_label.setVisibility(View.VISIBLE);
                viewHolder.txt_free_label.setText(popular_label_text);
                // bringToFront moves the label to the top of its parent's child order so it draws
                // over its siblings.
                viewHolder.txt_free_label.bringToFront();
            } else
            {
                viewHolder.txt_free_label.setVisibility(View.GONE);
            }

            if (!new_label_text.isEmpty())
            {
                viewHolder.txt_new_label.setVisibility(View.VISIBLE);
                viewHolder.txt_new_label.setText(new_label_text);
                viewHolder.txt_new_label.bringToFront();
            } else
            {
                viewHolder.txt_new_label.setVisibility(View.GONE);
            }

            viewHolder.txt_address.setText(food_court_name.trim());
            viewHolder.txt_address.setVisibility(View.VISIBLE);

            // The same placeholder stands in while loading and when the load fails, so a row never
            // shows an empty cover.
            Glide.with(context)
                    .load(image_path)
                    .placeholder(R.drawable.placeholder_stall)
                    .error(R.drawable.placeholder_stall)
                    .into(viewHolder.img_cover);

            viewHolder.txt_title.setText(name.trim());

            // A null or empty meal array hides the nested list instead of leaving a recycled row's
            // old meals in view.
            if (meals != null && meals.length > 0)
            {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);

                // The array is copied into an ArrayList because the nested adapter takes an
                // ArrayList.
                ArrayList<SearchFilterModel.Items> arrayList = new ArrayList<>();
                arrayList.addAll(Arrays.asList(meals));

                // A new adapter and layout manager are set on each bind, so a recycled row always
                // shows this stall's meals; the stall model goes along so meal clicks can report
                // its ids.
                SearchFilterItemsAdapter searchFilterItemsAdapter = new SearchFilterItemsAdapter(context, searchFilterModel, arrayList, fragment);
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                viewHolder.recyclerView.setAdapter(searchFilterItemsAdapter);

            } else
            {
                viewHolder.recyclerView.setVisibility(View.GONE);
            }

            // Only the value 1 shows the disable overlay; the click handler also lets only rows
            // with is_disable == 0 through.
            if (searchFilterModel.is_disable == 1)
            {
                viewHolder.disable_view.setVisibility(View.VISIBLE);
            } else
            {
                viewHolder.disable_view.setVisibility(View.GONE);
            }

            // A non-empty open_for_text is shown above the row's other views; an empty one hides
            // the view.
            if (!searchFilterModel.open_for_text.isEmpty())
            {
                viewHolder.txt_not_avail.setVisibility(View.VISIBLE);
                viewHolder.txt_not_avail.bringToFront();
                viewHolder.txt_not_avail.setText(searchFilterModel.open_for_text);
            } else
            {
                viewHolder.txt_not_avail.setVisibility(View.GONE);
            }

            if (!searchFilterModel.delivery_by_text.isEmpty())
            {
                viewHolder.txt_available_from.setVisibility(View.VISIBLE);
                viewHolder.txt_available_from.setText(searchFilterModel.delivery_by_text);
            } else
            {
                viewHolder.txt_available_from.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount()
    {
        // With the footer on, five results give a count of 6, and position 5 becomes the footer.
        if (typeFooter)
        {
            return arrayList.size() + 1;
        }

        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The footer takes exactly the position equal to the list size, which exists only while
        // typeFooter is set.
        return (typeFooter && position == arrayList.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    //--------------------View Holders--------------------//

    private class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txt_title, txt_distance, txt_delivery_fee, txt_address, txt_not_avail, txt_available_from, txt_free_label,
                txt_new_label;
        LinearLayout ll_flag;
        AspectRatioImageView img_cover;
        RecyclerView recyclerView;
        View disable_view;

        private ViewHolder(View view)
        {
            super(view);

            txt_title = view.findViewById(R.id.txt_title);
            txt_distance = view.findViewById(R.id.txt_distance);
            txt_delivery_fee = view.findViewById(R.id.txt_delivery_fee);
            txt_address = view.findViewById(R.id.txt_address);
            img_cover = view.findViewById(R.id.img_cover);
            txt_not_avail = view.findViewById(R.id.txt_not_avail);
            disable_view = view.findViewById(R.id.disable_view);
            txt_available_from = view.findViewById(R.id.txt_available_from);
            txt_free_label = view.findViewById(R.id.txt_free_label);
            txt_new_label = view.findViewById(R.id.txt_new_label);
            ll_flag = view.findViewById(R.id.ll_flag);
            recyclerView = view.findViewById(R.id.recyclerView);


            // ll_flag is raised once here, since its order among its siblings is not changed
            // during binding.
            ll_flag.bringToFront();


            // The listener is set once per holder and reads the current position on each click, so
            // it stays correct after the holder is rebound to another row.
            view.setOnClickListener(view1 ->
            {
                // A holder whose row has been removed or not yet laid out reports NO_POSITION, and
                // using that as an index into the list would throw.
                if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Disabled rows (is_disable other than 0) ignore clicks, and so does a host
                // fragment that matches none of the three types below.
                if (arrayList.get(getAbsoluteAdapterPosition()).is_disable == 0)
                {
                    if (fragment instanceof SearchFilterFragment)
                    {
                        ((SearchFilterFragment) fragment).onFoodCourtClicked(arrayList.get(getAbsoluteAdapterPosition()).food_court_id, arrayList.get(getAbsoluteAdapterPosition()).stall_id, arrayList.get(getAbsoluteAdapterPosition()).item_id, arrayList.get(getAbsoluteAdapterPosition()).hawker_less);
                    } else if (fragment instanceof StallSearchFilterBottomSheet)
                    {
                        ((StallSearchFilterBottomSheet) fragment).onFoodCourtClicked(arrayList.get(getAbsoluteAdapterPosition()).food_court_id, arrayList.get(getAbsoluteAdapterPosition()).stall_id, arrayList.get(getAbsoluteAdapterPosition()).item_id);
                    } else if (fragment instanceof FoodCourtFragment)
                    {
                        // FoodCourtFragment's entry point takes a stall model, so a minimal one is
                        // built with only the stall id and food court id filled in.
                        PopularStallModel popularStallModel = new PopularStallModel();
                        popularStallModel.id = arrayList.get(getAbsoluteAdapterPosition()).stall_id;
                        popularStallModel.food_court_id = arrayList.get(getAbsoluteAdapterPosition()).food_court_id;

                        ((FoodCourtFragment) fragment).getFoodCourtTiming(popularStallModel, "hawker_less");
                    }
                }
            });

        }
    }

    /**
     * Holds the inflated progress layout only; onBindViewHolder skips it.
     */
    private class Footer extends RecyclerView.ViewHolder
    {
        private Footer(View view)
        {
            super(view);
        }
    }
}
