/*
 * Shows a bottom sheet where the user picks add-on options, a quantity, a note and a sold-out
 * action for one menu item, then hands the result to an AddItemInterface. The item's add-on groups
 * are copied into a mutable JSONArray whose options get an "is_selected" flag, and every price
 * step reads and writes those flags. Checkbox groups and hand-built radio groups call addToCart,
 * which keeps a running total equal to quantity times (base price plus selected add-on prices).
 * When an existing cart entry is given, its options and quantity are restored first, and the
 * button can update or remove the entry. The setters must be called before the view is created,
 * because parseJSON reads cartItemObject and comingFrom while it builds the rows.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.controller.AddItemInterface;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.model.ReqModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;

public class AdonDialogFragment extends BottomSheetDialogFragment {

    final String ignoreAmount = "0.00";
    LayoutInflater inflater;
    /**
     * Add-on groups copied from model.addon; options in here carry the "is_selected" flags that
     * addToCart, getOverallSingleItemPrice and getSelectedAddOns all read.
     */
    JSONArray array;
    /**
     * Existing cart entry being edited, or null for a new item; its "addon" list drives which
     * options start selected and "item_qty" the starting quantity.
     */
    JSONObject cartItemObject;
    LinearLayout parent_layout, ll_order_plus_minus, qty_minus, qty_plus, sold_out_layout, ll_additional_note;
    TextView txt_stall_name, txt_title, txt_menu_price, txt_notes_required, txt_order_qty, txt_notes_alert, txt_choose, txt_item_not_available;
    /**
     * Running total shown in txt_menu_price: quantity × (display_price + selected option prices),
     * kept in step by addToCart and the quantity buttons.
     */
    double itemTotalPrice;
    AspectRatioImageView img_cover;
    CardView cardViewMenuItemImage;
    Button btn_add_cart;

    EditText ed_note;
    ConstraintLayout constraintLayoutTitle;
    InfoFoodMenu model;
    /**
     * Sold-out choices; stays null when the "item_not_available_action" argument is missing or
     * cannot be parsed.
     */
    JSONArray item_not_available_action;

    AddItemInterface addItemInterface;
    Context mContext;
    Activity mActivity;

    String entertain_notes = "", text_below_notes = "";
    /**
     * position is the chosen index into item_not_available_action, with -1 meaning none was
     * chosen, so createRequest sends an empty action.
     */
    int clear_cart = 0, position = -1;
    /**
     * Set to "cart" only by setCartItemObject; that value switches the button labels and lets the
     * quantity drop to zero.
     */
    String comingFrom = "";
    boolean isOptionalItem = false;

    public static AdonDialogFragment newInstance() {
        return new AdonDialogFragment();
    }

    public void setAddItemInterface(AddItemInterface addItemInterface) {
        this.addItemInterface = addItemInterface;
    }

    /**
     * Must be called before the view is built: parseJSON only restores selections and quantity
     * when this object is already set.
     */
    public void setCartItemObject(JSONObject cartItemObject) {
        this.cartItemObject = cartItemObject;
        comingFrom = "cart";
    }

    /**
     * With true, special users get no quantity stepper even when MULTIPLE_QUANTITIES is 1.
     */
    public void isFromOptionalItem(boolean fromOptionalItem) {
        isOptionalItem = fromOptionalItem;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The sheet container exists only once the dialog is shown, so the behaviour is set up
        // here and not in onCreateDialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Skipping the collapsed state makes a swipe down go straight to hidden instead of
                // stopping at a half height.
                behavior.setSkipCollapsed(true);
                // A transparent container lets the layout's own background and rounded corners
                // show.
                bottomSheet.setBackgroundResource(android.R.color.transparent);

                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });


        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_add_ons, container, false);

        txt_title = v.findViewById(R.id.txt_title);
        txt_stall_name = v.findViewById(R.id.txt_stall_name);
        txt_notes_required = v.findViewById(R.id.txt_notes_required);
        cardViewMenuItemImage = v.findViewById(R.id.cardViewMenuItemImage);
        img_cover = v.findViewById(R.id.img_cover);
        txt_menu_price = v.findViewById(R.id.txt_menu_price);
        constraintLayoutTitle = v.findViewById(R.id.constraintLayoutTitle);
        btn_add_cart = v.findViewById(R.id.btn_add_cart);
        ll_order_plus_minus = v.findViewById(R.id.ll_order_plus_minus);
        txt_choose = v.findViewById(R.id.txt_choose);
        sold_out_layout = v.findViewById(R.id.sold_out_layout);
        txt_notes_alert = v.findViewById(R.id.txt_notes_alert);
        txt_item_not_available = v.findViewById(R.id.txt_item_not_available);
        qty_plus = v.findViewById(R.id.qty_plus);
        txt_order_qty = v.findViewById(R.id.txt_order_qty);
        qty_minus = v.findViewById(R.id.qty_minus);
        ed_note = v.findViewById(R.id.ed_note);
        ll_additional_note = v.findViewById(R.id.ll_additional_note);
        parent_layout = v.findViewById(R.id.parent_layout);


        // The "model" argument is required; every later step reads name, prices and add-ons from
        // it.
        model = (InfoFoodMenu) getArguments().getSerializable("model");
        mActivity = getActivity();
        mContext = getActivity();
        txt_notes_required.setText(Constant.fromHtml(mContext.getString(R.string.note_are_required)));
        // entertain_notes is compared with "1" in parseJSON to show the note field; it defaults to
        // "0", which hides it.
        entertain_notes = getArguments().getString("entertain_notes", "0");
        clear_cart = getArguments().getInt("clear_cart", 0);
        text_below_notes = getArguments().getString("text_below_notes", "");
        try {
            // JSONArray's constructor throws when the argument is absent, so
            // item_not_available_action then stays null and the sold-out row is hidden.
            item_not_available_action = new JSONArray(getArguments().getString("item_not_available_action"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        txt_title.setText(model.name);
        txt_stall_name.setText(model.stall_name);

        if (Constant.checkIsSpecialUser(mContext)) {
            constraintLayoutTitle.setVisibility(View.GONE);
        } else {
            constraintLayoutTitle.setVisibility(View.VISIBLE);
        }

        ////// to add sub item
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            // Gson turns the add-on objects into a JSON tree, which is reparsed as an org.json
            // array so option objects can take the "is_selected" flag with put().
            Gson g = new GsonBuilder().create();
            JsonArray adons = g.toJsonTree(model.addon).getAsJsonArray();
            array = new JSONArray(adons.toString());
            // Runs only if the conversion succeeded; a JSONException here leaves the sheet without
            // add-on rows or click handlers.
            parseJSON();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // comingFrom is set only by setCartItemObject, so this label shows whether an existing
        // cart entry is being edited.
        if (comingFrom.equalsIgnoreCase("cart")) {
            btn_add_cart.setText("Update Item");
        } else {
            btn_add_cart.setText("Add to Cart");
        }

        if (!model.image_path.isEmpty()) {
            cardViewMenuItemImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(model.image_path)
                    .placeholder(R.drawable.ic_item_place_holder)
                    .error(R.drawable.ic_item_place_holder)
                    .into(img_cover);
        } else {
            cardViewMenuItemImage.setVisibility(View.GONE);
        }


        return v;
    }

    /**
     * Builds every row and handler in one pass, in an order that matters: the base price goes into
     * itemTotalPrice first, restored options add to it during the group loop, and the cart
     * quantity multiplies it last.
     */
    private void parseJSON() {

        try {


            txt_item_not_available.setText(Constant.fromHtml(mContext.getString(R.string.if_the_item_is_not_available)));

            txt_menu_price.setText(getActivity().getResources().getString(R.string.currency_symbol).concat(model.display_price));

            // Starts the running total at one unit with no add-ons; addToCart adds option prices
            // on top as rows are restored or preselected.
            itemTotalPrice = Double.parseDouble(model.display_price);
            if (text_below_notes.isEmpty()) {
                txt_notes_alert.setVisibility(View.GONE);
            } else {
                txt_notes_alert.setVisibility(View.VISIBLE);
                txt_notes_alert.setText(text_below_notes);

            }

            // This second check decides the final state: special users never see the note alert,
            // even when text_below_notes is set.
            if (Constant.checkIsSpecialUser(mContext) || text_below_notes.isEmpty()) {
                txt_notes_alert.setVisibility(View.GONE);
            } else {
                txt_notes_alert.setVisibility(View.VISIBLE);
            }


            // Special users get the stepper only when MULTIPLE_QUANTITIES is 1 and the item is not
            // optional, and see the price only when SHOW_PRICE is 1; everyone else always sees
            // both.
            if (Constant.checkIsSpecialUser(mContext)) {

                if (AppData.getInt(mContext, "MULTIPLE_QUANTITIES") == 1) {
                    if(isOptionalItem){
                        ll_order_plus_minus.setVisibility(View.GONE);
                    }else {
                        ll_order_plus_minus.setVisibility(View.VISIBLE);
                    }

                } else {
                    ll_order_plus_minus.setVisibility(View.GONE);
                }

                    if (AppData.getInt(mContext, "SHOW_PRICE") == 1) {
                        txt_menu_price.setVisibility(View.VISIBLE);
                    } else {
                        txt_menu_price.setVisibility(View.GONE);
                    }

            } else {
                txt_menu_price.setVisibility(View.VISIBLE);
                ll_order_plus_minus.setVisibility(View.VISIBLE);
            }


            if (entertain_notes.equalsIgnoreCase("1")) {
                ll_additional_note.setVisibility(View.VISIBLE);
            } else {
                ll_additional_note.setVisibility(View.GONE);
            }

            // The first sold-out action is preselected, so position becomes 0 and a title is sent
            // even if the user never opens the menu.
            if (item_not_available_action != null && item_not_available_action.length() > 0) {
                sold_out_layout.setVisibility(View.VISIBLE);
                try {
                    JSONObject obj = item_not_available_action.getJSONObject(0);
                    if (obj != null && obj.has("title")) {
                        String name = obj.getString("title");
                        position = 0;
                        txt_choose.setText(name);


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                sold_out_layout.setVisibility(View.GONE);
            }

            // Builds the popup from the action titles in array order, so the index of a clicked
            // menu item maps back to the same entry in item_not_available_action.
            txt_choose.setOnClickListener(v -> {
                PopupMenu menuOne = new PopupMenu(mContext, v);
                List<MenuItem> items = new ArrayList<>();
                for (int i = 0; i < item_not_available_action.length(); i++) {
                    try {
                        JSONObject obj = item_not_available_action.getJSONObject(i);
                        menuOne.getMenu().add(obj.getString("title"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Menu menu = menuOne.getMenu();
                for (int i = 0; i < menu.size(); i++)
                    items.add(menu.getItem(i));


                menuOne.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {


                        position = items.indexOf(item);
                        txt_choose.setText(item.getTitle().toString());
                        return true;
                    }
                });

                menuOne.show();
            });

            // The quantity is read back from the text view, which is the only place it is kept.
            qty_minus.setOnClickListener(v -> {
                int qty = Integer.parseInt(txt_order_qty.getText().toString());
                // In cart mode the quantity may reach 0, and the button then turns into "remove
                // item"; for a new item it never goes below 1.
                if (comingFrom.equalsIgnoreCase("cart")) {
                    if (qty >= 1) {
                        int newQty = qty - 1;
                        txt_order_qty.setText(String.valueOf(newQty));
                        // One unit's price is base plus every selected option, so the total drops
                        // by a whole unit; e.g. base 5.00 with a 1.50 option selected removes
                        // 6.50.
                        double singleItemPrice = getOverallSingleItemPrice();
                        itemTotalPrice = itemTotalPrice - singleItemPrice;
                        // Math.abs is applied to the displayed text only; itemTotalPrice itself
                        // keeps its sign.
                        txt_menu_price.setText(getString(R.string.currency_symbol).concat(String.format("%.2f", Math.abs(itemTotalPrice))));

                        if (newQty >= 1) {
                            qty_minus.setBackgroundResource(R.drawable.background_rectangle_round_8dp_orange);
                            btn_add_cart.setText(getString(R.string.update_item));
                        } else {
                            qty_minus.setBackgroundResource(R.drawable.background_rectangle_round_8dp_gray);
                            btn_add_cart.setText(getString(R.string.remove_item));
                        }
                    }
                } else {
                    if (qty > 1) {
                        int newQty = qty - 1;
                        txt_order_qty.setText(String.valueOf(newQty));
                        double singleItemPrice = getOverallSingleItemPrice();
                        itemTotalPrice = itemTotalPrice - singleItemPrice;
                        txt_menu_price.setText(getString(R.string.currency_symbol).concat(String.format("%.2f", itemTotalPrice)));

                    }
                }
            });


            // Each press adds one unit at the current selection price: with base 5.00 and a 1.50
            // option, a total of 13.00 at qty 2 becomes 19.50 at qty 3.
            qty_plus.setOnClickListener(v -> {
                int qty = Integer.parseInt(txt_order_qty.getText().toString());
                int newQty = qty + 1;
                txt_order_qty.setText(String.valueOf(newQty));
                double singleItemPrice = getOverallSingleItemPrice();
                itemTotalPrice = itemTotalPrice + singleItemPrice;
                txt_menu_price.setText(getString(R.string.currency_symbol).concat(String.format("%.2f", itemTotalPrice)));

                // Leaving zero in cart mode brings back the update label and the active minus
                // button, undoing the remove state.
                if (comingFrom.equalsIgnoreCase("cart") && newQty >= 1) {
                    btn_add_cart.setText(R.string.update_item);
                    qty_minus.setBackgroundResource(R.drawable.background_rectangle_round_8dp_orange);
                }
            });


            // Builds one group view per add-on; k is the group index and j the option index that
            // addToCart uses to find the option in array.
            for (int k = 0; k < array.length(); k++) {
                JSONObject obj = array.getJSONObject(k);

                String addOnId = obj.getString("id");

                View groupView = inflater.inflate(R.layout.cell_add_on_textview_new, null);
                TextView textViewAddOnGroupName = (TextView) groupView
                        .findViewById(R.id.textViewAddOnGroupName);
                LinearLayout linearLayoutAddOnOptions = (LinearLayout) groupView
                        .findViewById(R.id.linearLayoutAddOnOptions);

                // "is_required" of 1 adds the star to the title, makes the first radio option
                // preselected, and is enforced again by isRequiredChecking before the item is
                // sent.
                int adonRequired = Integer.parseInt(obj.getString("is_required"));

                String red_star = mContext.getString(R.string.astrict);

                String text = obj.getString("name");
                text = StringUtils.capitalize(text);

                if (adonRequired == 1) {
                    textViewAddOnGroupName.setText(Constant.fromHtml(text + red_star));
                } else {
                    textViewAddOnGroupName.setText(text);
                }

                JSONArray obj_options = obj.getJSONArray("options");

                String type = obj.getString("type");

                LinearLayout radioGroup = new LinearLayout(mContext);
                radioGroup.setOrientation(LinearLayout.VERTICAL);

                if (type.equals("checkbox")) {
                    for (int j = 0; j < obj_options.length(); j++) {
                        JSONObject o = obj_options.getJSONObject(j);

                        View cell = inflater.inflate(R.layout.cell_add_on_checkbox, null);
                        TextView txt_price = cell.findViewById(R.id.txt_price);
                        TextView txt_discount_price = cell.findViewById(R.id.txt_discount_price);
                        CheckBox checkBox = (CheckBox) cell.findViewById(R.id.checkbox);

                        String optionId = o.getString("id");
                        String optionTitle = o.getString("option_title");

                        optionTitle = StringUtils.capitalize(optionTitle);

                        // The box is checked before its listener exists, so addToCart is called
                        // directly to count the restored option once instead of twice.
                        if (cartItemObject != null) {
                            if (checkAddonAvailableInCart(optionId)) {
                                checkBox.setChecked(true);
                                addToCart(k, j, true, checkBox, null);
                            } else {
                                checkBox.setChecked(false);
                            }
                        }

                        // The price string is parsed, so both "0" and "0.00" give a blank price.
                        if (Double.parseDouble(o.getString("option_price")) == 0) {

                            txt_price.setText("");
                        } else {
                            txt_price.setText(getString(R.string.currency_symbol).concat(o.getString("option_price")));

                            // A positive original price is shown struck through next to the
                            // current price.
                            if (Double.parseDouble(o.getString("original_option_price")) > 0) {
                                txt_discount_price.setText(getString(R.string.currency_symbol).concat(o.getString("original_option_price")));
                                txt_discount_price.setPaintFlags(txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                txt_discount_price.setVisibility(View.VISIBLE);
                            } else {
                                txt_discount_price.setVisibility(View.GONE);
                            }
                        }


                        checkBox.setText(optionTitle);
                        // The tag is the add-on group id; the listener works from the captured k
                        // and j indexes instead.
                        checkBox.setTag(addOnId);
                        int finalK = k;
                        int finalJ = j;
                        CheckBox finalCheckBox = checkBox;
                        // The box is passed to addToCart so that going over max_quantity can
                        // uncheck it; that uncheck fires this listener again with false, which
                        // changes nothing because the option was never flagged.
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                try {
                                    addToCart(finalK, finalJ, isChecked, finalCheckBox, null);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                        // For checkbox rows, special users lose the price only when SHOW_PRICE is
                        // 0.
                        if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "SHOW_PRICE") == 0) {
                            txt_price.setVisibility(View.GONE);
                        } else {
                            txt_price.setVisibility(View.VISIBLE);
                        }

                        linearLayoutAddOnOptions.addView(cell);

                    }


                } else if (type.equals("radio")) {
                    // Counts options restored from the cart in this radio group; when it is zero,
                    // an optional group's "None" row starts checked.
                    int radioChecked = 0;

                    for (int j = 0; j < obj_options.length(); j++) {
                        JSONObject o = obj_options.getJSONObject(j);

                        // Radio rows are plain TextViews with a drawable; the checked row is
                        // tracked through tags, not a RadioGroup.
                        View cell = inflater.inflate(R.layout.cell_add_on_radio, parent_layout, false);

                        TextView radio_button = (TextView) cell.findViewById(R.id.radioButton);
                        TextView txt_price = cell.findViewById(R.id.txt_price);
                        TextView txt_discount_price = cell.findViewById(R.id.txt_discount_price);
                        String title = o.getString("option_title");

                        title = StringUtils.capitalize(title);

                        radio_button.setText(title);

                        // Unlike checkbox rows, the zero test compares the string with "0.00", so
                        // a price written "0" would still be shown.
                        if (o.getString("option_price").equals("0.00")) {
                            txt_price.setText("");
                        } else {
                            txt_price.setText(getString(R.string.currency_symbol).concat(o.getString("option_price")));

                            if (Double.parseDouble(o.getString("original_option_price")) > 0) {
                                txt_discount_price.setText(getString(R.string.currency_symbol).concat(o.getString("original_option_price")));
                                txt_discount_price.setPaintFlags(txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                txt_discount_price.setVisibility(View.VISIBLE);
                            } else {
                                txt_discount_price.setVisibility(View.GONE);
                            }

                        }

                        // Radio prices are hidden for every special user, whatever SHOW_PRICE
                        // says.
                        if (Constant.checkIsSpecialUser(mContext)) {
                            txt_price.setVisibility(View.GONE);
                        } else {
                            txt_price.setVisibility(View.VISIBLE);
                        }

                        // The Pair(group, option) tag lets the next click in this group find and
                        // deselect this option in array.
                        radio_button.setTag(new Pair(k, j));
                        radio_button.setId(j);

                        String optionId = o.getString("id");

                        boolean checked = false;
                        if (cartItemObject != null) {
                            if (checkAddonAvailableInCart(optionId)) {
                                ++radioChecked;
                                radio_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
                                checked = true;
                                // The group LinearLayout's tag always holds the currently checked
                                // row, which each click reads to deselect it first.
                                radioGroup.setTag(radio_button);
                                // Both view arguments are null, so for radio options addToCart
                                // skips the max_quantity check and always flags the option.
                                addToCart(k, j, true, null, null);
                            } else {
                                checked = false;
                            }
                        }
                        radioGroup.addView(cell);

                        int finalJ = j;
                        int finalK = k;
                        radio_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                {

                                    // Deselect the old row before selecting the new one, so the
                                    // total loses the old option's price before gaining the new
                                    // one's.
                                    TextView lastCheckedRB = (TextView) radioGroup.getTag();
                                    if (lastCheckedRB != null) {
                                        Pair pair = (Pair) lastCheckedRB.getTag();
                                        lastCheckedRB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_unchecked, 0, 0, 0);
                                        if (pair != null) {
                                            addToCart((int) pair.first, (int) pair.second, false, null, null);
                                        }
                                    }
                                    radio_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
                                    radioGroup.setTag(radio_button);
                                    addToCart(finalK, finalJ, true, null, null);

                                }
                            }
                        });

                        // Optional groups get a "None" row after their last option; required
                        // groups instead preselect their first option.
                        if (adonRequired == 0) {
                            if (j == (obj_options.length() - 1)) {
                                Resources r = getResources();
                                // Dimensions are converted from dp to pixels so padding matches
                                // the screen density.
                                int padding_4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                                        r.getDisplayMetrics());

                                float padding_10 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                        r.getDisplayMetrics());

                                int padding_8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                                        r.getDisplayMetrics());

                                TextView rdbtn = new TextView(mContext);

                                rdbtn.setCompoundDrawablePadding(padding_4);
                                rdbtn.setPadding(padding_8, padding_4, padding_4, padding_4);
                                rdbtn.setText("None");

                                rdbtn.setCompoundDrawablePadding((int) (padding_10));

                                if (radioChecked == 0) {
                                    rdbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
                                    radioGroup.setTag(rdbtn);
                                } else {
                                    rdbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_unchecked, 0, 0, 0);
                                }

                                radioGroup.addView(rdbtn);

                                // "None" carries no Pair tag, so choosing it only deselects the
                                // previous option, and later choosing another option deselects
                                // "None" without touching any price.
                                rdbtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        {
                                            TextView lastCheckedRB = (TextView) radioGroup.getTag();
                                            if (lastCheckedRB != null) {
                                                lastCheckedRB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_unchecked, 0, 0, 0);
                                                Pair pair = (Pair) lastCheckedRB.getTag();
                                                if (pair != null) {
                                                    addToCart((int) pair.first, (int) pair.second, false, null, null);
                                                }
                                            }
                                            rdbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
                                            radioGroup.setTag(rdbtn);
                                        }
                                    }
                                });
                            }
                        } else {
                            // Only for a new item: a required group starts with its first option
                            // selected and priced, so it already passes isRequiredChecking.
                            if (j == 0 && cartItemObject == null && checked == false) {
                                radio_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
                                radioGroup.setTag(radio_button);
                                addToCart(k, j, true, null, null);
                            }
                        }


                    }

                    linearLayoutAddOnOptions.addView(radioGroup);
                }


                txt_notes_required.setVisibility(View.VISIBLE);
                parent_layout.addView(groupView);
            }

            // The action is chosen by the button's current text, which the quantity buttons switch
            // to the remove label when the cart quantity reaches 0.
            btn_add_cart.setOnClickListener(view -> {
                try {
                    if (btn_add_cart.getText().toString().equalsIgnoreCase(getString(R.string.remove_item))) {
                        String id = cartItemObject.getString("id");
                        onItemDeleted(id);
                    } else {
                        createRequest();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });

            // Runs after every restored option was added at the quantity then shown, so
            // multiplying gives the full cart total; e.g. 5.00 + 1.50 with the view showing 1
            // gives 6.50, times an item_qty of 2 gives 13.00.
            if (cartItemObject != null) {
                String item_qty = cartItemObject.getString("item_qty");
                int qty = Integer.parseInt(item_qty);
                txt_order_qty.setText(String.valueOf(qty));
                itemTotalPrice = itemTotalPrice * qty;
                txt_menu_price.setText(getString(R.string.currency_symbol).concat(String.format("%.2f", itemTotalPrice)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes one option's price times the current quantity and flags it in array; removal
     * only happens when the option is flagged, so repeat deselects leave the total unchanged.
     */
    private void addToCart(int parentIndex, int childIndex, boolean isSelect, CompoundButton compoundButton, TextView radio) {
        try {

            int qty = Integer.parseInt(txt_order_qty.getText().toString());
            JSONArray obj_options = array.getJSONObject(parentIndex).getJSONArray("options");
            // Counts options already flagged in this group; with max_quantity 2 and two boxes
            // checked, a third check gives 2 >= 2, shows the toast and unchecks the box.
            int maxQty = Integer.parseInt(array.getJSONObject(parentIndex).getString("max_quantity"));

            if (isSelect) {
                int totalQuantity = 0;
                for (int i = 0; i < obj_options.length(); i++) {
                    if (obj_options.getJSONObject(i).optBoolean("is_selected")) {
                        totalQuantity += 1;
                    }
                }

                // This limit applies only when a view is passed in, which in this class means
                // checkbox rows.
                if (totalQuantity >= maxQty && (radio != null || compoundButton != null)) {
                    Toast.makeText(getActivity(), getString(R.string.maximum_quantity_exceeded), Toast.LENGTH_SHORT).show();

                    ///// uncheck sub item
                    if (compoundButton != null) {
                        compoundButton.setChecked(false);
                    } else {
                        radio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_unchecked, 0, 0, 0);
                    }

                } else {
                    obj_options.getJSONObject(childIndex).put("is_selected", true);
                    double price = Double.parseDouble(obj_options.getJSONObject(childIndex).getString("option_price"));

                    // Multiplying by the quantity keeps the total at quantity × single price: at
                    // qty 3, a 1.50 option adds 4.50.
                    itemTotalPrice = itemTotalPrice + (qty * price);

                    txt_menu_price.setText(getString(R.string.currency_symbol).concat(String.format("%.2f", itemTotalPrice)));

                }

            } else if (obj_options.getJSONObject(childIndex).optBoolean("is_selected")) {
                obj_options.getJSONObject(childIndex).put("is_selected", false);
                double price = Double.parseDouble(obj_options.getJSONObject(childIndex).getString("option_price"));

                itemTotalPrice = itemTotalPrice - (qty * price);
                txt_menu_price.setText(getString(R.string.currency_symbol).concat(String.format("%.2f", itemTotalPrice)));

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds display_price to every flagged option price across all groups, e.g. 5.00 + 1.50 + 0.50
     * = 7.00; a parse error stops the scan, keeping whatever was summed so far.
     */
    public double getOverallSingleItemPrice() {
        double addOnPrice = 0;
        try {
            for (int i = 0; i < array.length(); i++) {

                JSONArray obj_options = array.getJSONObject(i).getJSONArray("options");

                for (int j = 0; j < obj_options.length(); j++) {
                    JSONObject o = obj_options.getJSONObject(j);
                    if (o.optBoolean("is_selected")) {
                        addOnPrice = addOnPrice + Double.parseDouble(o.getString("option_price"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        double itemPrice = Double.parseDouble(model.display_price);
        double itemTotalPrice = itemPrice + addOnPrice;

        return itemTotalPrice;
    }

    /**
     * Asks for confirmation first; only Yes passes the id to the listener, notifies it of the
     * dismissal and closes the sheet, while No leaves everything unchanged.
     */
    public void onItemDeleted(String id) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.are_you_sure_delete_item), getString(R.string.txt_ok), getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
            @Override
            public void onNoClicked() {

            }

            @Override
            public void onYesClicked() {
                addItemInterface.onItemDelete(id);
                addItemInterface.onDismiss();
                dismiss();
            }
        });
    }

    /**
     * Sends nothing and keeps the sheet open when a required group has no selection, since
     * getSelectedAddOns then returns null.
     */
    private void createRequest() {

        String selectedAddons = getSelectedAddOns();

        if (selectedAddons != null) {

            ReqModel model = new ReqModel();
            model.id = this.model.id;
            model.item_name = this.model.name;
            model.food_court_id = this.model.food_court_id;
            model.cluster_cycle_id = this.model.cluster_cycle_id;
            model.cluster_id = this.model.cluster_id;
            model.stall_id = this.model.stall_id;
            model.clear_cart = clear_cart;
            model.tags = CommonFunctions.convertObjectArrayToString(this.model.tags);

            model.qty = Integer.parseInt(txt_order_qty.getText().toString());
            model.note = ed_note.getText().toString();

            // The price of one unit with add-ons, turned into a string by concatenation, so 6.5
            // becomes "6.5" rather than "6.50".
            model.item_price = "" + getOverallSingleItemPrice();

            // position is -1 only when there were no sold-out actions; otherwise the chosen
            // action's title is sent.
            if (position == -1) {
                model.item_not_available_action = "";
            } else {
                try {
                    model.item_not_available_action = item_not_available_action.getJSONObject(position).getString("title");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Builds the id list again, which also reruns the required check; the flags have not
            // changed since the first call.
            model.adons = getSelectedAddOns();
            addItemInterface.onItemAdded(model);
            addItemInterface.onDismiss();
            dismiss();
            Logs.e("SelectedAdons", model.adons);
        }
    }

    /**
     * For each required group, at least one option must be flagged; the first empty group shows an
     * alert ending with its name and stops the check.
     */
    private boolean isRequiredChecking() {
        try {
            for (int i = 0; i < array.length(); i++) {

                JSONArray obj_options = array.getJSONObject(i).getJSONArray("options");
                int adonRequired = Integer.parseInt(array.getJSONObject(i).getString("is_required"));
                if (adonRequired == 1) {

                    int quantity = 0;
                    for (int j = 0; j < obj_options.length(); j++) {
                        JSONObject obj = obj_options.getJSONObject(j);
                        if (obj.optBoolean("is_selected")) {
                            quantity += 1;
                        }
                    }

                    if (quantity == 0) {

                        String msg = getString(R.string.select_atleast_one_adon) + array.getJSONObject(i).getString("name");

                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), msg, mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onYesClicked() {

                            }
                        });

                        return false;
                    }
                }

            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unparsable field also counts as failing, so nothing is sent.
        return false;
    }


    /**
     * Returns a JSON array string of every flagged option id across groups in order, e.g.
     * ["12","15"], or null when the required check fails.
     */
    private String getSelectedAddOns() {


        if (isRequiredChecking()) {
            JSONArray addon_array = new JSONArray();
            try {
                for (int i = 0; i < array.length(); i++) {

                    JSONArray obj_options = array.getJSONObject(i).getJSONArray("options");

                    for (int j = 0; j < obj_options.length(); j++) {
                        JSONObject obj = obj_options.getJSONObject(j);
                        if (obj.optBoolean("is_selected")) {
                            addon_array.put(obj.getString("id"));
                        }
                    }

                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return addon_array.toString();
        }

        return null;
    }


    /**
     * Looks for the option id anywhere in the cart entry's addon groups; any parse error or
     * missing field gives false.
     */
    public boolean checkAddonAvailableInCart(String checkOptionId) {

        boolean available = false;
        try {

            JSONArray addonArray = cartItemObject.getJSONArray("addon");
            for (int i = 0; i < addonArray.length(); i++) {
                JSONObject addonItem = addonArray.getJSONObject(i);
                JSONArray obj_options = addonItem.getJSONArray("options");
                for (int j = 0; j < obj_options.length(); j++) {
                    JSONObject o = obj_options.getJSONObject(j);
                    String optionId = o.getString("id");

                    if (optionId.equals(checkOptionId)) {
                        available = true;
                        break;
                    }

                }

                // The inner break leaves only the option loop, so this second break stops the
                // group scan too.
                if (available)
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return available;

    }

    /**
     * Back press or tapping outside cancels the sheet, and the listener is still told it was
     * dismissed, as the add and delete paths do.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        addItemInterface.onDismiss();

    }
}
