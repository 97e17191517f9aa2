/*
 * Renders the past-order list: each order row shows an id or date, a time label, totals, a status
 * and cancel and track controls, and nests one view per stall, per item and per add-on option, all
 * built from the order model. The list reference and the typeFooter flag are shared by
 * getItemCount and getItemViewType; together they decide whether a loading row follows the last
 * order. Role checks in Constant and the SHOW_PRICE and PAYMENT flags in AppData choose the labels
 * and which prices are shown. Row taps look up the order by adapter position and call back into
 * the fragment to track or cancel it.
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
import sg.raldavan.users.fragment.RecentOrderFragment;
import sg.raldavan.users.model.ItemModel;
import sg.raldavan.users.model.PastOrderModel;
import sg.raldavan.users.model.StallModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;

public class RecentOrdersAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * When true, one extra row past the last order is a loading footer; it is set at construction
     * and changed with setTypeFooter.
     */
    private boolean typeFooter;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; they must stay
     * distinct.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    /**
     * Backing list read by binding and by the click handlers through adapter positions; it is held
     * by reference.
     */
    private ArrayList<PastOrderModel> arrayList;
    private LayoutInflater inflater;
    /**
     * Receives the track and cancel callbacks from row clicks.
     */
    RecentOrderFragment fragment;

    public RecentOrdersAdapter(Context context, RecentOrderFragment fragment, ArrayList<PastOrderModel> arrayList, boolean shouldLoadMore) {
        this.context = context;
        this.fragment = fragment;
        this.arrayList = arrayList;
        this.typeFooter = shouldLoadMore;
        // The inflater is fetched once and reused for every row and for each nested stall, item,
        // add-on and option view.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the list reference; the caller must notify the RecyclerView so that counts and
     * rows refresh.
     */
    public void setData(ArrayList<PastOrderModel> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Order rows and the footer use separate layouts; the footer holder gets no bindings.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.cell_recent_order, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.progress_item, parent, false);
            return new Footer(view);
        }
        return null;
    }

    /**
     * Binds order rows only; footer holders pass through untouched. The nested stall views are
     * rebuilt from scratch on each bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder_type;
        if (holder instanceof ViewHolder) {
            PastOrderModel model = arrayList.get(position);
            holder_type = (ViewHolder) holder;
            // Recycled holders still carry the previous order's stall views, so those are cleared
            // before new ones are added.
            holder_type.stall_layout.removeAllViews();
            // Booking users see the order date in place of the order id.
            if (Constant.checkIsBookingUser(context)) {
                holder_type.txt_orderId.setText(context.getResources().getString(R.string.dy_order_date) + "\n" + model.getOrder_date());
            } else {
                holder_type.txt_orderId.setText(context.getResources().getString(R.string.dy_order_id) + "\n#" + model.getOrder_unique_id());
            }

            if (Constant.checkIsSpecialUser(context)) {
                holder_type.txt_delivery_time.setText(context.getResources().getString(R.string.dy_delivery_date) + "\n" + model.getDelivery_time());
            } else {
                // Other users get a label by order kind: a cluster order shows the pickup date and
                // time, takeaway_pickup_id 0 means delivery time, and any other id means
                // collection date and time.
                if (model.is_foodfolks_cluster == 1) {
                    holder_type.txt_delivery_time.setText(context.getResources().getString(R.string.pickup_date_time) + "\n" + model.getDelivery_time());
                } else if (model.getTakeaway_pickup_id() == 0) {
                    holder_type.txt_delivery_time.setText(context.getResources().getString(R.string.dy_delivery_time) + "\n" + model.getDelivery_time());
                } else {
                    holder_type.txt_delivery_time.setText(context.getResources().getString(R.string.collection_date_time) + "\n" + model.getDelivery_time());
                }
            }
            // An original total other than the string "0" means a discount, so the original is
            // shown struck through beside the current total, e.g. "12.00" over "10.00". The else
            // branch clears the strike flag because a recycled view may still carry it.
            if (!model.original_order_total.equals("0")) {
                holder_type.txt_discount_amount.setVisibility(View.VISIBLE);
                holder_type.txt_discount_amount.setPaintFlags(holder_type.txt_discount_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder_type.txt_amount.setText(model.getOrder_total());
                holder_type.txt_discount_amount.setText(model.original_order_total);
            } else {
                holder_type.txt_amount.setText(model.getOrder_total());
                holder_type.txt_discount_amount.setVisibility(View.GONE);
                holder_type.txt_discount_amount.setPaintFlags(holder_type.txt_discount_amount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            holder_type.txt_status.setText(model.getOrder_status_text());
            // Status colour is keyed on the text: "Cancelled" in any letter case is red, and
            // anything else is green.
            if (model.getOrder_status_text().equalsIgnoreCase("Cancelled")) {
                holder_type.txt_status.setTextColor(Constant._getColor(R.color.red, context));
            } else {
                holder_type.txt_status.setTextColor(Constant._getColor(R.color.green_wallet, context));
            }
            // The cancel control is visible in both branches; can_cancel "1" gives the theme style
            // with black text, and any other value gives the grey style with white text.
            if (model.getCan_cancel().equalsIgnoreCase("1")) {
                holder_type.txt_cancel.setVisibility(View.VISIBLE);
                holder_type.txt_cancel.setBackgroundResource(R.drawable.rounded_theme_button);
                holder_type.txt_cancel.setTextColor(Constant._getColor(R.color.black, context));
            } else {
                holder_type.txt_cancel.setVisibility(View.VISIBLE);
                holder_type.txt_cancel.setBackgroundResource(R.drawable.rounded_grey_button);
                holder_type.txt_cancel.setTextColor(Constant._getColor(R.color.white, context));
            }

            // Special users see the total only when SHOW_PRICE and PAYMENT are both 1; all other
            // users always see it.
            if (Constant.checkIsSpecialUser(context)) {
                if (AppData.getInt(context, "SHOW_PRICE") == 1 && AppData.getInt(context, "PAYMENT") == 1) {
                    holder_type.txt_amount.setVisibility(View.VISIBLE);
                } else {
                    holder_type.txt_amount.setVisibility(View.GONE);
                }
            } else {
                holder_type.txt_amount.setVisibility(View.VISIBLE);
            }

            // Tracking is hidden for special users and for cancelled orders.
            if (Constant.checkIsSpecialUser(context)) {
                holder_type.txt_track.setVisibility(View.GONE);
            } else {
                if (model.getOrder_status_text().equalsIgnoreCase("Cancelled")) {
                    holder_type.txt_track.setVisibility(View.GONE);
                } else {
                    holder_type.txt_track.setVisibility(View.VISIBLE);
                }
            }

            ArrayList<StallModel> stallModels = model.getStallList();

            // Each stall becomes one inflated block that holds one menu row per item.
            for (int i = 0; i < stallModels.size(); i++) {
                StallModel stallModel = stallModels.get(i);
                // Inflated with no parent because the view is attached later through addView.
                View child = inflater.inflate(R.layout.cell_item_layout, null);
                LinearLayout menu_layout = child.findViewById(R.id.menu_layout);
                menu_layout.removeAllViews();
                TextView txt_stall_name = child.findViewById(R.id.txt_stall_name);
                txt_stall_name.setText(stallModel.getTitle().toUpperCase());
                // Stall names are hidden only for users who are both special and booking.
                if (Constant.checkIsSpecialUser(context) && Constant.checkIsBookingUser(context)) {
                    txt_stall_name.setVisibility(View.GONE);
                } else {
                    txt_stall_name.setVisibility(View.VISIBLE);
                }
                ArrayList<ItemModel> itemModels = stallModel.getItemList();
                for (int j = 0; j < itemModels.size(); j++) {
                    ItemModel itemModel = itemModels.get(j);
                    View cldView = inflater.inflate(R.layout.cell_menu_layout, null);
                    TextView txt_menu_name = cldView.findViewById(R.id.txt_menu_name);
                    TextView txt_menu_price = cldView.findViewById(R.id.txt_menu_price);
                    TextView txt_discounted_price = cldView.findViewById(R.id.txt_discounted_price);
                    TextView txt_item_qty = cldView.findViewById(R.id.txt_item_qty);
                    LinearLayout adons_layout = cldView.findViewById(R.id.adons_layout);
                    TextView txt_item_status = cldView.findViewById(R.id.txt_item_status);
                    // A per-item status is shown only for cluster orders, set from the item's
                    // current_status.
                    if (model.is_foodfolks_cluster == 1) {
                        txt_item_status.setVisibility(View.VISIBLE);
                        CommonFunctions.setOrderStatus(txt_item_status, itemModel.current_status, context);
                    } else {
                        txt_item_status.setVisibility(View.GONE);
                    }

                    txt_item_qty.setText(itemModel.getItem_qty() + "x");
                    // Booking users get the notes on a second line after the name, and only when
                    // the notes are non-empty.
                    if (Constant.checkIsBookingUser(context)) {
                        String notes = "";
                        if (!itemModel.getNotes().isEmpty()) {
                            notes = "\nNotes: " + itemModel.getNotes();
                        }
                        txt_menu_name.setText(itemModel.getName() + notes);
                    } else {
                        txt_menu_name.setText(itemModel.getName());
                    }

                    // This follows the same "0" rule as the order total but at item level; the
                    // else branch resets all paint flags to 0.
                    if (!itemModel.original_item_price.equals("0")) {
                        txt_discounted_price.setVisibility(View.VISIBLE);
                        txt_discounted_price.setPaintFlags(txt_discounted_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        txt_menu_price.setText(itemModel.getItem_price());
                        txt_discounted_price.setText(itemModel.original_item_price);
                    } else {
                        txt_discounted_price.setVisibility(View.GONE);
                        txt_menu_price.setText(itemModel.getItem_price());
                        txt_discounted_price.setPaintFlags(0);
                    }

                    // Item price is hidden for special users when SHOW_PRICE is 0.
                    if (Constant.checkIsSpecialUser(context)) {
                        if (AppData.getInt(context, "SHOW_PRICE") == 0) {
                            txt_menu_price.setVisibility(View.GONE);
                        } else {
                            txt_menu_price.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txt_menu_price.setVisibility(View.VISIBLE);
                    }
                    // Add-on groups come as a JSON string; the literal "null" means there are none
                    try {
                        if (itemModel.getAddon_name_array().equals("null")) {
                            adons_layout.setVisibility(View.GONE);
                        } else {
                            adons_layout.setVisibility(View.VISIBLE);
                            // The expected shape is an array of groups, each with a name and an
                            // options array whose entries hold option_title, option_price and
                            // original_option_price as numeric strings.
                            JSONArray jsonArray = new JSONArray(itemModel.getAddon_name_array());
                            for (int k = 0; k < jsonArray.length(); k++) {
                                View addonView = inflater.inflate(R.layout.cell_order_adon_header, null);
                                TextView txt_title = addonView.findViewById(R.id.txt_title);
                                txt_title.setText(jsonArray.getJSONObject(k).getString("name"));
                                LinearLayout llOption = addonView.findViewById(R.id.option_layout);
                                JSONArray jsonArray_ch = jsonArray.getJSONObject(k).getJSONArray("options");
                                for (int l = 0; l < jsonArray_ch.length(); l++) {
                                    View optionView = inflater.inflate(R.layout.cell_order_options, null);
                                    TextView txt_option_title = optionView.findViewById(R.id.txt_option_title);
                                    TextView txt_discount_price_addon = optionView.findViewById(R.id.txt_discount_price_addon);
                                    JSONObject optionObj = jsonArray_ch.getJSONObject(l);
                                    TextView txt_option_price = optionView.findViewById(R.id.txt_option_price);
                                    String option_price = optionObj.getString("option_price");
                                    String original_option_price = jsonArray_ch.getJSONObject(l).getString("original_option_price");
                                    // Options priced 0 or less show no price. Priced ones show the
                                    // currency symbol followed by the price, e.g. "0.50" after the
                                    // symbol, and a positive original price is added struck
                                    // through.
                                    if (Double.parseDouble(option_price) > 0) {
                                        if (Constant.checkIsSpecialUser(context)) {
                                            if (AppData.getInt(context, "SHOW_PRICE") == 0) {
                                                txt_option_price.setVisibility(View.GONE);
                                            } else {
                                                txt_option_price.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            txt_option_price.setVisibility(View.VISIBLE);
                                        }
                                        txt_option_price.setText(new StringBuilder().append(context.getString(R.string.currency_symbol)).append(option_price).toString());
                                        if (Double.parseDouble(original_option_price) > 0) {
                                            txt_discount_price_addon.setText(context.getString(R.string.currency_symbol).concat(original_option_price));
                                            txt_discount_price_addon.setPaintFlags(txt_discount_price_addon.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            txt_discount_price_addon.setVisibility(View.VISIBLE);
                                        } else {
                                            txt_discount_price_addon.setVisibility(View.GONE);
                                        }
                                    } else {
                                        txt_option_price.setVisibility(View.GONE);
                                    }
                                    txt_option_title.setText(jsonArray_ch.getJSONObject(l).getString("option_title"));
                                    llOption.addView(optionView);
                                }
                                adons_layout.addView(addonView);
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a non-numeric price ends the add-on build for this
                        // item only; groups added before the failure stay, and the item row is
                        // still attached below.
                        e.printStackTrace();
                    }
                    menu_layout.addView(cldView);
                }

                // Each stall block joins the order row once all of its items are attached.
                holder_type.stall_layout.addView(child);
            }
        }
    }


    @Override
    public int getItemCount() {
        // With the footer on, the count is one past the list, e.g. 5 orders give 6 rows.
        return typeFooter ? arrayList.size() + 1 : arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the extra row at the index equal to the list size; with 5 orders, position
        // 5 is the footer.
        return typeFooter && position == arrayList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Caches the row's views and wires its clicks once per holder; the handlers look up the order
     * at click time by adapter position, so they follow recycling.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_orderId, txt_track, txt_status, txt_delivery_time, txt_amount, txt_discount_amount, txt_cancel;
        LinearLayout stall_layout;

        private ViewHolder(View itemView) {
            super(itemView);
            txt_orderId = itemView.findViewById(R.id.txt_orderId);
            txt_delivery_time = itemView.findViewById(R.id.txt_delivery_time);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_discount_amount = itemView.findViewById(R.id.txt_discount_amount);
            txt_status = itemView.findViewById(R.id.txt_status);
            stall_layout = itemView.findViewById(R.id.stall_layout);
            txt_track = itemView.findViewById(R.id.txt_track);
            txt_cancel = itemView.findViewById(R.id.txt_cancel);
            txt_track.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION occurs when the holder has been removed or is waiting for
                    // layout, and the lookup is skipped then.
                    if (position != RecyclerView.NO_POSITION) {
                        fragment.onTrackOrder(arrayList.get(position));
                    }
                }
            });
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        fragment.onCancelOrder(arrayList.get(position));
                    }
                }
            });

            // Tapping the whole row also opens tracking, except for booking users.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (!Constant.checkIsBookingUser(context) && position != RecyclerView.NO_POSITION) {
                        fragment.onTrackOrder(arrayList.get(position));
                    }
                }
            });
        }
    }

    /**
     * Holder for the progress row; nothing is bound to it.
     */
    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View itemView) {
            super(itemView);
        }
    }

    /**
     * Toggles the footer row; the caller must notify the adapter before the count change shows.
     */
    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }
}
