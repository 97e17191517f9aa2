/*
 * Renders a RecyclerView list of past orders, building each order card at bind time by inflating
 * nested stall, item, add-on and option rows from the order's model and JSON add-on text. When
 * typeFooter is true, one footer row (progress_item) follows the last order: getItemCount adds one
 * slot and getItemViewType reports position arrayList.size() as the footer. Labels, prices and
 * visibility depend on the user flags from Constant and the SHOW_PRICE and PAYMENT values in
 * AppData. Card clicks and reorder taps go back to PastOrdersFragment with the order at the
 * clicked position.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.PastOrdersFragment;
import sg.raldavan.users.model.ItemModel;
import sg.raldavan.users.model.PastOrderModel;
import sg.raldavan.users.model.StallModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;

public class PastOrderAdapter extends BaseAdapter {
    Context context;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_FOOTER is used only while typeFooter is true.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private ArrayList<PastOrderModel> arrayList;
    private PastOrdersFragment fragment;
    private LayoutInflater inflater;
    /**
     * When true, the list has one extra trailing row after the last order.
     */
    private boolean typeFooter;

    public PastOrderAdapter(Context context, PastOrdersFragment fragment, ArrayList<PastOrderModel> arrayList, boolean typeFooter) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        this.arrayList = arrayList;
        this.typeFooter = typeFooter;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Replaces the list reference only and calls no notify method. The click listeners read
     * arrayList when clicked, so they use the new list at once.
     */
    public void setData(ArrayList<PastOrderModel> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType returns only TYPE_ITEM or TYPE_FOOTER, so the null return below is not
        // reached.
        if (viewType == TYPE_ITEM) {
            final View view = inflater.inflate(R.layout.cell_order_layout, viewGroup, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            final View view = inflater.inflate(R.layout.progress_item, viewGroup, false);
            return new Footer(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Footer holders have nothing to bind; only order cards are filled in.
        if (viewHolder instanceof ViewHolder) {
            final PastOrderModel model = arrayList.get(position);
            final ViewHolder holder = ((ViewHolder) viewHolder);
            // Holders are recycled, so stall rows from the previously bound order must be cleared
            // before new ones are appended.
            holder.stall_layout.removeAllViews();

            if (Constant.checkIsBookingUser(context))
                holder.txt_orderId.setText(context.getResources().getString(R.string.dy_order_date) + "\n" + model.getOrder_date());
            else
                holder.txt_orderId.setText(context.getResources().getString(R.string.dy_order_id) + " #" + model.getOrder_unique_id());

            // Label order: special users get the delivery-date label; otherwise cluster orders get
            // pickup date/time, then a non-zero takeaway pickup id gives collection date/time,
            // else delivery time. Example: non-special, cluster 0, pickup id 5 gives the
            // collection label.
            if (Constant.checkIsSpecialUser(context))
                holder.txt_delivery_time.setText(context.getResources().getString(R.string.dy_delivery_date) + "\n" + model.getDelivery_time());
            else {
                if (model.is_foodfolks_cluster == 1)
                    holder.txt_delivery_time.setText(context.getResources().getString(R.string.pickup_date_time) + "\n" + model.getDelivery_time());
                else {
                    boolean takeaway = model.getTakeaway_pickup_id() != 0;

                    if (!takeaway)
                        holder.txt_delivery_time.setText(context.getResources().getString(R.string.dy_delivery_time) + "\n" + model.getDelivery_time());
                    else
                        holder.txt_delivery_time.setText(context.getResources().getString(R.string.collection_date_time) + "\n" + model.getDelivery_time());
                }
            }


            // Only the exact text "0" counts as "no original total"; any other value, "0.00"
            // included, shows the struck-through original next to the order total.
            if (!model.original_order_total.equals("0")) {
                holder.txt_discount_amount.setVisibility(View.VISIBLE);
                holder.txt_discount_amount.setPaintFlags(holder.txt_discount_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txt_amount.setText(model.getOrder_total());
                holder.txt_discount_amount.setText(model.original_order_total);

            } else {
                holder.txt_amount.setText(model.getOrder_total());
                holder.txt_discount_amount.setVisibility(View.GONE);
                // Resetting the paint flags removes strike-through left on a recycled holder by an
                // earlier discounted order.
                holder.txt_discount_amount.setPaintFlags(0);
            }


            // Special users see the amount only when SHOW_PRICE and PAYMENT are both 1; all other
            // users always see it.
            if (Constant.checkIsSpecialUser(context)) {
                if (AppData.getInt(context, "SHOW_PRICE") == 1 && AppData.getInt(context, "PAYMENT") == 1)
                    holder.txt_amount.setVisibility(View.VISIBLE);
                else
                    holder.txt_amount.setVisibility(View.GONE);
            } else
                holder.txt_amount.setVisibility(View.VISIBLE);

            if (model.getCan_reorder() == 1) {
                holder.txt_reorder.setVisibility(View.VISIBLE);
            } else {
                holder.txt_reorder.setVisibility(View.GONE);
            }
            holder.txt_status.setText(model.getOrder_status_text());
            // Status turns red if the payment status is "failed" or the status text is
            // "Cancelled", both compared case-insensitively; otherwise green.
            if (!model.getPayment_status().equalsIgnoreCase("failed") && !model.getOrder_status_text().equalsIgnoreCase("Cancelled"))
                holder.txt_status.setTextColor(getColor(R.color.green_wallet));
            else {
                holder.txt_status.setTextColor(getColor(R.color.red));
            }
            ArrayList<StallModel> stallList = model.getStallList();

            for (int s = 0; s < stallList.size(); s++) {
                StallModel stall = stallList.get(s);
                // One stall block per stall, each holding its own list of item rows in
                // menu_layout.
                final View child = inflater.inflate(R.layout.cell_item_layout, null);
                LinearLayout view = (LinearLayout) child.findViewById(R.id.menu_layout);
                view.removeAllViews();
                TextView txtStallName = child.findViewById(R.id.txt_stall_name);
                txtStallName.setText(stall.getTitle().toUpperCase());

                // The stall name is hidden only for users who are both special and booking users.
                if (Constant.checkIsSpecialUser(context) && Constant.checkIsBookingUser(context))
                    txtStallName.setVisibility(View.GONE);
                else
                    txtStallName.setVisibility(View.VISIBLE);

                ArrayList<ItemModel> itemList = stall.getItemList();

                for (int ii = 0; ii < itemList.size(); ii++) {
                    ItemModel item = itemList.get(ii);
                    final View sub_child = inflater.inflate(R.layout.cell_menu_layout, null);
                    TextView txtItemQty = sub_child.findViewById(R.id.txt_item_qty);
                    TextView txtMenuName = sub_child.findViewById(R.id.txt_menu_name);
                    TextView txtMenuPrice = sub_child.findViewById(R.id.txt_menu_price);
                    TextView txtDiscountedPrice = sub_child.findViewById(R.id.txt_discounted_price);
                    LinearLayout layoutAddons = sub_child.findViewById(R.id.adons_layout);
                    TextView txtItemStatus = sub_child.findViewById(R.id.txt_item_status);


                    // Per-item status is shown only on cluster orders and is set from the item's
                    // current_status.
                    if (model.is_foodfolks_cluster == 1) {
                        txtItemStatus.setVisibility(View.VISIBLE);
                        CommonFunctions.setOrderStatus(txtItemStatus, item.current_status, context);
                    } else txtItemStatus.setVisibility(View.GONE);

                    // Booking users get the item notes on a second line when the notes are
                    // non-empty.
                    if (Constant.checkIsBookingUser(context)) {
                        String note = "";
                        if (!item.getNotes().isEmpty())
                            note = "\n" + "Notes: " + item.getNotes();

                        txtMenuName.setText(item.getName() + note);
                    } else {
                        txtMenuName.setText(item.getName());
                    }

                    // Same "0" text rule as the order total: any other original price shows struck
                    // through beside the item price.
                    if (!item.original_item_price.equals("0")) {
                        txtDiscountedPrice.setVisibility(View.VISIBLE);
                        txtDiscountedPrice.setPaintFlags(txtDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        txtMenuPrice.setText(item.getItem_price());
                        txtDiscountedPrice.setText(item.original_item_price);

                    } else {
                        txtDiscountedPrice.setVisibility(View.GONE);

                        txtMenuPrice.setText(item.getItem_price());
                        txtDiscountedPrice.setPaintFlags(0);

                    }


                    txtItemQty.setText(item.getItem_qty() + "x");

                    // Hiding prices overrides the discount branch above; otherwise only the menu
                    // price is forced visible and the discounted price keeps the visibility chosen
                    // above.
                    if (Constant.checkIsSpecialUser(context) && AppData.getInt(context, "SHOW_PRICE") == 0) {
                        txtMenuPrice.setVisibility(View.GONE);
                        txtDiscountedPrice.setVisibility(View.GONE);
                    } else
                        txtMenuPrice.setVisibility(View.VISIBLE);

                    // The add-on field holds JSON text, with the literal string "null" meaning no
                    // add-ons. A JSON or number parse error partway through is logged and stops
                    // the add-on loop, leaving the headers added so far in place.
                    try {
                        if (item.getAddon_name_array().equals("null")) {
                            layoutAddons.setVisibility(View.GONE);
                        } else {
                            layoutAddons.setVisibility(View.VISIBLE);
                            JSONArray addonArray = new JSONArray(item.getAddon_name_array());

                            // Each add-on becomes a header carrying its name, with one row per
                            // entry in its "options" array.
                            for (int a = 0; a < addonArray.length(); a++) {
                                final View sub_child1 = inflater.inflate(R.layout.cell_order_adon_header, null);
                                TextView txtTitle = sub_child1.findViewById(R.id.txt_title);
                                txtTitle.setText(addonArray.getJSONObject(a).getString("name"));
                                LinearLayout option_layout = sub_child1.findViewById(R.id.option_layout);
                                JSONArray optionArray = addonArray.getJSONObject(a).getJSONArray("options");
                                for (int o = 0; o < optionArray.length(); o++) {
                                    final View sub_option_child = inflater.inflate(R.layout.cell_order_options, null);
                                    TextView txtOptionTitle = sub_option_child.findViewById(R.id.txt_option_title);
                                    TextView txtDiscountPriceAddon = sub_option_child.findViewById(R.id.txt_discount_price_addon);
                                    TextView txtOptionPrice = sub_option_child.findViewById(R.id.txt_option_price);

                                    JSONObject object = optionArray.getJSONObject(o);
                                    String optionPrice = object.getString("option_price");
                                    String originalPrice = optionArray.getJSONObject(o).getString("original_option_price");

                                    // Only a positive option price is shown, prefixed with the
                                    // currency symbol; zero hides it. A non-numeric price throws
                                    // and ends add-on rendering through the catch below.
                                    if (Double.parseDouble(optionPrice) > 0) {
                                        if (Constant.checkIsSpecialUser(context) && AppData.getInt(context, "SHOW_PRICE") == 0)
                                            txtOptionPrice.setVisibility(View.GONE);
                                        else
                                            txtOptionPrice.setVisibility(View.VISIBLE);

                                        txtOptionPrice.setText(context.getString(R.string.currency_symbol) + optionPrice);
                                        // The struck-through original is shown only when it is
                                        // positive and the option price itself is visible, so a
                                        // hidden price never shows its original. Example: price
                                        // "1.50" and original "2.00" show the currency symbol with
                                        // 1.50 and a struck-through 2.00.
                                        if (Double.parseDouble(originalPrice) > 0 && txtOptionPrice.getVisibility() == View.VISIBLE) {
                                            txtDiscountPriceAddon.setText(context.getString(R.string.currency_symbol) + originalPrice);
                                            txtDiscountPriceAddon.setPaintFlags(txtDiscountPriceAddon.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            txtDiscountPriceAddon.setVisibility(View.VISIBLE);

                                        } else
                                            txtDiscountPriceAddon.setVisibility(View.GONE);
                                    } else
                                        txtOptionPrice.setVisibility(View.GONE);

                                    txtOptionTitle.setText(optionArray.getJSONObject(o).getString("option_title"));
                                    option_layout.addView(sub_option_child);
                                }
                                layoutAddons.addView(sub_child1);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The item row is added even when add-on parsing failed, so the item still
                    // appears with whatever add-ons were built.
                    view.addView(sub_child);
                }
                holder.stall_layout.addView(child);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer when enabled, so an empty list with the footer on has one
        // row.
        return typeFooter ? arrayList.size() + 1 : arrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The footer sits at index arrayList.size(), just past the last order.
        if (typeFooter && position == arrayList.size())
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }


    /**
     * Changes getItemCount and getItemViewType at once; no notify call is made here.
     */
    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }

    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View view) {
            super(view);
        }
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_orderId, txt_delivery_time, txt_amount, txt_discount_amount;
        LinearLayout stall_layout;
        TextView txt_reorder, txt_status;

        private ViewHolder(View itemView) {
            super(itemView);
            txt_orderId = (TextView) itemView.findViewById(R.id.txt_orderId);
            txt_delivery_time = (TextView) itemView.findViewById(R.id.txt_delivery_time);
            txt_amount = (TextView) itemView.findViewById(R.id.txt_amount);
            txt_status = (TextView) itemView.findViewById(R.id.txt_status);
            txt_discount_amount = (TextView) itemView.findViewById(R.id.txt_discount_amount);
            stall_layout = (LinearLayout) itemView.findViewById(R.id.stall_layout);
            txt_reorder = (TextView) itemView.findViewById(R.id.txt_reorder);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while the adapter is changing; such clicks are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // Booking users' card clicks do nothing; others open the order through the
                    // fragment.
                    if (!Constant.checkIsBookingUser(context))
                        fragment.onItemClicked(arrayList.get(position));
                }
            });

            txt_reorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // A non-zero takeaway pickup id routes reorder to doBreakfastReorder;
                    // otherwise foodCourtReq handles it.
                    if (arrayList.get(position).getTakeaway_pickup_id() != 0)
                        fragment.doBreakfastReorder(arrayList.get(position));
                    else
                        fragment.foodCourtReq(arrayList.get(position));
                }
            });
        }
    }
}
