/*
 * Shows the user's cart and takes it to checkout. On each resume it posts a cart request and
 * rebuilds the item rows, fee lines, coupon state and delivery options from the JSON reply. Every
 * server call goes through sendDataOnServer with a numeric request code, and the
 * WebserviceExecutor answers through onSuccess, which routes each code to a parse method; most of
 * those parsers then request the cart again, so the screen is redrawn from the server's figures.
 * Fields such as cart_id, the address parts, order_type and the marketplace flags are filled by
 * parseCartResponse and read later by click handlers and dialogs, so those actions depend on a
 * cart reply having arrived first. The pay button runs a chain of checks before goTOPayoutPage
 * opens the payout screen: sold-out items, marketplace delivery type, dine-in pax, unit number and
 * the weekday popup.
 */
package sg.raldavan.users.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.ApplyCoupon;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBack;
import sg.raldavan.users.controller.FoodCourtController;
import sg.raldavan.users.controller.FoodCourtControllerInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface because the WebserviceExecutor built in onCreateView takes this
 * fragment as its listener and hands every reply back through onSuccess.
 */
public class CartFragment extends BaseFragment implements WebserviceInterface{

    /**
     * The runtime class name, passed as the first argument of every request made through
     * sendDataOnServer.
     */
    final String TAG = this.getClass().getName();
    /**
     * Index 0 is sent by onQtyChanged and index 1 by onItemDeleted, both through
     * createUpdateQtyCmd. Reordering this array would swap an update into a delete.
     */
    final String[] ACTION = {"update", "delete"};
    /**
     * Request code for the ApplyCoupon activity. onActivityResult only acts when the returning
     * code equals this value.
     */
    final int APPLY_COUPON_REQUEST_CODE = 50001;
    /**
     * Both mContext and mActivity hold the same object returned by getLifecycleActivity. Several
     * replies cast them to HomeActivity, so this fragment must be hosted by that activity.
     */
    Context mContext;
    Activity mActivity;
    /**
     * Created once together with the view. It is used for every request and reports back to this
     * fragment.
     */
    WebserviceExecutor webserviceExecutor;

    TextView txt_delivery_time, txt_delivery_charge_exp, label_gst, txt_delivery_date, label_delivery_time, label_delivery_date,txt_order_qty_label, txt_have_a_promocode, txt_address, txt_save_address,
    txt_small_order_fee,txt_service_charge_fee,txt_cashback_text;
    TextView txt_order_now;
    TextView textViewNoCutlery;
    AspectRatioImageView img_promotion;
    EditText et_address_title,et_no_of_pax;
    RelativeLayout ll_small_order;
    RelativeLayout ll_service_charge;
    LinearLayout item_container, empty_cart, content_layout,ll_delivey_date,ll_delivey_time,payment_layout,ll_coupon_section,ll_cutlery,ll_address_component;
    LinearLayout address_layout,ll_promotion,ll_greeting_layout;
    LinearLayout progress_bar_layout;
    LinearLayout marketplace_layout;
    CheckBox checkbox_save_address,checkbox_greeting;
    RadioGroup rg_market_place;
    RadioButton rb_delivery,rb_takeaway;
    Switch switch_cutlery;

    /**
     * A dinein_id above zero marks a dine-in cart: the pax field is shown and the pay button
     * checks it against total_qty, which is the largest pax count allowed.
     */
    int dinein_id = 0, total_qty = 0;
    /**
     * Refreshed from each cart reply. The address parts are stored with a literal null text turned
     * into an empty string, and cart_id stays empty until the first successful reply.
     */
    String cart_id = "",unit_no = "", block_no = "",additional_remarks ="",floor_no = "" ;
    /**
     * area_id is only sent by saveAddress. order_type is compared with simple and takeaway when
     * fee rows, the payout check and the order-type alert are chosen.
     */
    String area_id = "",order_type ="";
    /**
     * 0/1 flags copied from the cart data. The pay button and the delivery-fee text read them.
     */
    int is_delaying = 0,show_weekday_popup = 0,is_marketplace = 0,is_whyq_premium = 0;
    /**
     * Texts kept from replies for later dialogs. isMarketPlaceOrderErrorMessage is what the pay
     * button shows while a marketplace cart is not accepted.
     */
    String weekday_popup_text = "",delaying_message ="",delaying_img = "", isMarketPlaceOrderErrorMessage = "", delivery_fee_popup_text ="";
    /**
     * Becomes true once the delivery-fee popup has been dismissed. Later delivery-type changes in
     * the same fragment instance then skip the popup.
     */
    boolean isDeliveryPopupTextVisible = false;

    SwipeRefreshLayout swipeRefresh;

    /**
     * Cached root view. onCreateView inflates only while it is null, so returning to this fragment
     * reuses the same widgets and the listeners set on them.
     */
    View view;
    //check cart available or not
    boolean isCartAvailable = false;
    /**
     * Set when ApplyCoupon returns a code and cleared by parseCouponResponse. While it is true,
     * initalize skips the reload.
     */
    boolean isCommingFromCoupon = false;
    /**
     * True for a special user whose SHOW_PRICE setting is 0. Item and add-on prices are then made
     * INVISIBLE, which keeps their space in the row.
     */
    boolean isPaymentLayoutHide = false;
    /**
     * Stays true unless the takeaway radio is chosen. It decides whether the pay button asks for a
     * unit number or goes straight to payout, and it keeps its default of true for non-marketplace
     * carts.
     */
    boolean isMarketPlaceOrderTypeDelivery = true;
    /**
     * Gates the pay button for marketplace carts. It is set by the delivery_type in each cart
     * reply and by the save-delivery-type reply.
     */
    boolean isMarketPlaceOrderCartOk = false;
    /**
     * Reset before the item loop and set when any item has sold_out equal to 1. While it is true,
     * the pay button shows an alert instead of proceeding.
     */
    boolean isItemSoldOut = false;

    public CartFragment() {
        super();
    }

