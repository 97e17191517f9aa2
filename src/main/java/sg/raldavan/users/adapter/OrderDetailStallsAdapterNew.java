/*
 * Lists an order's stalls, each showing its name, an image loaded by Glide, and a nested list of
 * its items drawn by OrderDetailItemsAdapterNew. Each holder gives its inner RecyclerView a
 * LinearLayoutManager once, when it is created. On every bind, bindData builds a fresh items
 * adapter for that stall's list.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.model.OrderDetailModel;

public class OrderDetailStallsAdapterNew extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList<OrderDetailModel.OrderDetailStalls> arrayList;

    public OrderDetailStallsAdapterNew(Context context, ArrayList<OrderDetailModel.OrderDetailStalls> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row inflater is taken from the parent's context; attachToRoot is false because
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_order_detail_stalls, parent, false);
        return new ItemsViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemsViewHolder) {
            ItemsViewHolder viewHolder = (ItemsViewHolder) holder;
            OrderDetailModel.OrderDetailStalls bean = arrayList.get(position);
            viewHolder.bindData(bean, position);
        }
    }

    private class ItemsViewHolder extends RecyclerView.ViewHolder {
        CardView cardViewFoodCourtName;
        TextView textViewFoodCourtName;
        ImageView imageViewStallImage;
        RecyclerView recyclerViewItems;

        public ItemsViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            textViewFoodCourtName = itemView.findViewById(R.id.textViewFoodCourtName);
            cardViewFoodCourtName = itemView.findViewById(R.id.cardViewFoodCourtName);
            imageViewStallImage = itemView.findViewById(R.id.imageViewStallImage);
            recyclerViewItems = itemView.findViewById(R.id.recyclerViewItems);
            // The layout manager is set once per holder because holders are reused across binds. A
            // LinearLayoutManager built with only a context lays items out vertically.
            recyclerViewItems.setLayoutManager(new LinearLayoutManager(context));
        }

        private void bindData(OrderDetailModel.OrderDetailStalls bean, int position) {
            String stall_id = bean.getId();
            String stall_name = bean.getName();
            String stall_image = bean.getImage_path();
            ArrayList<OrderDetailModel.OrderDetailItems> items = bean.getItems();

            textViewFoodCourtName.setText(stall_name);
            // default_stall is shown while the image loads and also if loading fails.
            Glide.with(context).load(stall_image).placeholder(R.drawable.default_stall).error(R.drawable.default_stall).into(imageViewStallImage);

            // A new adapter replaces the previous stall's on each bind. items must not be null,
            // because OrderDetailItemsAdapterNew.getItemCount calls size on it.
            OrderDetailItemsAdapterNew orderDetailItemsAdapter = new OrderDetailItemsAdapterNew(context, items);
            recyclerViewItems.setAdapter(orderDetailItemsAdapter);
        }
    }
}
