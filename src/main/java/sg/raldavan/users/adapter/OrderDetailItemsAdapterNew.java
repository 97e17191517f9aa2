/*
 * Binds each ordered item into a cell_order_detail_items row: quantity, name, stall, price with an
 * optional struck-through original, notes, add-on categories with their options, and an optional
 * linked item whose add-on titles are joined on one line. The adapter keeps the list given to its
 * constructor and reads it by position. ItemsViewHolder looks up its views once, and bindData
 * rewrites every one of them on each bind because recycled rows still hold the previous item's
 * state. Whether stall names and prices show depends on Constant.checkIsSpecialUser and, for those
 * users, on the SHOW_PRICE int read from AppData on every bind.
 */
package sg.raldavan.users.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import sg.raldavan.users.R;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.OrderDetailModel;
import sg.raldavan.users.utils.Constant;

public class OrderDetailItemsAdapterNew extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<OrderDetailModel.OrderDetailItems> arrayList;
    private int isFoodFolksCluster;

    public OrderDetailItemsAdapterNew(Context context, ArrayList<OrderDetailModel.OrderDetailItems> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // The inflater is fetched once from the constructor's context and reused for row cells and
        // for the add-on header and option cells built inside bindData.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root layout params from the XML apply.
        View v = inflater.inflate(R.layout.cell_order_detail_items, parent, false);
        return new ItemsViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ItemsViewHolder, so this check passes on every
        // bind.
        if (holder instanceof ItemsViewHolder) {
            ItemsViewHolder viewHolder = (ItemsViewHolder) holder;
            OrderDetailModel.OrderDetailItems bean = arrayList.get(position);
            viewHolder.bindData(bean, position);
        }
    }

    private class ItemsViewHolder extends RecyclerView.ViewHolder {
        TextView txt_item_quantity;
        TextView txt_item_name;
        TextView txt_stall_name;
        TextView txt_note;
        TextView txt_discount_price;
        TextView txt_price;
        LinearLayout adon_layout;
        Group group_stall_name;
        ConstraintLayout constraintLayoutOptionItem;
        TextView textViewOptionItemName;
        TextView textViewOptionItemAddons;

        public ItemsViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            txt_item_quantity = itemView.findViewById(R.id.txt_item_quantity);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_stall_name = itemView.findViewById(R.id.txt_stall_name);
            txt_note = itemView.findViewById(R.id.txt_note);
            txt_discount_price = itemView.findViewById(R.id.txt_discount_price);
            txt_price = itemView.findViewById(R.id.txt_price);
            adon_layout = itemView.findViewById(R.id.adon_layout);
            group_stall_name = itemView.findViewById(R.id.group_stall_name);
            constraintLayoutOptionItem = itemView.findViewById(R.id.constraintLayoutOptionItem);
            textViewOptionItemName = itemView.findViewById(R.id.textViewOptionItemName);
            textViewOptionItemAddons = itemView.findViewById(R.id.textViewOptionItemAddons);
        }

        @SuppressLint("SetTextI18n")
        private void bindData(OrderDetailModel.OrderDetailItems bean, int position) {
            String item_name = bean.getName();
            String item_quantity = bean.getItem_qty();
            String item_image = bean.getItem_image();
            String item_original_price = bean.getOriginal_item_subtotal();
            String item_total_price = bean.getItem_subtotal();
            String item_status = bean.getCurrent_status();
            String item_notes = bean.getNotes();
            ArrayList<OrderDetailModel.OrderDetailAddOnsCategories> addOnsArraylistCategories = bean.getAddon_name_array();
            String stall_name_value = bean.getStall_name();

            // For example, a quantity of "2" is shown as "2x".
            String quantityLabel = item_quantity + "x";
            txt_item_quantity.setText(quantityLabel);
            txt_item_name.setText(item_name);
            txt_stall_name.setText(stall_name_value);

            // The stall-name group is set in both branches so a recycled row never keeps the last
            // item's visibility.
            if (Constant.checkIsSpecialUser(context)) {
                group_stall_name.setVisibility(View.GONE);
            } else {
                group_stall_name.setVisibility(View.VISIBLE);
            }

            // The check compares against the exact string "0", not a parsed number. Example:
            // original "5.00" and subtotal "4.00" show 5.00 struck through beside 4.00.
            if (!item_original_price.equals("0")) {
                txt_discount_price.setVisibility(View.VISIBLE);
                txt_discount_price.setText(item_original_price);
                txt_price.setText(item_total_price);
                // The strike-through flag is OR'd into the existing flags and is not cleared
                // elsewhere, but this view is visible only in this branch, where it should be
                // struck anyway.
                txt_discount_price.setPaintFlags(txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                txt_price.setText(item_total_price);
                txt_discount_price.setVisibility(View.GONE);
            }

            // An empty note hides the view so a recycled row does not show an earlier item's note.
            if (item_notes.isEmpty()) {
                txt_note.setVisibility(View.GONE);
            } else {
                txt_note.setVisibility(View.VISIBLE);
                // The label comes from Constant.getColoredSpanned with "#000000". The note text is
                // appended after it, and the whole string is passed to Constant.fromHtml.
                txt_note.setText(Constant.fromHtml(Constant.getColoredSpanned("Notes: ", "#000000")
                        + item_notes));
            }

            // Special users see the subtotal (and any struck original) only when the stored
            // SHOW_PRICE flag is non-zero.
            // Other users always see it.
            if (Constant.checkIsSpecialUser(context)) {
                // This block must run after the discount block, because hiding txt_discount_price
                // here overrides the visibility set there.
                int SHOW_PRICE = AppData.getInt(context, "SHOW_PRICE");
                if (SHOW_PRICE == 0) {
                    txt_price.setVisibility(View.GONE);
                    txt_discount_price.setVisibility(View.GONE);
                } else {
                    // Only txt_price is shown here; txt_discount_price keeps whatever the discount
                    // check above decided.
                    txt_price.setVisibility(View.VISIBLE);
                }
            } else {
                txt_price.setVisibility(View.VISIBLE);
            }

            // Clearing first stops a recycled row from stacking add-on views from earlier items on
            // top of the new ones.
            adon_layout.removeAllViews();
            if (addOnsArraylistCategories != null && !addOnsArraylistCategories.isEmpty()) {
                adon_layout.setVisibility(View.VISIBLE);

                for (int i = 0; i < addOnsArraylistCategories.size(); i++) {
                    OrderDetailModel.OrderDetailAddOnsCategories category = addOnsArraylistCategories.get(i);
                    String category_name = category.getName();
                    ArrayList<OrderDetailModel.OrderDetailAddOnsOptions> options = category.getOptions();

                    // Inflating with a null parent drops the layout_* attributes on the root of
                    // cell_adon_header, so adon_layout's default params apply when the header is
                    // added.
                    View headerView = inflater.inflate(R.layout.cell_adon_header, null);
                    TextView txt_title = headerView.findViewById(R.id.txt_title);
                    txt_title.setText(category_name);
                    LinearLayout option_layout = headerView.findViewById(R.id.option_layout);

                    // Each option is given its own freshly inflated cell_options view, which is
                    // added under this category's option_layout.
                    for (int j = 0; j < options.size(); j++) {
                        OrderDetailModel.OrderDetailAddOnsOptions optionBean = options.get(j);
                        View v = inflater.inflate(R.layout.cell_options, null);

                        TextView txt_option_title = v.findViewById(R.id.txt_option_title);
                        TextView txt_discount_price_addon = v.findViewById(R.id.txt_discount_price_addon);
                        TextView txt_option_price = v.findViewById(R.id.txt_option_price);

                        String optionTitle = optionBean.getOption_title();
                        String priceValue = optionBean.getOption_price();
                        String discountedPriceValue = optionBean.getOriginal_option_price();

                        // Only a strictly positive price is shown. For a price of "0" the option
                        // price is hidden, and the original-price view keeps the visibility from
                        // its just-inflated layout.
                        double priceDouble = Double.parseDouble(priceValue);
                        if (priceDouble > 0) {
                            if (Constant.checkIsSpecialUser(context)) {
                                int SHOW_PRICE = AppData.getInt(context, "SHOW_PRICE");
                                if (SHOW_PRICE == 0) {
                                    txt_option_price.setVisibility(View.GONE);
                                } else {
                                    txt_option_price.setVisibility(View.VISIBLE);
                                }
                            } else {
                                txt_option_price.setVisibility(View.VISIBLE);
                            }

                            // The text is set even when the view was just hidden, so the
                            // visibility decision above is the only thing controlling display.
                            txt_option_price.setText(context.getString(R.string.currency_symbol) + "" + priceValue);

                            // The original option price is struck through only when it is above 0
                            // and the option price itself is shown.
                            // It is checked only for options whose current price is above 0.
                            priceDouble = Double.parseDouble(discountedPriceValue);
                            // This reads the visibility set a few lines above, so the
                            // price-visibility decision must come first. Example: original "3.00",
                            // shown price "2.50" gives the currency symbol plus 3.00, struck
                            // through.
                            if (priceDouble > 0 && txt_option_price.getVisibility() == View.VISIBLE) {
                                txt_discount_price_addon.setText(context.getString(R.string.currency_symbol).concat(discountedPriceValue));
                                txt_discount_price_addon.setPaintFlags(txt_discount_price_addon.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                txt_discount_price_addon.setVisibility(View.VISIBLE);
                            } else {
                                txt_discount_price_addon.setVisibility(View.GONE);
                            }
                        } else {
                            txt_option_price.setVisibility(View.GONE);
                        }

                        txt_option_title.setText(optionTitle);
                        // Options are added to the header's own layout before the header itself
                        // joins adon_layout.
                        option_layout.addView(v);
                    }

                    adon_layout.addView(headerView);
                }
            } else {
                adon_layout.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats null and "" alike, so either one hides the linked-item
            // block. These values are read as fields directly, not through getters.
            if(!TextUtils.isEmpty(bean.option_item_name)) {
                String option_item_id = bean.optional_item_id;
                String option_item_name = bean.option_item_name;
                ArrayList<OrderDetailModel.OrderDetailAddOnsCategories> option_item_addons = bean.optional_item_addons;
                constraintLayoutOptionItem.setVisibility(View.VISIBLE);
                textViewOptionItemName.setText(option_item_name);

                String stringBuilder = "";
                // A null or empty add-on list leaves the string empty, which hides the add-on line
                // below.
                if(option_item_addons != null && option_item_addons.size() > 0) {
                    for(int k = 0; k < option_item_addons.size(); k++) {
                        ArrayList<OrderDetailModel.OrderDetailAddOnsOptions> addon_options = option_item_addons.get(k).getOptions();
                        for(int l = 0; l < addon_options.size(); l++) {
                            // StringUtils.capitalize upper-cases only the first character, and
                            // trim removes surrounding spaces before the ", " separator is added.
                            String option = StringUtils.capitalize(addon_options.get(l).getOption_title()).trim();
                            stringBuilder += option + ", ";
                        }
                    }
                }

                // Trace: options "rice" and "egg" build "Rice, Egg, ". trim gives "Rice, Egg,",
                // and the check below removes the last character to give "Rice, Egg".
                stringBuilder = stringBuilder.trim();

                if(stringBuilder.trim().endsWith(",")) {
                    // The substring length uses the string as already trimmed above, so the extra
                    // trim calls here do not shift the cut.
                    stringBuilder = stringBuilder.trim().substring(0, stringBuilder.length() - 1);
                }
                stringBuilder = stringBuilder.trim();

                // An empty result hides the add-on line instead of showing a blank row.
                if(!stringBuilder.isEmpty()) {
                    textViewOptionItemAddons.setText(stringBuilder);
                    textViewOptionItemAddons.setVisibility(View.VISIBLE);
                } else {
                    textViewOptionItemAddons.setVisibility(View.GONE);
                }
            } else {
                // Hidden explicitly so a recycled row does not show the previous item's linked
                // item.
                constraintLayoutOptionItem.setVisibility(View.GONE);
            }
        }
    }
}