    /**
     * Builds and wires the widgets only on the first call. Later calls return the cached view
     * unchanged, with its listeners still attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_cart, container, false);
            // getLifecycleActivity is called twice and both fields receive its result. They are
            // used as context and as activity in the rest of the class.
            mContext = getLifecycleActivity();
            mActivity = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

            swipeRefresh = view.findViewById(R.id.swipeRefresh);
            txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
            txt_delivery_charge_exp = view.findViewById(R.id.txt_delivery_charge_exp);
            label_gst = view.findViewById(R.id.label_gst);
            txt_delivery_date = view.findViewById(R.id.txt_delivery_date);
            txt_order_qty_label = view.findViewById(R.id.txt_order_qty_label);
            label_delivery_time = view.findViewById(R.id.label_delivery_time);
            label_delivery_date = view.findViewById(R.id.label_delivery_date);
            txt_have_a_promocode = view.findViewById(R.id.txt_have_a_promocode);
            txt_address = view.findViewById(R.id.txt_address);
            checkbox_save_address = view.findViewById(R.id.checkbox_save_address);
            address_layout = view.findViewById(R.id.address_layout);
            et_address_title = view.findViewById(R.id.et_address_title);
            et_no_of_pax = view.findViewById(R.id.et_no_of_pax);
            txt_save_address = view.findViewById(R.id.txt_save_address);
            ll_small_order =view.findViewById(R.id.ll_small_order);
            ll_service_charge =view.findViewById(R.id.ll_service_charge);
            txt_small_order_fee = view.findViewById(R.id.txt_small_order_fee);
            txt_service_charge_fee = view.findViewById(R.id.txt_service_charge_fee);
            txt_cashback_text = view.findViewById(R.id.txt_cashback_text);
            ll_cutlery = view.findViewById(R.id.ll_cutlery);
            switch_cutlery = view.findViewById(R.id.switch_cutlery);
            textViewNoCutlery = view.findViewById(R.id.textViewNoCutlery);
            ll_greeting_layout = view.findViewById(R.id.ll_greeting_layout);
            img_promotion = view.findViewById(R.id.img_promotion);
            ll_promotion = view.findViewById(R.id.ll_promotion);
            checkbox_greeting = view.findViewById(R.id.checkbox_greeting);
            ll_delivey_date =  view.findViewById(R.id.ll_delivey_date);
            ll_delivey_time =  view.findViewById(R.id.ll_delivey_time);
            payment_layout = view.findViewById(R.id.payment_layout);
            ll_coupon_section = view.findViewById(R.id.ll_coupon_section);
            ll_address_component = view.findViewById(R.id.ll_address_component);
            marketplace_layout = view.findViewById(R.id.marketplace_layout);
            rg_market_place = view.findViewById(R.id.rg_market_place);
            rb_delivery = view.findViewById(R.id.rb_delivery);
            rb_takeaway = view.findViewById(R.id.rb_takeaway);

            item_container = view.findViewById(R.id.item_container);
            empty_cart = view.findViewById(R.id.empty_cart);
            // Hidden until a cart reply decides between the empty view and the content layout.
            empty_cart.setVisibility(View.GONE);
            content_layout = view.findViewById(R.id.content_layout);
            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);

            keyboardDetector(view, mActivity);

            txt_order_now = view.findViewById(R.id.txt_order_now);

            // Required for onCreateOptionsMenu to run. That method picks the clear-all menu or the
            // empty menu from isCartAvailable.
            setHasOptionsMenu(true);


            // Opens ApplyCoupon for a result. The chosen code comes back through onActivityResult,
            // which posts it with onCouponApplied.
            txt_have_a_promocode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(mContext, ApplyCoupon.class);
                    startActivityForResult(in, APPLY_COUPON_REQUEST_CODE);
                    mActivity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                }
            });

            // Shows the nickname input only while the save-address box is ticked.
            checkbox_save_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (b){
                        address_layout.setVisibility(View.VISIBLE);
                    }else{
                        address_layout.setVisibility(View.GONE);
                    }
                }
            });

            // Saving needs a nickname. The trimmed text is passed to saveAddress together with the
            // address parts from the last cart reply.
            txt_save_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (et_address_title.getText().toString().isEmpty()){
                        Toast.makeText(mContext, "Please give a Nickname to this address.", Toast.LENGTH_SHORT).show();
                    }else{
                        saveAddress(et_address_title.getText().toString().trim());
                    }
                }
            });

            // Calls Constant.saveIsOrderPlaced with false once, when the view is first built;
            // returning to a cached view does not call it again.
            Constant.saveIsOrderPlaced(mContext, false);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The flag is set only when a coupon code came back, so the onResume that follows this
        // result skips the full reload while the coupon response is pending.
        if (requestCode == APPLY_COUPON_REQUEST_CODE){
            // A null Intent leaves the coupon flag unset, so the onResume that follows reloads the
            // cart normally. A non-null Intent is expected to carry coupon_code in its extras.
            if (data!=null){
                isCommingFromCoupon = true;
                onCouponApplied(data.getExtras().getString("coupon_code"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuIcononDrawer();
        initalize();
    }

    private void initalize(){

        // The full reload is skipped while isCommingFromCoupon is true. Any coupon response
        // resets it, so until then every onResume leaves the current content on screen.
        if (!isCommingFromCoupon){
            // Shows the progress layout and hides both the content and the empty view.
            // parseCartResponse hides the progress layout again and shows whichever view applies.
            progress_bar_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
            empty_cart.setVisibility(View.GONE);
            // Passes false for the executor's progress flag, since this fragment's own progress
            // layout is already showing.
            getCartData(false);

            // The refresh and order-now listeners are set again on each reload. Each call replaces
            // the listener from the previous one.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // Get the data again
                    swipeRefresh.post(new Runnable() {
                        @Override public void run() {
                            getCartData(false);
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                }
            });

            txt_order_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // goToHomePage is a BaseFragment method reached from the order-now button on
                    // the empty-cart view.
                    goToHomePage();
                }
            });
        }

    }

    /**
     * Maps the checked radio to delivery or self_pickup and posts it with code 195, which
     * parseMarketPlaceDeliveryResponse handles. When no radio is checked, getCheckedRadioButtonId
     * returns -1 and only an alert is shown.
     */
    public void saveDeliveryTypeForMarketPlace(){

        if (rg_market_place.getCheckedRadioButtonId()!=-1){
            String deliveryType = "";
            if (rg_market_place.getCheckedRadioButtonId() == R.id.rb_delivery){
                deliveryType = "delivery";
            }else if (rg_market_place.getCheckedRadioButtonId() == R.id.rb_takeaway){
                deliveryType = "self_pickup";
            }

            RequestParams params = new CmdFactory(mContext).createSaveMarketPlaceDeliveryType(cart_id,
                    deliveryType);
            sendDataOnServer(params, MyApplication.SAVE_DELIIVERY_TYPE_MARKETPLACE, WhyQWebService.POST, 195, true);

        }else{
            Constant.showDefaultAlert(mContext, "Please select Delivery type", false);
        }

    }

    /**
     * The greeting checkbox calls this with an empty cutlery value and 1 or 0 for the card. The
     * cutlery switch calls it with 1 or 0 and an empty card value. onSuccess has no branch for
     * code 198, so this reply does not redraw the cart.
     */
    public void saveCutleryOption(String isCutlery, String isGreetingcard){

        RequestParams params = new RequestParams(new CmdFactory(mContext).saveCutlery(isCutlery, isGreetingcard));
        sendDataOnServer(params, MyApplication.SAVE_CUTLERY_OPTION, WhyQWebService.POST, 198, false);

    }

    /**
     * Places the order directly with default parameters under code 137, skipping the payout
     * screen. The pay button calls it for special users whose PAYMENT setting is 0.
     */
    public void placeOrderForRakuten(){
        RequestParams params = new RequestParams(new CmdFactory(mContext).defaultParam());
        sendDataOnServer(params, MyApplication.PLACE_ORDER_V1, WhyQWebService.POST, 137, true);
    }

    /**
     * Posts the cart request under code 133. Its reply rebuilds the whole screen through
     * parseCartResponse.
     */
    public void getCartData(boolean isShowProgress) {
        RequestParams params = new RequestParams(new CmdFactory(mContext).getCartData());
        sendDataOnServer(params, MyApplication.GET_CART, WhyQWebService.POST, 133, isShowProgress);
    }

    /**
     * Posts new notes for one cart item under code 136. On success, parseEditNotesResponse reloads
     * the cart.
     */
    public void editNotes(String notes, String menuId) {
        RequestParams params = new RequestParams(new CmdFactory(mContext).editCartNotes(cart_id, menuId, notes));
        sendDataOnServer(params, MyApplication.EDIT_CART_NOTES, WhyQWebService.POST, 136, true);
    }

    /**
     * Builds the address from area_id and the block, unit and floor fields of the last cart reply,
     * then posts it under code 131.
     */
    public void saveAddress(String title) {
        RequestParams params = new RequestParams(new CmdFactory(mContext).saveAddressCmd(title, area_id, block_no, unit_no, floor_no));
        sendDataOnServer(params, MyApplication.SAVE_ADDRESSES, WhyQWebService.POST, 131, true);
    }

    /**
     * Adds TAG and forwards everything to the shared executor. The request code chosen here is the
     * key onSuccess later switches on.
     */
    private void sendDataOnServer(RequestParams params, String action, int requestMethod, int requestCode, boolean flag) {
        webserviceExecutor.sendDataOnServer(TAG, params, action, requestMethod, requestCode, flag);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        switch (requestCode) {
            case 121:
                parseClearCartResponse(response);
                break;
            case 131:
                parseSaveAddressResponse(response);
                break;
            case 133:
                parseCartResponse(response);
                break;
            case 134:
                parseCouponResponse(response);
                break;
            case 135:
                parseUpdateResponse(response);
                break;
            case 136:
                parseEditNotesResponse(response);
                break;
            case 137:
                parsePlaceOrderResponse(response);
                break;
            case 138:
                parseSaveUnitResponse(response);
                break;
            case 193:
                parseUpdateNoOfPaxResponse(response);
                break;
            case 195:
                parseMarketPlaceDeliveryResponse(response);
                break;
        }
    }

