/*
 * Supplies a horizontal row of category images from a list of CousineModel entries, with an
 * optional trailing progress row when typeFooter is set. getItemCount and getItemViewType together
 * reserve one extra position past the list for that footer. onCreateViewHolder then inflates
 * either the category cell or the progress layout according to the view type. Tapping a category
 * hands its id, title and position to the owning StoreFragment, which opens the full stall listing
 * for that category.
 */
package sg.raldavan.users.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.model.CousineModel;

public class StoreCategoryAdapter extends RecyclerView.Adapter {

    /**
     * View type ids: getItemViewType returns one of these and onCreateViewHolder switches on them
     * to choose the layout.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private boolean typeFooter;
    private final Context context;
    StoreFragment fragment;

    private final LayoutInflater inflater;
    private ArrayList<CousineModel> arrayList;

    public StoreCategoryAdapter(Context context, StoreFragment fragment, ArrayList<CousineModel> resultHomeArrayList, boolean typeFooter) {
        this.context = context;
        this.fragment = fragment;
        this.arrayList = resultHomeArrayList;
        this.typeFooter = typeFooter;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the backing list without notifying, so the caller has to call a notify method
     * afterwards for the row to redraw.
     */
    public void setData(ArrayList<CousineModel> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.cell_store_category, viewGroup, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.progress_item, viewGroup, false);
            return new Footer(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fail this check, so the progress row never reads from arrayList, which is
        // one shorter than the item count while the footer is on.
        if (holder instanceof ViewHolder) {
            CousineModel model = arrayList.get(position);
            Glide.with(context).load(model.image).into(((ViewHolder) holder).img_category);
        }
    }

    @Override
    public int getItemCount() {
        // With the footer on, one slot is added after the data: 4 categories give a count of 5.
        if (typeFooter) {
            return arrayList.size() + 1;
        } else {
            return arrayList.size();
        }
    }

    public int getItemViewType(int position) {
        // Only the slot equal to the list size is the footer: with 4 categories and the footer on,
        // position 4 is TYPE_FOOTER and positions 0 to 3 are TYPE_ITEM.
        return typeFooter && position == arrayList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Like setData, this only flips the flag and relies on the caller to notify the adapter.
     */
    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_category;

        private ViewHolder(View itemView) {
            super(itemView);
            img_category = itemView.findViewById(R.id.img_category);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the holder is being removed or is waiting
                    // for layout, and indexing the list with it would fail, so such a tap is
                    // dropped.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    fragment.goToAllStallFragment(arrayList.get(getAbsoluteAdapterPosition()).id, "category", arrayList.get(getAbsoluteAdapterPosition()).title, getAbsoluteAdapterPosition());
                }
            });

        }
    }

    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View itemView) {
            super(itemView);
        }
    }


}
