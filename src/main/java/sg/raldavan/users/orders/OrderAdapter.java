/*
 * Shows the user's orders in a RecyclerView, with an optional loading-spinner row after the last
 * order while the next page loads. Each order row shows its ID, date or delivery time, total, food
 * court and status, and pending orders that can still be cancelled get a cancel button and a
 * countdown to the cancel deadline. The countdown is a CountDownTimer stored as the tag of the
 * row's text view, so binding a recycled row first cancels the timer left from its previous order.
 * Taps on a row or its cancel button are passed to the owning OrdersFragmentNew, which loads pages
 * and calls setData, setTypeFooter and notifyDataSetChanged.
 */
package sg.raldavan.users.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.Constant;

public class OrderAdapter extends BaseAdapter {
    /**
     * Holds the list object passed in by the fragment, which then appends later pages to that same
     * list.
     */
    private ArrayList<OrdersModel> arrayList = new ArrayList<>();
    Context context;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private final LayoutInflater inflater;
    private final OrdersFragmentNew fragment;
    /**
     * When true, getItemCount adds one row past the data for the progress footer.
     */
    private boolean typeFooter = false;

    public OrderAdapter(Context context, OrdersFragmentNew fragment, ArrayList<OrdersModel> arrayList, boolean typeFooter) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        this.arrayList = arrayList;
        this.typeFooter = typeFooter;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the change to show.
     */
    public void setData(ArrayList<OrdersModel> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.cell_my_orders, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.progress_item, parent, false);
            return new Footer(view);
        }

        // getItemViewType returns only TYPE_ITEM or TYPE_FOOTER, so this line is reached only for
        // other view types.
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderw, int position) {
        // Footer rows have nothing to bind; the spinner layout shows as inflated.
        if (holderw instanceof ViewHolder) {
            OrdersModel model = arrayList.get(position);

            final String order_date = model.order_date;
            final String delivery_time = model.delivery_time;
            final String order_unique_id = model.order_unique_id;
            final String order_total = model.order_total;
            final String food_court_name = model.food_court_name;
            final String order_status_text = model.order_status_text;
            final String order_status = model.order_status;
            final String date_label_text = model.date_label_text;

            final OrdersModel.CanCancelModel canCancelModel = model.canCancel;
            // The adapter parses this deadline as "yyyy-MM-dd HH:mm:ss" in GMT+8; an empty value
            // means no countdown is shown.
            final String max_cancel_date_time = canCancelModel.max_cancel_date_time;
            final int canCancel = canCancelModel.canCancel;

            ViewHolder holder = (ViewHolder) holderw;
            // A recycled holder may still carry a running timer from the order it showed before;
            // without this, that timer would keep writing the old order's countdown into this row.
            cancelTimer(holder.textViewTimeToCancel);

            // For special users the two text views are swapped in meaning: the first shows the
            // order date and the second the order ID.
            if (Constant.checkIsSpecialUser(context)) {
                holder.txt_orderId.setText(context.getResources().getString(R.string.dy_order_date) + " " + order_date);
                holder.txt_delivery_time.setText(context.getResources().getString(R.string.dy_order_id) + " #" + order_unique_id);
            } else {
                holder.txt_orderId.setText(context.getResources().getString(R.string.dy_order_id) + " #" + order_unique_id);
                holder.txt_delivery_time.setText(date_label_text + " " + delivery_time);
            }

            holder.txt_amount.setText(order_total);
            holder.txt_food_court.setText(food_court_name);

            if (Constant.checkIsSpecialUser(context)) {
                // Special users see the total and its divider only when both the SHOW_PRICE and
                // PAYMENT settings equal 1; any other combination hides them.
                if (AppData.getInt(context, "SHOW_PRICE") == 1 && AppData.getInt(context, "PAYMENT") == 1) {
                    holder.txt_amount.setVisibility(View.VISIBLE);
                    holder.view.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_amount.setVisibility(View.GONE);
                    holder.view.setVisibility(View.GONE);
                }
            } else {
                holder.txt_amount.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
            }

            holder.txt_status.setText(order_status_text);
            // The status text, compared ignoring case, decides the colour: "failed" or "cancelled"
            // are red, anything else green.
            if (order_status_text.equalsIgnoreCase("failed") || order_status_text.equalsIgnoreCase("Cancelled")) {
                holder.txt_status.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                holder.txt_status.setTextColor(ContextCompat.getColor(context, R.color.green_wallet));
            }

            // The cancel button shows only when the order status is "pending" and the server's
            // canCancel flag is nonzero; a button shown this way may still be disabled if the
            // deadline has passed.
            if (order_status.equalsIgnoreCase("pending")) {
                if (canCancel == 0) {
                    holder.textViewTimeToCancel.setVisibility(View.GONE);
                    holder.buttonCancel.setVisibility(View.GONE);
                } else {
                    setTimerAndEnableButton(max_cancel_date_time, holder.textViewTimeToCancel, holder.buttonCancel);
                    holder.buttonCancel.setVisibility(View.VISIBLE);
                }
            } else {
                holder.buttonCancel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 orders with the footer on gives 11 rows, the last being the spinner.
        if (typeFooter)
            return arrayList.size() + 1;
        else
            return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the position just past the data; with 10 orders and the footer on,
        // position 10 is TYPE_FOOTER and positions 0 to 9 are items.
        return typeFooter && position == arrayList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void setTypeFooter(boolean footer) {
        this.typeFooter = footer;
    }

    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View view) {
            super(view);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_orderId, txt_delivery_time, txt_amount, txt_status, txt_food_court;
        View view;
        Button buttonCancel;
        TextView textViewTimeToCancel;

        @SuppressLint("SetTextI18n")
        private ViewHolder(View view) {
            super(view);
            txt_orderId = view.findViewById(R.id.txt_orderId);
            txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_status = view.findViewById(R.id.txt_status);
            txt_food_court = view.findViewById(R.id.txt_food_court);
            this.view = view.findViewById(R.id.view);
            textViewTimeToCancel = view.findViewById(R.id.textViewTimeToCancel);
            buttonCancel = view.findViewById(R.id.buttonCancel);

            // The position is read at click time, not captured at bind time, so a click still maps
            // to the right order after the list shifts; NO_POSITION means the row is being removed
            // or laid out, so the click is ignored.
            view.setOnClickListener(view1 -> {
                int pos = getAbsoluteAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                fragment.onItemClicked(arrayList.get(pos).id, arrayList.get(pos).order_status);
            });

            buttonCancel.setOnClickListener(v -> {
                int pos = getAbsoluteAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                fragment.onCancelOrderClicked(arrayList.get(pos).id);
            });
        }
    }

    /**
     * Cancels and detaches the timer kept in the view's tag and hides the countdown; a view with
     * no timer tag is left untouched.
     */
    private void cancelTimer(TextView textViewTimeToCancel) {
        Object tag = textViewTimeToCancel.getTag();
        if (tag instanceof CountDownTimer) {
            ((CountDownTimer) tag).cancel();
            textViewTimeToCancel.setTag(null);
            textViewTimeToCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Enables the cancel button only if the deadline is later than the current GMT+8 time, and
     * starts a one-second countdown to it. An empty deadline hides the countdown and leaves the
     * button's enabled state unchanged.
     */
    private void setTimerAndEnableButton(String max_cancel_date_time, TextView textViewTimeToCancel, Button buttonCancel) {
        if (max_cancel_date_time.isEmpty()) {
            textViewTimeToCancel.setVisibility(View.GONE);
            return;
        }

        try {
            Locale locale = new Locale("en", "SG");

            // The calendar and the formatter share the GMT+8 zone, so the parsed deadline and the
            // current time are compared in one zone.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"), locale);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            sdf.setTimeZone(calendar.getTimeZone());
            Date date = sdf.parse(max_cancel_date_time);

            // Formatting and re-parsing the current time drops its milliseconds, so the enabled
            // check compares at whole-second precision.
            Date currentDate = sdf.parse(sdf.format(calendar.getTime()));
            buttonCancel.setEnabled(date.after(currentDate));

            // Getting end time in milliseconds
            long endTime = date.getTime();

            // Get current time in milliseconds
            long startTime = calendar.getTimeInMillis();

            // Diff between dates in milliseconds
            long diffTime = endTime - startTime;
            // If the deadline has already passed, diffTime is zero or negative and the timer
            // finishes at once, hiding the countdown and disabling the button. Example: 3,725,000
            // ms left formats as 01:02:05 (1 hour, 2 minutes, 5 seconds).
            CountDownTimer timer = new CountDownTimer(diffTime, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    textViewTimeToCancel.setText("Cancel within: " + hms);
                    textViewTimeToCancel.setVisibility(View.VISIBLE);
                    buttonCancel.setEnabled(true);
                }

                public void onFinish() {
                    textViewTimeToCancel.setVisibility(View.GONE);
                    buttonCancel.setEnabled(false);
                }

            }.start();
            // Stored so the next bind of this row, through cancelTimer, can stop it.
            textViewTimeToCancel.setTag(timer);
        } catch (Exception e) {
            // On a parse failure no timer is started or tagged, so the countdown view keeps
            // whatever state it had.
            e.printStackTrace();
        }
    }
}