    /**
     * A reply without an integer status throws and ends in the JSON_PARSE_ERR toast. A status
     * other than 1 shows the server message in an alert.
     */
    private void parsePlaceOrderResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            String message = object.optString("message");
            if (status == 1) {
                int upcomingOrderCount = object.optInt("upcoming_order_count");
                ((HomeActivity)mActivity).updateOrderCounter(upcomingOrderCount);
                Toast.makeText(getLifecycleActivity(), R.string.your_order_placed_successfully, Toast.LENGTH_SHORT).show();
                // makeRestartActivityTask clears the task and starts HomeActivity fresh, so Back
                // cannot return to the submitted cart. The extras ask it to open the order list.
                Intent i = Intent.makeRestartActivityTask(new Intent(getLifecycleActivity(), HomeActivity.class).getComponent());
                i.putExtra("isShowMyOrder", true);
                i.putExtra("orderId", "");
                i.putExtra("isPublicId", false);
                startActivity(i);
            } else {
                Constant.showDefaultAlert(getLifecycleActivity(), message, false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getLifecycleActivity(), "JSON_PARSE_ERR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success it marks the marketplace cart as accepted and reloads it. On failure it stores
     * the message that the pay button will show and marks the cart as not accepted.
     */
    private void parseMarketPlaceDeliveryResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            String message = object.optString("message");

            if (status == 1) {

               delivery_fee_popup_text = object.optString("delivery_fee_popup_text");

               // Example: the first successful change with a non-empty popup text shows the
               // dialog, and the reload waits for its dismissal. After dismissal the flag is true,
               // so a second change reloads at once with no popup.
               if (!delivery_fee_popup_text.isEmpty() && !isDeliveryPopupTextVisible){

                   Constant.showDefaultAlert(mContext, delivery_fee_popup_text, false, new DialogCallBack() {
                       @Override
                       public void onDismiss() {
                           isDeliveryPopupTextVisible = true;
                           isMarketPlaceOrderCartOk = true;
                           getCartData(true);
                       }
                   });

               }else{
                   isMarketPlaceOrderCartOk = true;
                   getCartData(true);
               }

            } else {

                // This message stays in place until a later cart reply sets
                // isMarketPlaceOrderCartOk from a recognised delivery_type.
                isMarketPlaceOrderErrorMessage = message;
                isMarketPlaceOrderCartOk = false;
                Constant.showDefaultAlert(getLifecycleActivity(), message, false, new DialogCallBack() {
                    @Override
                    public void onDismiss() {
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getLifecycleActivity(), "JSON_PARSE_ERR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Once the pax count is stored, the user moves on through goTOPayoutPage. A failure only shows
     * the server message.
     */
    private void parseUpdateNoOfPaxResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            String message = object.optString("message");
            if (status == 1) {
                goTOPayoutPage();
            } else {
                Constant.showDefaultAlert(getLifecycleActivity(), message, false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getLifecycleActivity(), "JSON_PARSE_ERR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached after the unit-number dialog is submitted. On success the flow continues to the
     * payout check in the same way as the pax reply.
     */
    private void parseSaveUnitResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            String message = object.optString("message");
            if (status == 1) {
                goTOPayoutPage();
            } else {
                Constant.showDefaultAlert(getLifecycleActivity(), message, false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getLifecycleActivity(), "JSON_PARSE_ERR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calling onResume reruns initalize, which reloads the cart unless a coupon reply is pending.
     * isCartAvailable is cleared after that call returns, which happens before the asynchronous
     * cart reply arrives.
     */
    private void parseClearCartResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String message = object.optString("message");
            if (object.getInt("status") == 1) {
                onResume();
                isCartAvailable = false;
            } else {
                Constant.showDefaultAlert(mContext, message, false);
            }
            // Rebuilds the options menu in both branches, so the clear-all item follows
            // isCartAvailable.
            mActivity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cart_clear latches: once a reply brings 1, later replies skip the clear-cart message for the
     * life of this fragment. is_hotel switches the unit dialog to room wording.
     */
    int cart_clear = 0, is_hotel = 0;
    /**
     * Rebuilds the whole cart screen from one reply. Any thrown exception ends the rebuild at that
     * point and is only printed, which leaves the widgets as far as they had been updated.
     */
    private void parseCartResponse(String response) {

        try {
            // Stops the pull-to-refresh spinner that the refresh listener started. It is posted
            // for the same reason the start was.
            if (swipeRefresh.isRefreshing()){
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });

            }
            progress_bar_layout.setVisibility(View.GONE);
            JSONObject object = new JSONObject(response);
            if (object.getInt("status") == 1) {

                // visible price if condition matches
                isPaymentLayoutHide = (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "SHOW_PRICE") == 0);


                // Checked only while the latch is still 0. Example: a reply with cart_clear 1
                // shows cart_message, and dismissing it clears the cart with code 121; later
                // replies skip this block even if they carry the key again.
                if (cart_clear == 0){
                    if (object.has("cart_clear")){
                        cart_clear = object.getInt("cart_clear");
                        String cart_message = object.getString("cart_message");
                        if (cart_clear == 1){
                            Constant.showDefaultAlert(mContext, cart_message, false, new DialogCallBack() {
                                @Override
                                public void onDismiss() {
                                    clearCart();
                                }
                            });
                        }
                    }
                }

                // Coupon section
                if (object.optInt("display_coupon_section") == 1){
                    ll_coupon_section.setVisibility(View.VISIBLE);
                }else{
                    ll_coupon_section.setVisibility(View.GONE);
                }

                // Removes the previous rows first, so repeated reloads do not stack duplicates.
                item_container.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // getJSONObject throws when data is missing. The catch at the end then stops the
                // rebuild after the progress layout has already been hidden.
                JSONObject data = object.getJSONObject("data");

                // Read from the top-level object, not from data. When it is 1, the delivery-type
                // radios, the takeaway calculation and the delivery wording are all replaced or
                // hidden further down.
                int is_foodfolks_cluster = object.optInt("is_foodfolks_cluster");

                // Promotion banner
                if (data.optJSONObject("banner") != null && !data.optJSONObject("banner").getString("url").isEmpty()){
                    ll_promotion.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(data.optJSONObject("banner").getString("url"), img_promotion, MyApplication.options_big);
                    img_promotion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                // The link is read when the banner is tapped, from the data of the
                                // reply that built it. An empty link does nothing.
                                String link = data.optJSONObject("banner").getString("link");
                                if (!link.isEmpty()){
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(link));
                                    startActivity(i);
                                }
                            } catch (Exception e) {
                                e .printStackTrace();
                            }

                        }
                    });
                }else{
                    ll_promotion.setVisibility(View.GONE);
                }

                // Needs both the section flag and a details object. The checkbox state comes from
                // details.is_greeting_card before the new listener is attached.
                if (data.optInt("greeting_card_section") == 1 && data.optJSONObject("details") != null){

                    ll_greeting_layout.setVisibility(View.VISIBLE);
                    if (data.getJSONObject("details").optInt("is_greeting_card") == 1){
                        checkbox_greeting.setChecked(true);
                    }else{
                        checkbox_greeting.setChecked(false);
                    }

                    checkbox_greeting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                            if (b){
                                // Sends only the greeting value, with an empty cutlery value.
                                saveCutleryOption("", "1");
                            }else{
                                saveCutleryOption("", "0");
                            }

                        }
                    });

                }else{
                    ll_greeting_layout.setVisibility(View.GONE);
                }

                is_marketplace = data.optInt("is_marketplace");
                is_whyq_premium = data.optInt("is_whyq_premium");

                // Shows the cutlery row when show_cutlery_option is 1. The switch and the
                // no-cutlery note follow is_cutlery.
                if (data.optInt("show_cutlery_option") == 1){
                    ll_cutlery.setVisibility(View.VISIBLE);

                    if (data.optInt("is_cutlery") == 1){
                        switch_cutlery.setChecked(true);
                        textViewNoCutlery.setVisibility(View.GONE);
                    }else{
                        switch_cutlery.setChecked(false);
                        textViewNoCutlery.setVisibility(View.VISIBLE);
                    }
                }else{
                    ll_cutlery.setVisibility(View.GONE);
                }
                // Attached whether or not the row is visible. Each toggle updates the note locally
                // and posts 1 or 0 for cutlery with an empty greeting value.
                switch_cutlery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b){
                            textViewNoCutlery.setVisibility(View.GONE);
                        }else{
                            textViewNoCutlery.setVisibility(View.VISIBLE);
                        }

                        saveCutleryOption("" + (b ? 1 : 0), "");
                    }
                });

                // Marketplace carts report a separate analytics event and show the delivery-type
                // radios, unless the cart belongs to a foodfolks cluster.
                if (is_marketplace == 1){
                    sendAnylaticToFacebook(mActivity, "WhyQ Android Marketplace Cart");

                    if (is_foodfolks_cluster == 1){
                        marketplace_layout.setVisibility(View.GONE);
                    }else{
                        marketplace_layout.setVisibility(View.VISIBLE);
                    }

                    // Example: self_pickup checks takeaway and hides the address. Either of the
                    // two delivery values checks delivery and shows it. Any other value, including
                    // empty, clears the radios and blocks payment until a type is saved.
                    String delivery_type = data.optString("delivery_type");
                    if (delivery_type.equalsIgnoreCase("self_pickup")){
                        isMarketPlaceOrderCartOk = true;
                        isMarketPlaceOrderTypeDelivery = false;
                        ll_address_component.setVisibility(View.GONE);
                        rb_takeaway.setChecked(true);
                    }else if (delivery_type.equalsIgnoreCase("vendor_delivery") || delivery_type.equalsIgnoreCase("whyq_delivery")){
                        rb_delivery.setChecked(true);
                        isMarketPlaceOrderCartOk = true;
                        ll_address_component.setVisibility(View.VISIBLE);
                        isMarketPlaceOrderTypeDelivery = true;
                    }else{
                        rg_market_place.clearCheck();
                        isMarketPlaceOrderCartOk = false;
                    }

                    // Fires on user choices. The isChecked tests skip the -1 callback from
                    // clearCheck. Each real choice posts the type through
                    // saveDeliveryTypeForMarketPlace.
                    rg_market_place.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {

                            if (i == R.id.rb_delivery && rb_delivery.isChecked()){
                                isMarketPlaceOrderTypeDelivery = true;
                                ll_address_component.setVisibility(View.VISIBLE);
                                saveDeliveryTypeForMarketPlace();
                            }else if (i == R.id.rb_takeaway && rb_takeaway.isChecked()){
                                isMarketPlaceOrderTypeDelivery = false;
                                ll_address_component.setVisibility(View.GONE);
                                saveDeliveryTypeForMarketPlace();
                            }
                            // Clears the error the pay button puts on the takeaway radio when no
                            // type was chosen.
                            rb_takeaway.setError(null);
                        }
                    });

                }else {
                    sendAnylaticToFacebook(mActivity, "WhyQ Android Cart");
                    marketplace_layout.setVisibility(View.GONE);
                }

                dinein_id = data.optInt("dinein_id");
                total_qty = data.optInt("total_qty");
                if (dinein_id > 0){
                    et_no_of_pax.setVisibility(View.VISIBLE);
                    // getString throws if a dine-in cart lacks no_of_pax, which ends the rebuild.
                    et_no_of_pax.setText(data.getString("no_of_pax"));
                }else{
                    et_no_of_pax.setVisibility(View.GONE);
                }

                // Stored for the pay button. When show_weekday_popup is 1, these texts and the
                // image go to FoodCourtController.showWeekdayPopup before payout.
                is_delaying = data.optInt("is_delaying");
                show_weekday_popup = data.optInt("show_weekday_popup");
                weekday_popup_text = data.optString("weekday_popup_text");
                delaying_message = data.optString("delaying_message");
                delaying_img = data.optString("delaying_img");


                // Refers to the same object as data. The later total and fee code, as well as the
                // pay and fee click handlers, read from it.
                JSONObject mainObj = data;

                // Replaced on each reply. Every later update, coupon, notes and delivery-type
                // request is built with this id.
                cart_id = data.getString("id");

                unit_no = data.optString("unit_no");
                floor_no = data.optString("floor_no");
                block_no = data.optString("block_no");
                area_id = data.optString("area_id");
                additional_remarks = data.optString("additional_details");


                // The amount comes from data but the text from the top-level object. A missing
                // amount gives NaN from optDouble, which is not above zero, so the row is hidden.
                if (data.optDouble("cashback_amount") > 0){
                    txt_cashback_text.setVisibility(View.VISIBLE);
                    txt_cashback_text.setText(object.optString("cashback_text"));
                }else{
                    txt_cashback_text.setVisibility(View.GONE);
                }

                if (data.optBoolean("show_save_address_box")){
                    checkbox_save_address.setVisibility(View.VISIBLE);
                }else{
                    checkbox_save_address.setVisibility(View.GONE);
                }

                // optString returns the text null for a JSON null, so these four fields are
                // normalised to empty strings. They later prefill the unit dialog and feed
                // saveAddress.
                if (unit_no.isEmpty() || unit_no.equalsIgnoreCase("null")){
                    unit_no = "";
                }

                if (floor_no.isEmpty() || floor_no.equalsIgnoreCase("null")){
                    floor_no = "";
                }

                if (block_no.isEmpty() || block_no.equalsIgnoreCase("null")){
                    block_no = "";
                }

                if (additional_remarks.isEmpty() || additional_remarks.equalsIgnoreCase("null")){
                    additional_remarks = "";
                }

                // The value is discarded, but getString still throws when the key is missing,
                // which ends the rebuild before any items are drawn.
                data.getString("is_residential");

                String time_label = data.getString("time_label");
                String time_diff_label = data.getString("time_diff_label");


                // Example: a time_label of 12:00 and a time_diff_label of 12:30 show as
                // 12:00-12:30.
                txt_delivery_time.setText(time_label + "-" + time_diff_label);

                txt_delivery_date.setText(data.getString("date_label"));

               is_hotel = data.optInt("is_hotel", 0);

                // These four reads only require the keys to be present; each missing key throws
                // and stops the rebuild.
                data.getString("time_label");
                data.getString("area_name");
                data.getString("area_delivery_point");
                data.getString("area_postal_code");

                // getString throws if order_type is absent. The value is used for fee rows,
                // goTOPayoutPage and showAlertOfOrderType.
                order_type = data.getString("order_type");

                String addressText = data.getString("address_text");
                // Example: a nickname of home shows HOME on one line and the address text below
                // it. An empty nickname or a literal null shows only the address.
                String nickname = data.getString("nickname").toUpperCase();

                if (nickname.isEmpty() || nickname.equalsIgnoreCase("null") || nickname == null) {
                    txt_address.setText(addressText);
                } else {
                    txt_address.setText(nickname + "\n" + addressText);
                }

                String totalQty = data.getString("total_qty");
                txt_order_qty_label.setText(getString(R.string.you_have_orders_in_your_cart, totalQty));

                // With no item array, or an empty one, the stored and shown cart counts are set to
                // 0 and the empty view replaces the content.
                JSONArray item_array = data.optJSONArray("items");
                if (item_array == null || item_array.length() == 0){

                    //update counter to zero
                    AppData.save(mContext, "CART_COUNT", 0);
                    ((HomeActivity)mContext).updateCartCounter(0);

                    content_layout.setVisibility(View.GONE);
                    empty_cart.setVisibility(View.VISIBLE);
                }else{

                    isCartAvailable = true;
                    content_layout.setVisibility(View.VISIBLE);
                    empty_cart.setVisibility(View.GONE);

                    // Reset before the loop, so a sold-out flag from an older reply does not block
                    // payment.
                    isItemSoldOut = false;
                    int arrayLength = item_array.length();
                    // Builds one row per item. Quantity, delete and notes handlers capture this
                    // item's id.
                    for (int i = 0; i < arrayLength; i++) {
                        JSONObject sub = item_array.getJSONObject(i);
                        final String itemId = sub.getString("id");
                        final String itemQty = sub.getString("item_qty");
                        // Inflated with the container for layout parameters but not attached. The
                        // row is added at the end, once it is fully filled.
                        final View view = inflater.inflate(R.layout.cell_cart_item, item_container, false);
                        TextView item_name = view.findViewById(R.id.txt_item_name);
                        TextView txt_stall_name = view.findViewById(R.id.txt_stall_name);
                        TextView txt_remove = view.findViewById(R.id.txt_remove);
                        TextView txt_price = view.findViewById(R.id.txt_price);
                        TextView txt_discount_price = view.findViewById(R.id.txt_discount_price);
                        final TextView txt_order_qty = view.findViewById(R.id.txt_order_qty);
                        final TextView txt_note = view.findViewById(R.id.txt_note);

                        TextView txt_sold_out = view.findViewById(R.id.txt_sold_out);

                        LinearLayout adon_layout = view.findViewById(R.id.adon_layout);
                        adon_layout.setVisibility(View.GONE);
                        adon_layout.removeAllViews();

                        // for item sold out check return
                        int sold_out = sub.optInt("sold_out");
                        if (sold_out == 1){
                            isItemSoldOut = true;
                            txt_sold_out.setVisibility(View.VISIBLE);
                            txt_sold_out.setText(sub.optString("sold_out_string"));
                        }else{
                            txt_sold_out.setVisibility(View.GONE);
                        }

                        // getString gives the text null for a JSON null addon. Any other value
                        // must be an array of groups with options, or getJSONArray throws.
                        if (!sub.getString("addon").equals("null")) {
                            adon_layout.setVisibility(View.VISIBLE);
                            JSONArray adon_array = sub.getJSONArray("addon");

                            for (int a = 0; a < adon_array.length(); a++) {
                                // Inflated with a null parent, so the root layout parameters in
                                // the XML are not applied until addView adds the view.
                                final View view_addon = inflater.inflate(R.layout.cell_adon_header, null);

                                TextView title = view_addon.findViewById(R.id.txt_title);
                                title.setText(adon_array.getJSONObject(a).getString("name"));
                                // Group names are set but hidden, so only the option lines are
                                // shown under the item.
                                title.setVisibility(View.GONE);

                                LinearLayout option_layout = view_addon.findViewById(R.id.option_layout);

                                JSONArray option_array = adon_array.getJSONObject(a).getJSONArray("options");
                                for (int i_option = 0; i_option < option_array.length(); i_option++) {
                                    final View option_view = inflater.inflate(R.layout.cell_options, null);
                                    TextView option_title = option_view.findViewById(R.id.txt_option_title);
                                    TextView txt_discount_price_addon = option_view.findViewById(R.id.txt_discount_price_addon);
                                    TextView option_price = option_view.findViewById(R.id.txt_option_price);

                                    // Options priced above zero show their price. Example: an
                                    // option_price of 1.50, an original of 2.00 and an item
                                    // quantity of 2 give the currency symbol with 1.50 x 2, with
                                    // the symbol and 2.00 struck through beside it.
                                    if (Double.parseDouble(option_array.getJSONObject(i_option).getString("option_price")) > 0) {
                                        if (isPaymentLayoutHide){
                                            option_price.setVisibility(View.INVISIBLE);
                                        }else{
                                            option_price.setVisibility(View.VISIBLE);
                                        }

                                        //show discounted amount
                                        if (Double.parseDouble(option_array.getJSONObject(i_option).getString("original_option_price")) > 0) {
                                            txt_discount_price_addon.setText(getString(R.string.currency_symbol).concat(option_array.getJSONObject(i_option).getString("original_option_price")));
                                            txt_discount_price_addon.setPaintFlags(txt_discount_price_addon.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            txt_discount_price_addon.setVisibility(View.VISIBLE);
                                        }else{
                                            txt_discount_price_addon.setVisibility(View.GONE);
                                        }

                                    } else {
                                        option_price.setVisibility(View.GONE);
                                    }

                                    option_title.setText(option_array.getJSONObject(i_option).getString("option_title"));
                                    // The line is built for every option, including those whose
                                    // price view has just been hidden.
                                    option_price.setText(getString(R.string.currency_symbol) + option_array.getJSONObject(i_option).getString("option_price") + " x " + itemQty);
                                    option_layout.addView(option_view);
                                }
                                adon_layout.addView(view_addon);
                            }
                        }

                        final LinearLayout qty_minus = view.findViewById(R.id.qty_minus);
                        final LinearLayout qty_plus = view.findViewById(R.id.qty_plus);

                        // Special users whose MULTIPLE_QUANTITIES setting is 0 cannot change
                        // quantities from the cart, because both buttons are hidden.
                        if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "MULTIPLE_QUANTITIES") == 0){
                            qty_minus.setVisibility(View.GONE);
                            qty_plus.setVisibility(View.GONE);
                        }else{
                            qty_minus.setVisibility(View.VISIBLE);
                            qty_plus.setVisibility(View.VISIBLE);
                        }

                        // Reads the shown quantity, adds one, updates the label at once and posts
                        // the new value. Code 135 then reloads the cart with the server's totals.
                        qty_plus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int qty = Integer.parseInt(txt_order_qty.getText().toString()) + 1;
                                txt_order_qty.setText(String.valueOf(qty));
                                onQtyChanged(String.valueOf(qty), itemId);
                            }
                        });

                        qty_minus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stops at 1: from 1 the new value 0 fails the test and nothing is
                                // sent. Removing an item goes through the remove link instead.
                                int qty = Integer.parseInt(txt_order_qty.getText().toString()) - 1;
                                if (qty > 0) {
                                    txt_order_qty.setText(String.valueOf(qty));
                                    onQtyChanged(String.valueOf(qty), itemId);
                                }
                            }
                        });

                        item_name.setText(sub.getString("item_name"));

                        // category icon for main, drinks, snacks and dessert
                        String  addon_stall_cat_id = sub.optString("addon_stall_cat_id");
                        // Category id 0 gives the main icon, 15 drinks, 16 snacks and 17 dessert.
                        // Any other id keeps the main icon set here.
                        int drawable = R.drawable.main_green;
                        switch (addon_stall_cat_id) {
                            case "0":
                                drawable = R.drawable.main_green;
                                break;
                            case "15":
                                drawable = R.drawable.drinks_green;
                                break;
                            case "16":
                                drawable = R.drawable.snacks_green;
                                break;
                            case "17":
                                drawable = R.drawable.dessert_green;
                                break;
                        }
                        item_name.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);

                        // Booking users see the item's order_date, passed through
                        // Constant.convertDateFormatToReverse, in place of the stall name.
                        if (Constant.checkIsBookingUser(mContext)){
                            txt_stall_name.setText(Constant.convertDateFormatToReverse(sub.getString("order_date")));
                        }else{
                            txt_stall_name.setText(sub.getString("stall_name"));
                            // A missing stall_id or item_id is caught here and only printed, so
                            // the row is still built.
                            try {
                                sub.getString("stall_id");
                                sub.getString("item_id");
                                txt_stall_name.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // An original_item_total above zero shows that amount struck through
                        // beside item_total. Otherwise the struck view is hidden and its paint
                        // flags are reset to 0.
                        if (sub.optDouble("original_item_total") > 0) {
                            txt_discount_price.setPaintFlags(txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            txt_price.setText(getString(R.string.currency_symbol)+ sub.getString("item_total"));
                            txt_discount_price.setVisibility(View.VISIBLE);
                            txt_discount_price.setText(mContext.getResources().getString(R.string.currency_symbol)+ sub.optString("original_item_total"));
                        }else{
                            txt_price.setText(getString(R.string.currency_symbol)+ sub.getString("item_total"));
                            txt_discount_price.setVisibility(View.GONE);
                            txt_discount_price.setPaintFlags(0);
                        }
                        txt_order_qty.setText(sub.getString("item_qty"));

                        String item_notes = sub.getString("item_notes");

                        if (item_notes.isEmpty()) {
                            txt_note.setVisibility(View.GONE);
                        } else {
                            txt_note.setVisibility(View.VISIBLE);

                            // Only the Note: prefix carries the black span. The appended notes use
                            // the view's default text colour.
                            Spannable S = new SpannableString("Note: ");
                            S.setSpan(new ForegroundColorSpan(Color.BLACK), 0, S.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txt_note.setText(S);
                            txt_note.append(item_notes);
                        }

                        txt_remove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens a confirmation dialog first. The delete is sent only after
                                // OK.
                                onItemDeleted(itemId);
                            }
                        });

                        final JSONArray finalItem_array = item_array;
                        // The row index is stored as the tag. On tap it is read back to fetch that
                        // item's notes from the array captured at build time, which is the one
                        // from the last reply.
                        txt_note.setTag("" + i);
                        txt_note.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    int position = Integer.parseInt(v.getTag().toString());
                                    String item_notes = finalItem_array.getJSONObject(position).getString("item_notes");
                                    showNotesEditAlert(item_notes, itemId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        if (isPaymentLayoutHide){
                            txt_price.setVisibility(View.INVISIBLE);
                        }else{
                            txt_price.setVisibility(View.VISIBLE);
                        }


                        item_container.addView(view);
                    }


                    //Cart Total Section
                    boolean isCouponApplied = Integer.parseInt(mainObj.getString("coupon_id")) > 0;

                    // Looked up in the fragment's root view held by the field, not in an item row;
                    // the loop's local view name no longer applies here.
                    TextView txt_coupon_discount = (TextView) view.findViewById(R.id.txt_coupon_discount);
                    TextView txt_sub_total = (TextView) view.findViewById(R.id.txt_sub_total);
                    TextView txt_discount_sub_total = (TextView) view.findViewById(R.id.txt_discount_sub_total);
                    TextView txt_delivery_total = (TextView) view.findViewById(R.id.txt_delivery_total);
                    TextView txt_take_away_total = (TextView) view.findViewById(R.id.txt_take_away_total);
                    TextView txt_grand_total = (TextView) view.findViewById(R.id.txt_grand_total);
                    TextView txt_coupon_desc = (TextView) view.findViewById(R.id.txt_coupon_desc);
                    final EditText promoCode = (EditText) view.findViewById(R.id.ed_promo_code);
                    TextView delivery_cal = (TextView) view.findViewById(R.id.delivery_cal);
                    TextView take_away_cal = (TextView) view.findViewById(R.id.take_away_cal);
                    final TextView txt_payment = (TextView) view.findViewById(R.id.txt_payment);
                    TextView txt_coupon_error = (TextView) view.findViewById(R.id.txt_coupon_error);

                    TextView delivery_label = (TextView) view.findViewById(R.id.delivery_label);
                    final RelativeLayout ll_delivery_fee = (RelativeLayout) view.findViewById(R.id.ll_delivery_fee);
                    final RelativeLayout ll_takeaway_layout = (RelativeLayout) view.findViewById(R.id.ll_takeaway_layout);
                    final RelativeLayout ll_takeaway_collection_fee = (RelativeLayout) view.findViewById(R.id.ll_takeaway_collection_fee);

                    final TextView takeaway_collection_cal = (TextView) view.findViewById(R.id.takeaway_collection_cal);
                    final TextView txt_takeaway_collection_total = (TextView) view.findViewById(R.id.txt_takeaway_collection_total);

                    final RelativeLayout unlocked_layout = (RelativeLayout) view.findViewById(R.id.unlocked_layout);
                    final TextView txt_unlocked = (TextView) view.findViewById(R.id.txt_unlocked);
                    final TextView txt_unlocked_amount = (TextView) view.findViewById(R.id.txt_unlocked_amount);

                    final RelativeLayout unlocked_layout_self_pickup = view.findViewById(R.id.unlocked_layout_self_pickup);
                    final TextView txt_unlocked_self_pickup = view.findViewById(R.id.txt_unlocked_self_pickup);
                    final TextView txt_unlocked_amount_self_pickup = view.findViewById(R.id.txt_unlocked_amount_self_pickup);

                    // For special users with PAYMENT set to 0, the pay button reads PLACE ORDER,
                    // and its handler places the order directly.
                    if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "PAYMENT") == 0) {
                        txt_payment.setText("PLACE ORDER");
                    }

                    if (! object.optString("delivery_lable_text").isEmpty()){
                        delivery_label.setText(Constant.fromHtml(object.optString("delivery_lable_text")));
                    }

                    // Parsed with parseDouble, so a non-numeric value throws. The final value is
                    // captured later for the delivery-fee calculation.
                    final double extra_discount = Double.parseDouble(mainObj.getString("extra_discount"));
                    String delivery_type = data.optString("delivery_type");
                    if (extra_discount > 0) {
                        txt_unlocked_amount.setText(getString(R.string.currency_symbol) + mainObj.getString("extra_discount"));
                        txt_unlocked_amount_self_pickup.setText(getString(R.string.currency_symbol) + mainObj.getString("extra_discount"));
                        txt_unlocked.setText(object.optString("extra_discount_text").toUpperCase());
                        txt_unlocked_self_pickup.setText(object.optString("extra_discount_text").toUpperCase());

                        // With a discount, the unlocked row under the delivery fee appears only
                        // for the delivery type compared here. Any other type uses the self-pickup
                        // unlocked row.
                        if (delivery_type.equalsIgnoreCase("whyq_delivery")){
                            unlocked_layout_self_pickup.setVisibility(View.GONE);
                            unlocked_layout.setVisibility(View.VISIBLE);
                        }else{
                            unlocked_layout_self_pickup.setVisibility(View.VISIBLE);
                            unlocked_layout.setVisibility(View.GONE);
                        }

                    }else {
                        unlocked_layout.setVisibility(View.GONE);
                        unlocked_layout_self_pickup.setVisibility(View.GONE);
                    }

                    // A simple order shows the delivery-fee row. A takeaway order shows the
                    // collection-fee row instead. Any other value leaves both rows as they were,
                    // and the fee test further down can still override the delivery row.
                    if (order_type.equalsIgnoreCase("simple")) {
                        ll_delivery_fee.setVisibility(View.VISIBLE);
                        ll_takeaway_collection_fee.setVisibility(View.GONE);
                    } else if (order_type.equalsIgnoreCase("takeaway")) {
                        ll_delivery_fee.setVisibility(View.GONE);
                        ll_takeaway_collection_fee.setVisibility(View.VISIBLE);

                        // Example: a total_qty of 3 and a per-item fee of 0.50 give (3x followed
                        // by the currency symbol and 0.50).
                        takeaway_collection_cal.setText("(" + mainObj.getString("total_qty") + "x" + getString(R.string.currency_symbol) + mainObj.getString("takeaway_collection_fee_per_item")  + ")");
                        txt_takeaway_collection_total.setText(getString(R.string.currency_symbol) + mainObj.getString("total_takeaway_collection_fee"));

                        // A waived fee is struck through. Otherwise only the strike flag is
                        // removed, because the view is reused across reloads.
                        if (Integer.parseInt(mainObj.getString("is_takeaway_collection_fee_waived")) == 1) {
                            txt_takeaway_collection_total.setPaintFlags(txt_takeaway_collection_total.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            txt_takeaway_collection_total.setPaintFlags(txt_takeaway_collection_total.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }

                    // Cleared on each rebuild, so a typed code does not linger after a reply.
                    promoCode.setText("");

                    final TextView txt_coupon_action = (TextView) view.findViewById(R.id.txt_coupon_action);
                    // The handler captures the isCouponApplied value from this reply. When a
                    // coupon is applied, the button asks to remove it; otherwise it applies the
                    // typed code, and an empty field only shows a snackbar.
                    txt_coupon_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideSoftKeyboard();
                            if (isCouponApplied) {
                                onCouponRemoved();
                            } else {
                                String couponCode = promoCode.getText().toString().trim();
                                if (couponCode.isEmpty()) {
                                    Constant.showSnackBar(mActivity, getString(R.string.coupon_field_is_empty));
                                } else {
                                    onCouponApplied(couponCode);
                                }

                            }
                        }
                    });

                    // Only requires the key: a missing delivery_fee_per_item throws and stops the
                    // rebuild.
                    mainObj.getString("delivery_fee_per_item");
                    String takeaway_charge_per_item = mainObj.getString("takeaway_charge_per_item");

                    // The GST label shows when gst_total is non-empty and parses above zero. A
                    // non-numeric value throws.
                    if (!mainObj.optString("gst_total").isEmpty() && Double.parseDouble(mainObj.optString("gst_total")) > 0){
                        label_gst.setVisibility(View.VISIBLE);
                        label_gst.setText(mainObj.optString("gst_text"));
                    }else{
                        label_gst.setVisibility(View.GONE);
                    }

                    // Marketplace and premium carts hide both delivery explanations. Other carts
                    // show each text only when the server sent one.
                    if (is_marketplace == 1){
                        txt_delivery_charge_exp.setVisibility(View.GONE);
                        delivery_cal.setVisibility(View.GONE);
                    }else if (is_whyq_premium == 1){
                        txt_delivery_charge_exp.setVisibility(View.GONE);
                        delivery_cal.setVisibility(View.GONE);
                    }else{
                        String delivery_fee_text_value = mainObj.optString("delivery_fee_text_value");
                        String delivery_fee_text = mainObj.optString("delivery_fee_text");
                        if (delivery_fee_text_value.isEmpty()){
                            delivery_cal.setVisibility(View.GONE);
                        }else{
                            delivery_cal.setVisibility(View.VISIBLE);
                            delivery_cal.setText(delivery_fee_text_value);
                        }

                        if (delivery_fee_text.isEmpty()){
                            txt_delivery_charge_exp.setVisibility(View.GONE);
                        }else{
                            txt_delivery_charge_exp.setVisibility(View.VISIBLE);
                            txt_delivery_charge_exp.setText(delivery_fee_text);
                        }
                    }

                    if (is_foodfolks_cluster == 1){
                        take_away_cal.setVisibility(View.GONE);
                    }else{
                        take_away_cal.setVisibility(View.VISIBLE);
                        // Example: a total_qty of 2 and a per-item charge of 0.30 give (2x
                        // followed by the currency symbol and 0.30).
                        take_away_cal.setText("(" + mainObj.getString("total_qty") + "x" + getString(R.string.currency_symbol) + takeaway_charge_per_item + ")");
                    }


                    // A positive original_cart_sub_total is shown struck through next to
                    // cart_sub_total. A missing or zero value hides the struck view.
                    if (!mainObj.optString("original_cart_sub_total").isEmpty() && Double.parseDouble(mainObj.optString("original_cart_sub_total")) > 0) {
                        txt_discount_sub_total.setVisibility(View.VISIBLE);
                        txt_discount_sub_total.setText(getString(R.string.currency_symbol) + mainObj.getString("original_cart_sub_total"));
                        txt_discount_sub_total.setPaintFlags(txt_discount_sub_total.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        txt_sub_total.setText(getString(R.string.currency_symbol) + mainObj.getString("cart_sub_total"));
                    } else {
                        txt_sub_total.setText(getString(R.string.currency_symbol) + mainObj.getString("cart_sub_total"));
                        txt_discount_sub_total.setVisibility(View.GONE);
                    }

                    txt_take_away_total.setText(getString(R.string.currency_symbol) + mainObj.getString("total_takeaway_charge"));
                    txt_grand_total.setText(getString(R.string.currency_symbol) + mainObj.getString("cart_total"));


                    // Example with the discount on the platform delivery type: a fee of 3.00 and a
                    // discount of 5.00 give -2.00, shown as a minus sign, the currency symbol and
                    // 2.00; a fee of 5.00 and a discount of 2.00 give the symbol and 3.00. A fee
                    // of 0 hides the row.
                    if (mainObj.optDouble("total_delivery_fee") == 0) {
                        ll_delivery_fee.setVisibility(View.GONE);
                    } else {
                        if (extra_discount > 0 && delivery_type.equalsIgnoreCase("whyq_delivery")){
                            // The difference is cast to float and formatted to two decimals. A
                            // negative result is shown as its absolute value with a leading minus
                            // sign.
                            float total = (float) (mainObj.optDouble("total_delivery_fee") - extra_discount);
                            if (total < 0){
                                total = Math.abs(total);
                                txt_delivery_total.setText("-".concat(getString(R.string.currency_symbol) + String.format("%.2f",total)));
                            }else{
                                txt_delivery_total.setText(getString(R.string.currency_symbol) + String.format("%.2f",total));
                            }

                        }else{
                            txt_delivery_total.setText(getString(R.string.currency_symbol) + mainObj.getString("total_delivery_fee"));
                        }
                        ll_delivery_fee.setVisibility(View.VISIBLE);
                    }


                    // The takeaway charge row hides only when the charge is exactly 0. A missing
                    // value gives NaN, which keeps the row visible.
                    if (mainObj.optDouble("total_takeaway_charge") == 0) {
                        ll_takeaway_layout.setVisibility(View.GONE);
                    } else {
                        ll_takeaway_layout.setVisibility(View.VISIBLE);
                    }

                    // A non-zero takeaway_pickup_id switches the labels to collection wording,
                    // replaces the address with the pickup title and hides the save-address box.
                    if (mainObj.optInt("takeaway_pickup_id") != 0){
                        label_delivery_time.setText(R.string.collection_time);
                        label_delivery_date.setText(R.string.collection_date);
                        txt_address.setText(mainObj.getString("takeaway_pickup_title"));
                        checkbox_save_address.setVisibility(View.GONE);
                    }else{
                        if (is_foodfolks_cluster == 1){
                            label_delivery_time.setText(R.string.pickup_time);
                            label_delivery_date.setText(R.string.pickup_date);
                        }else{
                            label_delivery_time.setText(R.string.delivery_time);
                            label_delivery_date.setText(R.string.delivery_date);
                        }
                    }

                    // The coupon discount becomes INVISIBLE, keeping its space, whenever the reply
                    // carries a cashback_text.
                    if (object.optString("cashback_text").isEmpty()){
                        txt_coupon_discount.setVisibility(View.VISIBLE);
                    }else{
                        txt_coupon_discount.setVisibility(View.INVISIBLE);
                    }

                    // An applied coupon shows its discount in green with a leading minus sign.
                    // Otherwise the amount is shown unsigned in the normal text colour.
                    if (isCouponApplied) {
                        txt_coupon_discount.setTextColor(Constant._getColor(R.color.green_wallet, mContext));
                        txt_coupon_discount.setText("-" + getString(R.string.currency_symbol) + mainObj.getString("coupon_discount_amount"));
                    } else {
                        txt_coupon_discount.setText(getString(R.string.currency_symbol) + mainObj.getString("coupon_discount_amount"));
                        txt_coupon_discount.setTextColor(Constant._getColor(R.color.text_view_color, mContext));
                    }

                    // handle small order fee
                    if (mainObj.has("small_order_fee")) {
                        if (Double.parseDouble(mainObj.getString("small_order_fee")) > 0) {
                            ll_small_order.setVisibility(View.VISIBLE);
                            txt_small_order_fee.setText(getString(R.string.currency_symbol) + mainObj.getString("small_order_fee"));

                            txt_small_order_fee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        Constant.showDefaultAlert(mContext, mainObj.getString("small_order_msg"), false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            ll_small_order.setVisibility(View.GONE);
                        }
                    }

                    // handle service charge fee
                    if (mainObj.has("service_charge")) {
                        if (Double.parseDouble(mainObj.getString("service_charge")) > 0) {
                            ll_service_charge.setVisibility(View.VISIBLE);
                            txt_service_charge_fee.setText(getString(R.string.currency_symbol) + mainObj.getString("service_charge"));
                            txt_service_charge_fee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        Constant.showDefaultAlert(mContext, mainObj.getString("service_fee_msg"), false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            ll_service_charge.setVisibility(View.GONE);
                        }
                    }

                    // A coupon_not_exist text takes priority and shows in red. Otherwise an
                    // applied coupon shows its title in green, and with neither the line is
                    // hidden.
                    String coupon_not_exist = "";
                    if (mainObj.has("coupon_not_exist")) {
                        coupon_not_exist = mainObj.getString("coupon_not_exist");
                    }

                    if (!coupon_not_exist.isEmpty()) {
                        txt_coupon_error.setVisibility(View.VISIBLE);
                        txt_coupon_error.setText(coupon_not_exist);
                        txt_coupon_error.setTextColor(Constant._getColor(R.color.red, mContext));
                    } else if (isCouponApplied && coupon_not_exist.isEmpty()) {
                        txt_coupon_error.setVisibility(View.VISIBLE);
                        txt_coupon_error.setText(mainObj.getString("coupon_title"));
                        txt_coupon_error.setTextColor(Constant._getColor(R.color.green_wallet, mContext));
                    } else {
                        txt_coupon_error.setVisibility(View.GONE);
                    }

                    // With a coupon applied, the entry field is swapped for the code text and the
                    // action reads remove. Without one, the field and the apply action return.
                    if (isCouponApplied) {
                        txt_coupon_desc.setText(mainObj.getString("coupon_code"));
                        txt_coupon_desc.setVisibility(View.VISIBLE);
                        promoCode.setVisibility(View.GONE);
                        txt_coupon_action.setText(R.string.remove);
                    } else {
                        txt_coupon_desc.setVisibility(View.GONE);
                        promoCode.setVisibility(View.VISIBLE);
                        txt_coupon_action.setText(R.string.apply);
                    }

                    // Runs the checks in a fixed order, and the first one that matches decides.
                    // Fields set by this reply are read when the button is tapped, so a reload
                    // between the build and the tap changes the outcome.
                    txt_payment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!isItemSoldOut){

                                int checkedRadioButtonId = rg_market_place.getCheckedRadioButtonId();

                                // Example: a marketplace cart with no radio checked gets the alert
                                // and an error on the takeaway radio. The radio listener clears
                                // that error on the next choice.
                                if (is_marketplace == 1 && checkedRadioButtonId == -1) {
                                    Constant.showDefaultAlert(mContext, "Please select Delivery type", false);
                                    rb_takeaway.setError("Please select Delivery type");
                                }else if (is_marketplace == 1 && !isMarketPlaceOrderCartOk){
                                    Constant.showDefaultAlert(mContext, isMarketPlaceOrderErrorMessage, false);
                                }
                                else if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "PAYMENT") == 0) {
                                    placeOrderForRakuten();
                                } else {
                                    try {
                                        // Example: a pax of 4 with a total_qty of 3 shows the
                                        // toast. A pax of 3 is posted with code 193, and its reply
                                        // continues to payout.
                                        if (dinein_id > 0) {
                                            if (checkDineInPaxCondition()) {
                                                updateNoOfPaxInCart();
                                            } else {
                                                Toast.makeText(mContext, "Number of pax can not be higher than number of meals.", Toast.LENGTH_LONG).show();
                                            }
                                        }else if (!Constant.checkIsSpecialUser(mContext) && mainObj.has("show_unit_box") && mainObj.getInt("show_unit_box") == 1) {
                                            if (isMarketPlaceOrderTypeDelivery){
                                                int show_hang_on_door = mainObj.optInt("show_hang_on_door");
                                                String hang_on_door_text = mainObj.optString("hang_on_door_text");

                                                String alternatePhoneNo = mainObj.getString("alternate_mobile_no");
                                                // Turns an empty or literal null alternate number
                                                // into an empty string before it prefills the
                                                // dialog. A missing key throws and is caught below.
                                                if (alternatePhoneNo.isEmpty() || alternatePhoneNo.equalsIgnoreCase("null")){
                                                    alternatePhoneNo = "";
                                                }
                                                showUnitNoAlert(unit_no, floor_no, block_no, additional_remarks, alternatePhoneNo, show_hang_on_door, hang_on_door_text, is_hotel);
                                            }else{
                                                goTOPayoutPage();
                                            }
                                        }else if(show_weekday_popup == 1){
                                            // The weekday popup is shown before payout. Payout
                                            // runs only from the popup's onSubmit callback.
                                            new FoodCourtController(mContext, mActivity).showWeekdayPopup(weekday_popup_text, is_delaying, delaying_message, delaying_img, new FoodCourtControllerInterface() {
                                                @Override
                                                public void onSubmit() {
                                                    goTOPayoutPage();
                                                }
                                            });
                                        }else {
                                            goTOPayoutPage();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }else{
                                Constant.showDefaultAlert(mContext, "Few item(s) in your cart have been sold out. Please update your cart.", false);
                            }

                        }
                    });
                }
            } else {
                // A status other than 1 zeroes the stored and shown cart counts and shows the
                // empty view. The content layout stays hidden from initalize.
                AppData.save(mContext, "CART_COUNT", 0);
                ((HomeActivity)mContext).updateCartCounter(0);
                empty_cart.setVisibility(View.VISIBLE);
                isCartAvailable = false;
            }

            // special users: address, date and time hidden, payment layout depends on settings
            if (Constant.checkIsSpecialUser(mContext)){
                txt_address.setVisibility(View.GONE);
                ll_delivey_date.setVisibility(View.GONE);
                ll_delivey_time.setVisibility(View.GONE);
                checkbox_save_address.setVisibility(View.GONE);
                if (AppData.getInt(mContext, "PAYMENT") == 1){
                    payment_layout.setVisibility(View.VISIBLE);
                }else{
                    payment_layout.setVisibility(View.GONE);
                }

            }else{
                payment_layout.setVisibility(View.VISIBLE);
                ll_delivey_date.setVisibility(View.VISIBLE);
                ll_delivey_time.setVisibility(View.VISIBLE);
                txt_address.setVisibility(View.VISIBLE);
            }


            // Rebuilds the options menu, so the clear-all entry follows the isCartAvailable value
            // this reply produced.
            mActivity.invalidateOptionsMenu();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with total_qty 3, a pax of 3 passes and 4 fails, while 0 passes. Empty text fails,
     * and non-numeric text throws NumberFormatException out to the pay handler.
     */
    private boolean checkDineInPaxCondition() {
        String no_of_pax = et_no_of_pax.getText().toString().trim();
        return  (no_of_pax.isEmpty() == false && Integer.parseInt(no_of_pax) <= total_qty);
    }

    /**
     * The parameters shadow the fields of the same names. The dialog prefills from them, and on
     * submit it sends the typed values; the fields only change on the next cart reply.
     */
    private void showUnitNoAlert(String unit_no, String floor_no, String block_no, String remarks, String alternatePhoneNo, int show_hang_on_door, String hang_on_door_text, int is_hotel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.resedential_delivery_popup, null);
        builder.setView(view);

        final EditText et_unit_no = view.findViewById(R.id.et_unit_no);
        final EditText et_floor_no = view.findViewById(R.id.et_floor_no);
        final EditText et_block_no = view.findViewById(R.id.et_block_no);
        final EditText et_mobile_no = view.findViewById(R.id.et_mobile_no);
        final EditText et_addition_remark = view.findViewById(R.id.et_addition_remark);
        final CheckBox cb_hang = view.findViewById(R.id.cb_hang);
        final TextView label_please_tell = view.findViewById(R.id.lable_please_tell);

        // The hang-on-door checkbox appears only when the reply asked for it, using the server's
        // text. An unticked or hidden box sends 0.
        if(show_hang_on_door == 1){
            cb_hang.setVisibility(View.VISIBLE);
            cb_hang.setText(hang_on_door_text);
        }else{
            cb_hang.setVisibility(View.GONE);
        }

        // Hotel carts get room-number hints and wording. Other carts get unit wording, and the
        // validation toast below follows the same choice.
        if(is_hotel == 1){
            et_unit_no.setHint(mContext.getResources().getString(R.string.room_no_));
            label_please_tell.setText(mContext.getString(R.string.please_tell_us_your_room_amp_floor_number_we_will_deliver_to_your_doorstep));
        }else{
            et_unit_no.setHint(mContext.getResources().getString(R.string.unit_no_));
            label_please_tell.setText(mContext.getString(R.string.please_tell_us_your_unit_amp_floor_number_we_will_deliver_to_your_doorstep));
        }

        et_unit_no.setText(unit_no);
        et_floor_no.setText(floor_no);
        et_block_no.setText(block_no);
        et_addition_remark.setText(remarks);

        et_mobile_no.setText(alternatePhoneNo); // update alternate mobile no

        final TextView txt_submit = view.findViewById(R.id.txt_submit);
        // The dialog is created before the listener is attached, so the submit handler can dismiss
        // it.
        final AlertDialog dialog = builder.create();
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String unit_no = et_unit_no.getText().toString().trim();
                String floor_no = et_floor_no.getText().toString().trim();
                String block_no = et_block_no.getText().toString().trim();
                String mobileNo = et_mobile_no.getText().toString().trim();
                String remarks = et_addition_remark.getText().toString().trim();

                int hang_on_door = cb_hang.isChecked() ? 1 :  0;

                // Example: all three fields empty shows a toast and keeps the dialog open. Block
                // 12 alone is accepted, closes the dialog and posts the update with code 138.
                if (unit_no.isEmpty() && floor_no.isEmpty() && block_no.isEmpty()) {
                    if(is_hotel == 1){
                        Toast.makeText(mContext, getString(R.string.room_block_alert), Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(mContext, getString(R.string.unit_block_alert), Toast.LENGTH_LONG).show();

                    }
                } else {
                    //call update api call.
                    dialog.dismiss();
                    updateUnitNumber(unit_no, floor_no, cart_id, block_no, remarks, mobileNo, hang_on_door);
                }
            }
        });

        dialog.show();

    }


    /**
     * Tab type 1 with a takeaway order, or 2 with a simple order, shows a confirmation first.
     * Every other combination opens the payout fragment directly.
     */
    private void goTOPayoutPage() {

        if (MyApplication.HOME_TAB_TYPE == 1 && order_type.equalsIgnoreCase("takeaway")){
            showAlertOfOrderType();
        }else if (MyApplication.HOME_TAB_TYPE == 2 && order_type.equalsIgnoreCase("simple")){
            showAlertOfOrderType();
        }
        else{
            displayFragment("PAYOUT_FRAGMENT", null);
        }
    }

    /**
     * Sends the raw pax text under code 193. parseUpdateNoOfPaxResponse continues to payout when
     * it succeeds.
     */
    private void updateNoOfPaxInCart(){
        RequestParams params = new CmdFactory(mContext).updateNoOfPaxInCart(et_no_of_pax.getText().toString());
        sendDataOnServer(params, MyApplication.UPDATE_NO_OF_PAX_CART, WhyQWebService.POST, 193, true);
    }

    /**
     * The command takes cart_id second and floor_no third, unlike this method's parameter order,
     * so keep them aligned when editing.
     */
    private void updateUnitNumber(String unit_no, String floor_no, String cart_id, String block_no,String remarks, String mobileNo, int hang_on_door) {

        RequestParams params = new RequestParams(new CmdFactory(mContext).updateUnitNumberInCart(unit_no, cart_id, floor_no, block_no, remarks, mobileNo, String.valueOf(hang_on_door)));
        sendDataOnServer(params, MyApplication.UPDATE_UNIT_NO_CART, WhyQWebService.POST, 138, true);
    }

    /**
     * Done sends the text untrimmed, even when it is empty, under code 136. Cancel only closes the
     * dialog.
     */
    private void showNotesEditAlert(String item_notes, final String itemId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.edit_note_alert, null);
        builder.setView(view);
        final EditText edt = view.findViewById(R.id.edit1);
        edt.setText(item_notes);

        builder.setTitle(R.string.app_name);
        builder.setMessage("Edit Notes");

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String notes = edt.getText().toString();
                editNotes(notes, itemId);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * The message names the cart's order type through cart_alert_text. The onDismiss callback
     * opens the payout fragment.
     */
    private void showAlertOfOrderType() {

        String message = "";
        if (order_type.equalsIgnoreCase("simple")){
            String hometext = getString(R.string.txt_home_delivery);
            message = getString(R.string.cart_alert_text, hometext);
        }else if (order_type.equalsIgnoreCase("takeaway")){
            String hometext = getString(R.string.txt_home_takeaway);
            message = getString(R.string.cart_alert_text, hometext);
        }

        Constant.showDefaultAlertWithCancel(mContext, message, false, new DialogCallBack() {
            @Override
            public void onDismiss() {
                displayFragment("PAYOUT_FRAGMENT", null);
            }
        });
    }

    /**
     * The status is read as a string and parsed. The message is toasted and the cart reloaded
     * whatever the status. Every response clears the coupon flag.
     */
    private void parseCouponResponse(String response) {
        isCommingFromCoupon = false;
        try {
            JSONObject object = new JSONObject(response);
            // The status is read as a string and parsed. A non-numeric status throws, shows the
            // exception message in a toast and skips the reload.
            int status = Integer.parseInt(object.getString("status"));
            String message = object.optString("message");
            if (status == 1) {
                isCommingFromCoupon = false;
            }
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            getCartData(true);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A successful edit reloads the cart with progress shown. A failure shows the server message,
     * and a parse error toasts the exception message.
     */
    private void parseEditNotesResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int status = Integer.parseInt(object.getString("status"));
            String message = object.optString("message");
            if (status == 1) {
                getCartData(true);
            } else {
                Constant.showDefaultAlert(mContext, message, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseSaveAddressResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int status = Integer.parseInt(object.getString("status"));
            String message = object.optString("message");
            // On success, both the nickname input and the save-address checkbox are hidden, so the
            // same address is not offered again until a reply shows the box.
            if (status == 1) {
                address_layout.setVisibility(View.GONE);
                checkbox_save_address.setVisibility(View.GONE);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            } else {
                Constant.showDefaultAlert(mContext, message, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog cannot be cancelled by touching outside it. The second setTitle replaces the
     * first, and OK sends the delete action with an empty quantity under code 135.
     */
    public void onItemDeleted(final String id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setTitle(R.string.are_you_sure_delete_item);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RequestParams params = new RequestParams(new CmdFactory(mContext).createUpdateQtyCmd(cart_id, id, ACTION[1], ""));
                sendDataOnServer(params, MyApplication.UPDATE_QTY, WhyQWebService.POST, 135, true);
            }
        });

        builder.setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Shared by quantity change, item delete and coupon removal. A cart_count in the reply updates
     * the stored count and the host badge before the cart is reloaded.
     */
    private void parseUpdateResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            String message = object.optString("message");
            if (status == 1) {
                if (object.has("cart_count")){
                    AppData.save(mContext, "CART_COUNT", object.getInt("cart_count"));
                    ((HomeActivity)mContext).updateCartCounter(object.getInt("cart_count"));
                }

                getCartData(true);
            } else {
                Constant.showDefaultAlert(mContext, message, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the update action with the new quantity for one item under code 135. It is called from
     * the plus and minus buttons of each row.
     */
    public void onQtyChanged(String qty, String menuId) {
        RequestParams params = new RequestParams(new CmdFactory(mContext).createUpdateQtyCmd(cart_id, menuId, ACTION[0], qty));
        sendDataOnServer(params, MyApplication.UPDATE_QTY, WhyQWebService.POST, 135, true);
    }

    /**
     * Used both by the inline promo field and by the ApplyCoupon result. It is sent with the
     * cart_id of the last reply under code 134.
     */
    public void onCouponApplied(String couponCode) {
        RequestParams params = new RequestParams(new CmdFactory(mContext).couponParam(couponCode, cart_id));
        sendDataOnServer(params, MyApplication.COUPON_CODE, WhyQWebService.POST, 134, true);
    }

    /**
     * Removal goes under code 135, so its reply is handled by parseUpdateResponse and reloads the
     * cart, not by parseCouponResponse.
     */
    public void onCouponRemoved() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setTitle(R.string.are_you_sure_coupon_remove);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RequestParams params = new RequestParams(new CmdFactory(mContext).createRemoveCouponCmd(cart_id));
                sendDataOnServer(params, MyApplication.REMOVE_COUPON, WhyQWebService.POST, 135, true);
            }
        });

        builder.setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Reached from the clear_all menu item. It asks for confirmation before clearCart runs.
     */
    public void clearAllItem(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setTitle(R.string.are_you_sure_delete_all_item);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCart();
            }
        });

        builder.setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Called after the clear-all confirmation and after the cart_clear message is dismissed. Its
     * reply goes to parseClearCartResponse under code 121.
     */
    public void clearCart() {
        RequestParams params = new RequestParams(new CmdFactory(mContext).clearAllItem());
        sendDataOnServer(params, MyApplication.CLEAR_CART, WhyQWebService.POST, 121, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        if (isCartAvailable){
            inflater.inflate(R.menu.menu_cart, menu);
        }else{
            inflater.inflate(R.menu.empty_menu, menu);
        }
        setToolbarTitle(false, R.string.toolbar_my_cart);
        setFooterTab(TabType.CART);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.clear_all:
                clearAllItem();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the food menu fragment for the given stall and item, with the menu image shown and
     * isTakeAway set to false.
     */
    public void onStallNameClicked(String stallId, String itemId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("stall_id", stallId);
            bundle.putString("item_id", itemId);
            bundle.putBoolean("show_menu_image", true);
            bundle.putBoolean("isTakeAway",false);
            displayFragment("FOOD_MENU_FRAGMENT", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
