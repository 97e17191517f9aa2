/*
 * Feeds a RecyclerView with active orders, one row per HomeActiveOrderModel in the list given to
 * the constructor. onCreateViewHolder inflates list_item_home_active_order, and the holder looks
 * up the row's child views once. onBindViewHolder fills those views from the model at that
 * position, turns the delivery date into display text and picks a status icon from order_status.
 * It also wires a tap that reports the order id through the HomeActiveOrderClick callback. The
 * list is held by reference and never changed here, so the row count follows whatever the caller
 * puts in it.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import sg.raldavan.users.R;
import sg.raldavan.users.model.HomeActiveOrderModel;
import sg.raldavan.users.utils.Constant;

public class HomeActiveOrderViewsSliderAdapter extends RecyclerView.Adapter<HomeActiveOrderViewsSliderAdapter.HomeActiveOrderViewsSliderViewHolder> {

    /**
     * Stored by reference from the constructor, and getItemCount and onBindViewHolder read it
     * directly, so the caller's later changes show only after the caller notifies this adapter.
     */
    private final ArrayList<HomeActiveOrderModel> homeActiveOrderModelArrayList;
    SimpleDateFormat targetDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
    /**
     * Used only to test whether delivery_date starts with a yyyy-MM-dd value; the parsed Date is
     * discarded.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    HomeActiveOrderClick homeActiveOrderClick;
    Context context;

    public HomeActiveOrderViewsSliderAdapter(Context context, ArrayList<HomeActiveOrderModel> homeActiveOrderModelArrayList, HomeActiveOrderClick homeActiveOrderClick) {
        this.context = context;
        this.homeActiveOrderModelArrayList = homeActiveOrderModelArrayList;
        this.homeActiveOrderClick = homeActiveOrderClick;
    }

    @Override
    public HomeActiveOrderViewsSliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while RecyclerView attaches the view itself later.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_home_active_order, parent, false);
        return new HomeActiveOrderViewsSliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeActiveOrderViewsSliderViewHolder viewHolder, int position) {

        HomeActiveOrderModel homeActiveOrderModel = homeActiveOrderModelArrayList.get(position);

        String order_status = homeActiveOrderModel.order_status;
        // Formats order_unique_id into the R.string.order_ format string as its first argument.
        viewHolder.textViewOrderId.setText(context.getResources().getString(R.string.order_, homeActiveOrderModel.order_unique_id));

        viewHolder.textViewOrderDeliveryTime.setText(homeActiveOrderModel.delivery_time);
        viewHolder.textViewOrderStatus.setText(homeActiveOrderModel.status_name);
        viewHolder.textViewDescription.setText(homeActiveOrderModel.order_status_text);

        // Falls back to the raw value when the delivery date is not in yyyy-MM-dd form
        try {
            // parse(String) reads from the start of the text and need not consume all of it, so a
            // yyyy-MM-dd prefix followed by a time still passes; a null or non-matching value
            // throws and lands in the catch.
            dateFormat.parse(homeActiveOrderModel.delivery_date);
            viewHolder.textViewOrderDeliveryDate.setText(Constant.convertDateFormatTodayTomorrow(homeActiveOrderModel.delivery_date));
        } catch (Exception e) {
            viewHolder.textViewOrderDeliveryDate.setText(homeActiveOrderModel.delivery_date);
        }

        // The lambda captures this row's model and every bind sets a fresh listener, so a recycled
        // row reports the order it currently shows.
        viewHolder.itemView.setOnClickListener(view -> {
            homeActiveOrderClick.onHomeActiveOrderClick(homeActiveOrderModel.id);
        });

        // Case-insensitive match of order_status against five icon groups, tested in this order;
        // e.g. "Food_Prepared" fails the first two tests and matches the third, giving the rider
        // icon. Any status not listed, including an empty string, gets the placeholder drawable.
        if (order_status.equalsIgnoreCase("pending")) {
            viewHolder.imageViewStatusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_status_whyq));
        } else if (order_status.equalsIgnoreCase("accepted") || order_status.equalsIgnoreCase("auto_accepted") || order_status.equalsIgnoreCase("food_under_preparation")) {
            viewHolder.imageViewStatusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_status_hawker));
        } else if (order_status.equalsIgnoreCase("moved") || order_status.equalsIgnoreCase("food_prepared") || order_status.equalsIgnoreCase("ep_left")) {
            viewHolder.imageViewStatusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_status_rider));
        } else if (order_status.equalsIgnoreCase("nearby")) {
            viewHolder.imageViewStatusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_status_location));
        } else if (order_status.equalsIgnoreCase("arrived") || order_status.equalsIgnoreCase("delivered") || order_status.equalsIgnoreCase("completed")) {
            viewHolder.imageViewStatusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_order_status_delivered));
        } else {
            viewHolder.imageViewStatusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));
        }
    }

    @Override
    public int getItemCount() {
        return homeActiveOrderModelArrayList.size();
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat findViewById
     * lookups.
     */
    protected class HomeActiveOrderViewsSliderViewHolder extends RecyclerView.ViewHolder {
        TextView textViewOrderId, textViewOrderDeliveryTime, textViewOrderDeliveryDate, textViewOrderStatus, textViewDescription;
        ProgressBar progressBar;
        ImageView imageViewStatusIcon;

        private HomeActiveOrderViewsSliderViewHolder(View itemView) {
            super(itemView);
            textViewOrderId = itemView.findViewById(R.id.textViewOrderId);
            textViewOrderDeliveryTime = itemView.findViewById(R.id.textViewOrderDeliveryTime);
            textViewOrderDeliveryDate = itemView.findViewById(R.id.textViewOrderDeliveryDate);
            textViewOrderStatus = itemView.findViewById(R.id.textViewOrderStatus);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
            progressBar = itemView.findViewById(R.id.progressBar);
            imageViewStatusIcon = itemView.findViewById(R.id.imageViewStatusIcon);
        }
    }

    /**
     * Implemented by the owner of the list; it receives the model's id field, not order_unique_id,
     * of the tapped order.
     */
    public interface HomeActiveOrderClick {
        void onHomeActiveOrderClick(String order_id);
    }
}
