/*
 * Runs the shopping cart screen: it fetches the cart from the server, draws one row per item,
 * fills in fees, discounts, coupon and delivery details, and lets the user change quantities,
 * notes, add-ons, optional items, the coupon, the delivery slot and the cutlery choice before
 * going on to payment. Every server call goes through sendDataOnServer with a numeric request
 * code, and onSuccess routes each reply by that code to a parse method. Most edits get back a full
 * cart, which parseCartResponse redraws. The last raw cart reply is kept in cartResponse, so it
 * can be redrawn after a failed update and handed to the payout screen. Values copied out during a
 * redraw, such as cart_id, food_court_id and cartItemId, are read later by click handlers, so a
 * cart has to be loaded before those actions work. Boolean flags link the lifecycle callbacks and
 * the bottom sheets, so that reloads and sheets are not doubled.
 */
package sg.raldavan.users.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.applycoupon.ui.ApplyCouponActivity;
import sg.raldavan.users.adapter.AddModeItemsCartAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.AddItemInterface;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.FoodCourtController;
import sg.raldavan.users.controller.TimeSlotDialogSelectedListner;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.controller.WelcomeScreenBottomSheetInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.model.ReqModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Receives every server reply through WebserviceInterface.onSuccess. The host activity must be a
 * HomeActivity, because several reply handlers cast the context to it to update the cart badge or
 * to show bottom sheets.
 */
public class CartFragmentNewDesign extends BaseFragment implements WebserviceInterface {

    /**
     * Passed to WebserviceExecutor with every request as the caller tag.
     */
    final String TAG = this.getClass().getName();
    /**
     * Actions for the quantity command: index 0 is sent by onQtyChanged with a new count, and
     * index 1 by onItemDeleteRequest with an empty count.
     */
    final String[] ACTION = {"update", "delete"};
    /**
     * Request code for ApplyCouponActivity; onActivityResult acts on this code and ignores any
     * other.
     */
    final int APPLY_COUPON_REQUEST_CODE = 50001;
    TextView txt_delivery_time, label_gst;
    ImageView imageViewClearCart;
    TextView txt_delivery_date;
    LottieAnimationView animationViewClearCart;
    TextView label_delivery_date, label_delivery_time;
    TextView textViewDeliveryPerson,txt_address;
    PopupWindow mypopupWindow;
    TextView txt_order_now;
    CheckBox checkbox_save_address,checkbox_greeting;
    LinearLayout address_layout;
    EditText et_address_title;
    ConstraintLayout bottom_payment_layout;
    ConstraintLayout promo_layout,total_price_layout;
    ConstraintLayout constraintLayoutPromotion;
    LinearLayout payment_layout;
    ConstraintLayout constraintLayoutAddressComponent,content_layout;
    ImageView imageViewEditAddress,imageViewEditDeliveryDateTime;
    LinearLayout item_container;
    ConstraintLayout constraintLayoutEmptyCart;
    TextView txt_save_address, txt_place_order, textViewApplyPromo;
    CardView cardViewPromoApplied;
    ConstraintLayout constraintLayoutApplyPromo;
    SwipeRefreshLayout swipeRefresh;
    View view;
    AspectRatioImageView img_promotion;
    LinearLayout linearLayoutAddMoreItems;
    ConstraintLayout constraintLayoutGreetingLayout, constraintLayoutDeliveryDateTime;
    ConstraintLayout constraintLayoutSmallOrder;
    ConstraintLayout constraintLayoutServiceCharge;
    RecyclerView recyclerViewAddMoreItems;
    TextView txt_cashback_text, txt_small_order_fee, txt_service_charge_fee;
    /**
     * Raw JSON of the cart row whose name was last tapped for add-on editing.
     * parseMenuCartResponse passes it to the add-on dialog and reads its id when the edited item
     * is saved.
     */
    JSONObject cartItemObject;
    WebserviceExecutor webserviceExecutor;
    LinearLayout progress_bar_layout;
    /**
     * Copied from the total_qty of the latest cart reply at each redraw.
     */
    int total_qty = 0;
    ConstraintLayout constraintLayoutCutlery;
    TextView textViewNoCutlery;
    SwitchMaterial switch_cutlery, switchContactLessDelivery;
    /**
     * Values copied from the last cart reply. cart_id and the address parts feed later requests.
     * cartItemId is shared by the optional-item flows and is reset to empty at the start of each
     * item redraw, so it must be set again by the row that starts an optional-item action.
     */
    String cartItemId = "", cart_id = "", additional_remarks = "", area_id = "", block_no = "", unit_no = "", floor_no = "", order_type = "";
    /**
     * Weekday-popup settings from the last cart reply, read by the place-order handler;
     * show_weekday_popup of 1 puts the popup in front of the payout screen.
     */
    int is_delaying = 0, show_weekday_popup = 0, is_whyq_premium = 0;
    String weekday_popup_text = "", delaying_message = "", delaying_img = "", whyq_premium_stall_id = "";
    /**
     * isCommingFromCoupon is set by onActivityResult and cleared by parseCouponResponse; while it
     * is true, initalize skips the reload. isPaymentLayoutHide decides whether item prices are
     * shown in the rows.
     */
    boolean isCartAvailable = false, isCommingFromCoupon = false, isPaymentLayoutHide = false, isMarketPlaceOrderTypeDelivery = true;
    /**
     * Set during a redraw when any row is marked sold_out; while it is true the place-order button
     * shows an alert instead of continuing.
     */
    boolean isItemSoldOut = false;
    /**
     * cart_clear is assigned only from a cart reply, and only while it is still 0. Once a reply
     * sets it to a non-zero value, later redraws no longer look at the server's cart_clear prompt.
     */
    int cart_clear = 0, is_hotel = 0;
    /**
     * Raw text of the last reply handed to parseCartResponse. goTOPayoutPage forwards it, and
     * parseUpdateResponse redraws from it when an update fails.
     */
    String cartResponse = "";
    Context mContext;
    Activity mActivity;
    String food_court_id = "";
    int hawker_less = 0;
    /**
     * These flags keep a second copy of the same sheet or dialog from opening while one is already
     * showing. Each is set when its sheet opens and cleared in that sheet's dismiss or result
     * callback.
     */
    boolean isAddOnDialogVisible = false;
    boolean isAddOptionalItemDialogVisible = false;
    boolean isWelcomeScreenBottomSheetVisible = false;
    boolean isTimeSlotBottomSheetVisible = false;
    /**
     * Remember which action started a login, so that the cart redraw after a successful login can
     * replay that click.
     */
    boolean isTextPlaceOrderClicked = false;
    boolean isApplyCouponClicked = false;

    /**
     * The inflated view is kept in a field and built only while it is still null. When the
     * fragment's view is recreated, the same view and its listeners are returned again instead of
     * being rebuilt.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_cart_new_design, container, false);
            mContext = getActivity();
            mActivity = getActivity();
            // Passes this fragment as the callback, so every reply to a request from
            // sendDataOnServer arrives in onSuccess.
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

            swipeRefresh = view.findViewById(R.id.swipeRefresh);
            swipeRefresh.setNestedScrollingEnabled(true);
            txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
            txt_delivery_charge_exp = view.findViewById(R.id.txt_delivery_charge_exp);
            label_gst = view.findViewById(R.id.label_gst);
            txt_delivery_date = view.findViewById(R.id.txt_delivery_date);
            imageViewClearCart = view.findViewById(R.id.imageViewClearCart);
            animationViewClearCart = view.findViewById(R.id.animationViewClearCart);
            label_delivery_time = view.findViewById(R.id.label_delivery_time);
            label_delivery_date = view.findViewById(R.id.label_delivery_date);
            textViewDeliveryPerson = view.findViewById(R.id.textViewDeliveryPerson);
            txt_address = view.findViewById(R.id.txt_address);
            checkbox_save_address = view.findViewById(R.id.checkbox_save_address);
            address_layout = view.findViewById(R.id.address_layout);
            et_address_title = view.findViewById(R.id.et_address_title);
            promo_layout = view.findViewById(R.id.promo_layout);
            total_price_layout = view.findViewById(R.id.total_price_layout);
            bottom_payment_layout = view.findViewById(R.id.bottom_payment_layout);
            imageViewEditDeliveryDateTime = view.findViewById(R.id.imageViewEditDeliveryDateTime);
            imageViewEditAddress = view.findViewById(R.id.imageViewEditAddress);
            txt_save_address = view.findViewById(R.id.txt_save_address);
            txt_place_order = view.findViewById(R.id.txt_place_order);
            textViewApplyPromo = view.findViewById(R.id.textViewApplyPromo);
            constraintLayoutApplyPromo = view.findViewById(R.id.constraintLayoutApplyPromo);
            cardViewPromoApplied = view.findViewById(R.id.cardViewPromoApplied);
            switchContactLessDelivery = view.findViewById(R.id.switchContactLessDelivery);
            constraintLayoutSmallOrder = view.findViewById(R.id.constraintLayoutSmallOrder);
            constraintLayoutServiceCharge = view.findViewById(R.id.constraintLayoutServiceCharge);
            txt_small_order_fee = view.findViewById(R.id.txt_small_order_fee);
            txt_service_charge_fee = view.findViewById(R.id.txt_service_charge_fee);
            txt_cashback_text = view.findViewById(R.id.txt_cashback_text);
            constraintLayoutCutlery = view.findViewById(R.id.constraintLayoutCutlery);
            switch_cutlery = view.findViewById(R.id.switch_cutlery);
            textViewNoCutlery = view.findViewById(R.id.textViewNoCutlery);

            constraintLayoutGreetingLayout = view.findViewById(R.id.constraintLayoutGreetingLayout);
            img_promotion = view.findViewById(R.id.img_promotion);
            constraintLayoutPromotion = view.findViewById(R.id.constraintLayoutPromotion);
            checkbox_greeting = view.findViewById(R.id.checkbox_greeting);
            constraintLayoutDeliveryDateTime = view.findViewById(R.id.constraintLayoutDeliveryDateTime);
            payment_layout = view.findViewById(R.id.payment_layout);
            constraintLayoutAddressComponent = view.findViewById(R.id.constraintLayoutAddressComponent);
            item_container = view.findViewById(R.id.item_container);
            constraintLayoutEmptyCart = view.findViewById(R.id.constraintLayoutEmptyCart);
            content_layout = view.findViewById(R.id.content_layout);
            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
            keyboardDetector(view, mActivity);
            txt_order_now = view.findViewById(R.id.txt_order_now);
            linearLayoutAddMoreItems = view.findViewById(R.id.linearLayoutAddMoreItems);
            recyclerViewAddMoreItems = view.findViewById(R.id.recyclerViewAddMoreItems);
            // The upselling "add more items" strip scrolls horizontally; its adapter is set in
            // showHideAddMoreItems after each cart reply.
            recyclerViewAddMoreItems.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // Clearing goes through clearAllItem, which asks for confirmation before sending
            // request 121.
            animationViewClearCart.setOnClickListener(v -> clearAllItem());

            // The promo row and its text both open the coupon screen, or the login sheet with
            // "ApplyPromo" recorded, so the tap can be replayed after login.
            constraintLayoutApplyPromo.setOnClickListener(v -> {
                checkLoginAndRedirectToApplyCoupon();
            });
            textViewApplyPromo.setOnClickListener(v -> {
                checkLoginAndRedirectToApplyCoupon();
            });

            // Ticking "save address" only reveals the nickname form; nothing is sent until
            // txt_save_address is tapped.
            checkbox_save_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        address_layout.setVisibility(View.VISIBLE);
                    } else {
                        address_layout.setVisibility(View.GONE);
                    }
                }
            });

            txt_save_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The emptiness check runs on the untrimmed text, so a nickname made only of
                    // spaces passes the check and is sent as an empty string after trim.
                    if (et_address_title.getText().toString().isEmpty()) {
                        Toast.makeText(mContext, "Please give a Nickname to this address.", Toast.LENGTH_SHORT).show();
                    } else {
                        saveAddress(et_address_title.getText().toString().trim());
                    }
                }
            });

            // Sends "1" or "0" as request 218. onSuccess has no case for 218, so the reply is not
            // parsed and the cart is not redrawn.
            switchContactLessDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        setContactLessDelivery("1");
                    } else {
                        setContactLessDelivery("0");
                    }
                }
            });

            // Picks the timing query from the last cart reply. A premium cart sends the stall id
            // recorded while drawing its rows with type "whyq-premium", a hawker_less cart sends
            // MyApplication.CART_STALL_ID with type "hawker_less", and any other cart sends empty
            // strings for both.
            imageViewEditDeliveryDateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (is_whyq_premium == 1) {
                        getFoodCourtTiming(food_court_id, whyq_premium_stall_id, "whyq-premium");
                    } else if (hawker_less == 1) {
                        getFoodCourtTiming(food_court_id, MyApplication.CART_STALL_ID, "hawker_less");
                    } else {
                        getFoodCourtTiming(food_court_id, "", "");
                    }
                }
            });
        }
        return view;
    }

    /**
     * Logged-in users go to ApplyCouponActivity for a result; other users get the login sheet, and
     * the tap is replayed once they log in.
     */
    private void checkLoginAndRedirectToApplyCoupon() {
        if (Constant.checkIsLogin(mContext)) {
            Intent intent = new Intent(mContext, ApplyCouponActivity.class);
            startActivityForResult(intent, APPLY_COUPON_REQUEST_CODE);
            mActivity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
        } else {
            proceedToLogin("ApplyPromo");
        }
    }

    /**
     * A coupon result that carries data sets the flag, so the onResume that follows skips its
     * reload. The flag is cleared only in parseCouponResponse. A
     * returned code is first submitted with confirm 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APPLY_COUPON_REQUEST_CODE) {
            // When no data comes back, nothing is applied and the flag stays false, so the
            // onResume that follows reloads the cart as usual.
            if (data != null) {
                isCommingFromCoupon = true;
                Bundle bundle = data.getExtras();
                String code = bundle.getString("coupon_code");
                onCouponApplied(code, 0);
            }
        }
    }

    /**
     * Runs each time the fragment returns to the foreground. Android delivers onActivityResult
     * before onResume, which is what lets a coupon result set isCommingFromCoupon in time for
     * initalize to skip its reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Adjusts views that belong to the host activity: the filter icon is hidden, and the
        // simple header is shown only for special users.
        mActivity.findViewById(R.id.img_filter).setVisibility(View.GONE);
        if (Constant.checkIsSpecialUser(mContext)) {
            mActivity.findViewById(R.id.txt_simple_header).setVisibility(View.VISIBLE);
        } else {
            mActivity.findViewById(R.id.txt_simple_header).setVisibility(View.GONE);
        }
        setBackIconOnDrwer(false);
        initalize();
    }

    /**
     * Does nothing while a coupon reply is pending, because parseCouponResponse then reloads the
     * cart itself with getCartData(true).
     */
    private void initalize() {
        if (!isCommingFromCoupon) {
            // Shows the full-screen progress layout and hides both the cart and the empty-cart
            // views until parseCartResponse decides which one to show.
            progress_bar_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
            constraintLayoutEmptyCart.setVisibility(View.GONE);
            // Passes false for the executor's loader, because the progress layout above already
            // covers the screen.
            getCartData(false);

            // Registered again on every resume, replacing the previous listener. A pull reloads
            // the cart, and parseCartResponse stops the spinner.
            swipeRefresh.setOnRefreshListener(() -> {
                swipeRefresh.post(() -> {
                    getCartData(false);
                    swipeRefresh.setRefreshing(true);
                });
            });

            txt_order_now.setOnClickListener(view -> {
                displayFragment("HOME_FRAGMENT_NEW", null);
            });
        }
    }

    /**
     * Sends the chosen slot as request 225. Its reply goes to parseUpdateResponse, which redraws
     * the whole cart from it.
     */
    public void updateCartTime(String time, String deliveryCycleId, String cluster_id, String deliveryDate) {
        HashMap<String, String> hashMap = new CmdFactory(mActivity).updateCartTimeRequest(time, deliveryCycleId, cluster_id, deliveryDate);
        sendDataOnServer(hashMap, MyApplication.UPDATE_CART_TIME, 1, 225, true);
    }

    /**
     * Uses the building id held in MyApplication.SELECTED_BUILDING_ID. The reply arrives as 224 in
     * parseTimingResponse, which opens the slot picker.
     */
    public void getFoodCourtTiming(String id, String stall_id, String cartType) {
        HashMap<String, String> hashMap = new CmdFactory(mActivity).getFoodCourtTimingCMD(id, MyApplication.SELECTED_BUILDING_ID, stall_id, cartType);
        sendDataOnServer(hashMap, MyApplication.FOOD_COURT_TIMING, 1, 224, true);
    }

    /**
     * The cutlery switch fills only the first argument and the greeting checkbox only the second,
     * leaving the other empty. The request goes out as 198, which onSuccess does not handle, so
     * the screen keeps the value set locally.
     */
    public void saveCutleryOption(String isCutlery, String isGreetingCard) {
        HashMap<String, String> hashMap = new CmdFactory(mContext).saveCutlery(isCutlery, isGreetingCard);
        sendDataOnServer(hashMap, MyApplication.SAVE_CUTLERY_OPTION, 1, 198, false);
    }

    /**
     * Places the order directly with the default parameters only. The reply, code 137, goes to
     * parsePlaceOrderResponse.
     */
    public void placeOrderForRakuten() {
        HashMap<String, String> hashMap = new CmdFactory(mContext).defaultParam();
        sendDataOnServer(hashMap, MyApplication.PLACE_ORDER_V1, 1, 137, true);
    }

    /**
     * Request 133; its reply goes to parseCartResponse. showLoader controls the executor's own
     * loader, not progress_bar_layout.
     */
    public void getCartData(boolean showLoader) {
        HashMap<String, String> hashMap = new CmdFactory(mContext).getCartData();
        sendDataOnServer(hashMap, MyApplication.GET_CART, 1, 133, showLoader);
    }

    /**
     * Uses cart_id from the last redraw. A successful reply (136) triggers a fresh cart fetch
     * rather than a redraw from the reply.
     */
    public void editNotes(String note, String itemId) {
        HashMap<String, String> hashMap = new CmdFactory(mContext).editCartNotes(cart_id, itemId, note);
        sendDataOnServer(hashMap, MyApplication.EDIT_CART_NOTES, 1, 136, true);
    }

    /**
     * Sends the address parts copied at the last redraw, where text "null" values are turned into
     * empty strings. The reply arrives as 131 in parseSaveAddressResponse.
     */
    public void saveAddress(String addressTitle) {
        HashMap<String, String> hashMap = new CmdFactory(mContext).saveAddressCmd(addressTitle, area_id, block_no, unit_no, floor_no);
        sendDataOnServer(hashMap, MyApplication.SAVE_ADDRESSES, 1, 131, true);
    }

    public void setContactLessDelivery(String value) {
        HashMap<String, String> hashMap = new CmdFactory(mActivity).setContactLessDelivery(value);
        sendDataOnServer(hashMap, MyApplication.HANG_ON_DOOR, 1, 218, false);
    }

    /**
     * Stores the cart row id before sending, because parseData hands cartItemId to the
     * optional-item sheet when the menu list (146) comes back.
     */
    private void createGetMenuListRequest(String itemId, String stallId, String cartItemId) {
        this.cartItemId = cartItemId;
        HashMap<String, String> hashMap = new CmdFactory(mActivity).createMenuList(itemId, stallId);
        sendDataOnServer(hashMap, MyApplication.MENU_LIST, 1, 146, true);
    }

    /**
     * Every request from this screen passes through here with server id 1; the request code chosen
     * by the caller decides which parse method onSuccess runs.
     */
    private void sendDataOnServer(HashMap<String, String> hashMap, String terminalName, int serverId, int requestCode, boolean showLoader) {
        webserviceExecutor.sendDataOnServer(TAG, hashMap, terminalName, serverId, requestCode, showLoader);
    }

    /**
     * Routes each reply by the request code its sender chose. Codes 135 and 225 share
     * parseUpdateResponse. Codes with no case here, such as 198 and 218, are ignored.
     */
    @Override
    public void onSuccess(int requestCode, String resultSet) {
        switch (requestCode) {
            case 121:
                parseClearCartResponse(resultSet);
                break;

            case 133:
                parseCartResponse(resultSet);
                break;

            case 134:
                parseCouponResponse(resultSet);
                break;

            case 135:
                parseUpdateResponse(resultSet);
                break;
            case 226:
                parseMenuCartResponse(resultSet);
                break;
            case 136:
                parseEditNotesResponse(resultSet);
                break;

            case 131:
                parseSaveAddressResponse(resultSet);
                break;
            case 137:
                parsePlaceOrderResponse(resultSet);
                break;
            case 138:
                parseSaveUnitResponse(resultSet);
                break;

            case 225:
                parseUpdateResponse(resultSet);
                break;

            case 146:
                parseMenuResponse(resultSet);
                break;
            case 224:
                parseTimingResponse(resultSet);
                break;
            case 122:
                parseOptionalItemAddResponse(resultSet);
                break;
        }
    }

    /**
     * The timing list arrives as the text of a JSON array. An empty array "[]" means there is
     * nothing to pick, and the server message is shown instead. Any other content opens
     * TimeSlotBottomSheet, unless one is already open.
     */
    public void parseTimingResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            Logs.i("response", object + "");
            // status is read as a string and parsed; a non-numeric value throws and ends in the
            // catch, with no dialog shown.
            if (Integer.parseInt(object.getString("status")) == 1) {
                JSONObject data = object.getJSONObject("data");
                String timing = data.getString("timing");
                String lunchLabel = data.getString("lunchLabel");
                JSONArray lunchLabelClusters = data.optJSONArray("lunchLabelClusters");
                if (!timing.equals("[]")) {
                    if (!isTimeSlotBottomSheetVisible) {
                        TimeSlotBottomSheet timeSlotBottomSheet = TimeSlotBottomSheet.newInstance();
                        timeSlotBottomSheet.setLunchLabel(lunchLabel, lunchLabelClusters);
                        timeSlotBottomSheet.setSelectedListner(new TimeSlotDialogSelectedListner() {
                            @Override
                            public void onSaveTimeApiCalled(SaveTimeApiRequest requestModel) {
                                updateCartTime(String.valueOf((requestModel.deliveryTime)), requestModel.deliveryCycleId, requestModel.cluster_id, requestModel.deliveryDate);
                            }

                            @Override
                            public void onDismiss() {
                                // Cleared on dismiss, so the next tap on the edit icon can open a
                                // new sheet.
                                isTimeSlotBottomSheetVisible = false;
                            }
                        });
                        Bundle bundle = new Bundle();
                        FoodCourtModel foodCourtModel = new FoodCourtModel();
                        foodCourtModel.id = food_court_id;
                        // Gson turns the timing text into a FoodCourtModel.Timing array, and the
                        // sheet reads the array from the serialized model in its arguments.
                        Type listType = new TypeToken<FoodCourtModel.Timing[]>() {
                        }.getType();
                        Gson gson = new Gson();
                        FoodCourtModel.Timing[] timingList = gson.fromJson(timing, listType);
                        foodCourtModel.timing = timingList;
                        // optInt gives 0 when showDeliveryFeeLabel is missing.
                        foodCourtModel.showDeliveryFeeLabel = data.optInt("showDeliveryFeeLabel");
                        bundle.putSerializable("model", foodCourtModel);
                        timeSlotBottomSheet.setArguments(bundle);
                        // The sheet is shown on the host activity's fragment manager, not this
                        // fragment's child manager.
                        timeSlotBottomSheet.show(((HomeActivity) mContext).getSupportFragmentManager(), "time_slot_bottom_sheet");
                        isTimeSlotBottomSheetVisible = true;
                    }
                } else {
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity,
                            mContext.getString(R.string.app_name),
                            object.optString("message"),
                            mContext.getString(R.string.txt_ok),
                            mContext.getString(R.string.txt_cancel),
                            false,
                            false, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {
                                }

                                @Override
                                public void onNoClicked() {
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 1, restarts the HomeActivity task from its base with extras asking it to show the
     * orders screen with no order id. Any other status shows the server message in an alert.
     */
    private void parsePlaceOrderResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            String message = jsonObject.optString("message");
            if (status == 1) {
                Toast.makeText(getActivity(), R.string.your_order_placed_successfully, Toast.LENGTH_SHORT).show();
                Intent mainActivity = new Intent(getActivity(), HomeActivity.class);
                // makeRestartActivityTask builds an intent that clears the current task and starts
                // HomeActivity as its new root.
                Intent restart = Intent.makeRestartActivityTask(mainActivity.getComponent());
                restart.putExtra("isShowMyOrder", true);
                restart.putExtra("orderId", "");
                restart.putExtra("isPublicId", false);
                startActivity(restart);
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message,
                        mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                            }

                            @Override
                            public void onNoClicked() {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "JSON_PARSE_ERR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A successful code-138 reply goes straight to the payout screen, using the cached cart reply;
     * a failure shows the server message.
     */
    private void parseSaveUnitResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            String message = jsonObject.optString("message");
            if (status == 1) {
                goTOPayoutPage();
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message,
                        mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                            }

                            @Override
                            public void onNoClicked() {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "JSON_PARSE_ERR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success, resets the stored cart defaults, the saved count and the saved id, zeroes the
     * badge and shows the empty-cart view. On failure, the cart stays visible and the server
     * message is shown.
     */
    private void parseClearCartResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            int status = jsonObject.getInt("status");
            if (status == 1) {
                CommonFunctions.resetCartDefaults(mContext);
                AppData.save(mContext, "CART_COUNT", 0);
                // The stored cart id is set to an empty string rather than removed.
                AppData.save(mContext, "CART_ID", "");
                ((HomeActivity) mContext).updateCartCounter(0);
                constraintLayoutEmptyCart.setVisibility(View.VISIBLE);
                content_layout.setVisibility(View.GONE);
                isCartAvailable = false;
                mActivity.invalidateOptionsMenu();
            } else {
                constraintLayoutEmptyCart.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message,
                        mContext.getString(R.string.txt_ok),
                        mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                            }

                            @Override
                            public void onNoClicked() {
                            }
                        });
            }
            mActivity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the upselling strip only when the array has entries. Gson converts each entry into an
     * InfoFoodMenu, and the adapter gets this fragment as well as the list.
     */
    private void showHideAddMoreItems(JSONArray optional_items) {
        if (optional_items != null && optional_items.length() > 0) {
            linearLayoutAddMoreItems.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<InfoFoodMenu>>() {
            }.getType();
            ArrayList<InfoFoodMenu> infoFoodMenuList = gson.fromJson(optional_items.toString(), listType);
            AddModeItemsCartAdapter addModeItemsCartAdapter = new AddModeItemsCartAdapter(mContext, infoFoodMenuList, this);
            recyclerViewAddMoreItems.setAdapter(addModeItemsCartAdapter);
        } else {
            linearLayoutAddMoreItems.setVisibility(View.GONE);
        }
    }

    /**
     * Declared here but set up in onCreateView along with the other views; it holds the delivery
     * fee explanation text.
     */
    TextView txt_delivery_charge_exp;

    /**
     * Redraws the whole screen from a cart-shaped reply. It is called for code 133 and also by
     * parseUpdateResponse and parseOptionalItemAddResponse, whose successful replies carry the
     * same structure. Any missing required key throws and ends in the catch, leaving the screen
     * partly drawn.
     */
    private void parseCartResponse(String response) {
        cartResponse = response;// save cart object in local for further use
        try {
            // The spinner is stopped through post, which queues the change on the view's message
            // queue. The first-load progress layout is hidden whatever the status turns out to be.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
            }
            progress_bar_layout.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                // The badge count is updated only when the reply carries cart_count.
                if (jsonObject.has("cart_count")) {
                    AppData.save(mContext, "CART_COUNT", jsonObject.getInt("cart_count"));
                    ((HomeActivity) mContext).updateCartCounter(jsonObject.getInt("cart_count"));
                }
                // upselling_items feeds the strip above the rows. special_optional_item, which
                // defaults to 0, decides whether each row offers an alternate option.
                JSONArray optional_items = jsonObject.optJSONArray("upselling_items");
                int special_optional_item = jsonObject.optInt("special_optional_item", 0);
                showHideAddMoreItems(optional_items);

                // Special users whose SHOW_PRICE setting is 0 get item prices hidden in every row
                // drawn below.
                if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "SHOW_PRICE") == 0) {
                    isPaymentLayoutHide = true;
                } else {
                    isPaymentLayoutHide = false;
                }

                // When the server sets cart_clear to 1, the user is asked to clear the cart, and
                // OK calls clearCart. Because cart_clear is then non-zero, this prompt does not
                // return on later redraws.
                if (cart_clear == 0) {
                    if (jsonObject.has("cart_clear")) {
                        cart_clear = jsonObject.getInt("cart_clear");
                        String message = jsonObject.getString("cart_message");
                        if (cart_clear == 1) {
                            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message,
                                    mContext.getString(R.string.txt_ok),
                                    mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                        @Override
                                        public void onYesClicked() {
                                            clearCart();
                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }
                                    });
                        }
                    }
                }

                // The coupon section shows only for users who are not special users and only when
                // the server sends display_coupon_section 1.
                int displayCouponSection = jsonObject.optInt("display_coupon_section");
                if (!Constant.checkIsSpecialUser(mContext) && displayCouponSection == 1) {
                    promo_layout.setVisibility(View.VISIBLE);
                } else {
                    promo_layout.setVisibility(View.GONE);
                }
                // All item rows are removed and rebuilt on each redraw, so listeners from the old
                // rows go away with them.
                item_container.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                JSONObject data = jsonObject.getJSONObject("data");
                int is_foodfolks_cluster = jsonObject.optInt("is_foodfolks_cluster");
                // The banner shows only when the banner object exists and has a non-empty url.
                // Tapping it opens the banner link in a browser when the link is non-empty, and
                // any failure is caught inside the click handler.
                if (data.optJSONObject("banner") != null && !data.optJSONObject("banner").getString("url").isEmpty()) {
                    constraintLayoutPromotion.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(data.optJSONObject("banner").getString("url")).placeholder(R.drawable.menu_item_place_holder).error(R.drawable.menu_item_place_holder).into(img_promotion);
                    img_promotion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                String productUrl = data.optJSONObject("banner").getString("link");
                                if (!productUrl.isEmpty()) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(productUrl));
                                    startActivity(browserIntent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    constraintLayoutPromotion.setVisibility(View.GONE);
                }
                // The greeting option needs both greeting_card_section 1 and a details object. Its
                // checked state comes from details.is_greeting_card, and toggling it saves only
                // the greeting half of the cutlery request.
                if (data.optInt("greeting_card_section") == 1 && data.optJSONObject("details") != null) {
                    constraintLayoutGreetingLayout.setVisibility(View.VISIBLE);
                    checkbox_greeting.setChecked((data.getJSONObject("details").optInt("is_greeting_card") == 1 ? true : false));
                    checkbox_greeting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                saveCutleryOption("", "1");
                            } else {
                                saveCutleryOption("", "0");
                            }
                        }
                    });
                } else {
                    constraintLayoutGreetingLayout.setVisibility(View.GONE);
                }

                is_whyq_premium = data.optInt("is_whyq_premium");
                // The cutlery row shows only when show_cutlery_option is 1. The "no cutlery"
                // notice is visible exactly when the switch is off.
                if (data.optInt("show_cutlery_option") == 1) {
                    constraintLayoutCutlery.setVisibility(View.VISIBLE);
                    if (data.optInt("is_cutlery") == 1) {
                        switch_cutlery.setChecked(true);
                        textViewNoCutlery.setVisibility(View.GONE);
                    } else {
                        switch_cutlery.setChecked(false);
                        textViewNoCutlery.setVisibility(View.VISIBLE);
                    }
                } else {
                    constraintLayoutCutlery.setVisibility(View.GONE);
                }

                // The listener is attached after the server state is applied. On the first draw,
                // setting the switch above therefore sends no save; a toggle by the user updates
                // the notice and then saves "1" or "0".
                switch_cutlery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            textViewNoCutlery.setVisibility(View.GONE);
                        } else {
                            textViewNoCutlery.setVisibility(View.VISIBLE);
                        }
                        saveCutleryOption(isChecked ? 1 + "" : 0 + "", "");
                    }
                });

                // These fields feed later actions: the weekday popup on place order, the timing
                // query on the edit icon, and the stall id used for hawker_less carts.
                total_qty = data.optInt("total_qty");
                is_delaying = data.optInt("is_delaying");
                show_weekday_popup = data.optInt("show_weekday_popup");
                weekday_popup_text = data.optString("weekday_popup_text");
                delaying_message = data.optString("delaying_message");
                delaying_img = data.optString("delaying_img");
                food_court_id = data.optString("food_court_id");
                hawker_less = data.optInt("hawker_less");
                // Written to a static in MyApplication, so the value is visible outside this
                // fragment until the next cart reply replaces it.
                MyApplication.CART_STALL_ID = data.optString("hawker_less_stall_id");

                // The cart id is required; a missing id throws and ends the redraw. The address
                // parts use optString and become empty when absent.
                cart_id = data.getString("id");
                unit_no = data.optString("unit_no");
                floor_no = data.optString("floor_no");
                block_no = data.optString("block_no");
                area_id = data.optString("area_id");
                additional_remarks = data.optString("additional_details");
                // The cashback amount is read from data, but the text shown comes from the top
                // level of the reply.
                if (data.optDouble("cashback_amount") > 0) {
                    txt_cashback_text.setVisibility(View.VISIBLE);
                    txt_cashback_text.setText(jsonObject.optString("cashback_text"));
                } else {
                    txt_cashback_text.setVisibility(View.GONE);
                }

                if (data.optBoolean("show_save_address_box")) {
                    checkbox_save_address.setVisibility(View.VISIBLE);
                } else {
                    checkbox_save_address.setVisibility(View.GONE);
                }

                // A JSON null read through optString comes back as the text "null". These checks
                // turn that text, and empty values, into "" so that saveAddress does not send the
                // word null.
                if (unit_no.isEmpty() || unit_no.equalsIgnoreCase("null")) {
                    unit_no = "";
                }
                if (floor_no.isEmpty() || floor_no.equalsIgnoreCase("null")) {
                    floor_no = "";
                }
                if (block_no.isEmpty() || block_no.equalsIgnoreCase("null")) {
                    block_no = "";
                }
                if (additional_remarks.isEmpty() || additional_remarks.equalsIgnoreCase("null")) {
                    additional_remarks = "";
                }
                // The results of these getString calls are not used. Each one still throws when
                // its key is absent, which stops the redraw in the catch.
                data.getString("is_residential");
                String time_label = data.getString("time_label");
                String time_diff_label = data.getString("time_diff_label");
                // The two labels are joined by a dash; for example, "11:30" and "12:00" show as
                // "11:30-12:00".
                txt_delivery_time.setText(time_label + "-" + time_diff_label);
                txt_delivery_date.setText(data.getString("date_label_text"));
                is_hotel = data.optInt("is_hotel", 0);
                String time = data.getString("delivery_time");
                // Delivery date and time are kept in static MyApplication fields for use outside
                // this screen.
                MyApplication.CART_DATE = data.getString("delivery_date");
                MyApplication.CART_TIME = time;
                data.getString("time_label");
                data.getString("area_name");

                data.getString("area_delivery_point");
                data.getString("area_postal_code");
                order_type = data.getString("order_type");
                // The nickname is uppercased; it is hidden when empty or when it reads "null".
                String delivery_person_name = data.getString("nickname").toUpperCase();
                String address_text = data.getString("address_text");

                if (!delivery_person_name.isEmpty() && !delivery_person_name.equalsIgnoreCase("null") && delivery_person_name != null) {
                    textViewDeliveryPerson.setText(delivery_person_name);
                    textViewDeliveryPerson.setVisibility(View.VISIBLE);
                } else {
                    textViewDeliveryPerson.setVisibility(View.GONE);
                }
                txt_address.setText(address_text);
                data.getString("total_qty");
                JSONArray jaData = data.optJSONArray("items");
                // With no items, the badge drops to 0, the empty-cart view appears and stored cart
                // defaults are reset, while isCartAvailable keeps its earlier value.
                if (jaData == null || jaData.length() == 0) {
                    AppData.save(mContext, "CART_COUNT", 0);
                    ((HomeActivity) mContext).updateCartCounter(0);
                    content_layout.setVisibility(View.GONE);
                    constraintLayoutEmptyCart.setVisibility(View.VISIBLE);
                    CommonFunctions.resetCartDefaults(mContext);
                } else {
                    isCartAvailable = true;
                    content_layout.setVisibility(View.VISIBLE);
                    constraintLayoutEmptyCart.setVisibility(View.GONE);

                    // Both are reset before the rows are drawn: the sold-out flag is rebuilt from
                    // this reply, and no optional-item target is carried over from an earlier
                    // draw.
                    cartItemId = "";
                    isItemSoldOut = false;
                    for (int i = 0; i < jaData.length(); i++) {
                        final int pos = i;
                        final JSONObject item = jaData.getJSONObject(i);

                        final String id = item.getString("id");
                        final String stall_id = item.getString("stall_id");
                        final String itemId = item.getString("item_id");
                        item.getString("item_qty");
                        // A value above 0 lets a tap on the item name open the add-on editor for
                        // this row.
                        final int addonExists = item.optInt("addon_exists");

                        // Each row is inflated without being attached and is added to
                        // item_container at the end of the loop, after all its views are filled
                        // in.
                        View tasteView = inflater.inflate(R.layout.cell_cart_item_new_design_without_add_ons, item_container, false);
                        final TextView txt_item_name = (TextView) tasteView.findViewById(R.id.txt_item_name);
                        final TextView txt_item_quantity = (TextView) tasteView.findViewById(R.id.txt_item_quantity);

                        final ImageView stall_image = (ImageView) tasteView.findViewById(R.id.imageViewStallImage);
                        final TextView txt_stall_name = (TextView) tasteView.findViewById(R.id.txt_stall_name);

                        final ImageView imageViewDeleteItem = (ImageView) tasteView.findViewById(R.id.imageViewDeleteItem);
                        final ConstraintLayout constraintLayoutCartItemRoot = (ConstraintLayout) tasteView.findViewById(R.id.constraintLayoutCartItemRoot);
                        final TextView txt_price = (TextView) tasteView.findViewById(R.id.txt_price);
                        final TextView txt_discount_price = (TextView) tasteView.findViewById(R.id.txt_discount_price);
                        final TextView txt_order_qty = (TextView) tasteView.findViewById(R.id.txt_order_qty);
                        final ImageView imageViewEditNotes = (ImageView) tasteView.findViewById(R.id.imageViewEditNotes);
                        final TextView txt_note = (TextView) tasteView.findViewById(R.id.txt_note);
                        final TextView txt_sold_out = (TextView) tasteView.findViewById(R.id.txt_sold_out);

                        final TextView textViewAddAnotherOptionLabel = (TextView) tasteView.findViewById(R.id.textViewAddAnotherOptionLabel);
                        final ConstraintLayout constraintLayoutOptionItem = (ConstraintLayout) tasteView.findViewById(R.id.constraintLayoutOptionItem);
                        final TextView textViewOptionItemName = (TextView) tasteView.findViewById(R.id.textViewOptionItemName);
                        final TextView textViewOptionItemAddons = (TextView) tasteView.findViewById(R.id.textViewOptionItemAddons);
                        final ImageView imageViewDeleteOptionalItem = (ImageView) tasteView.findViewById(R.id.imageViewDeleteOptionalItem);
                        final TextView textViewAddOnOptions = (TextView) tasteView.findViewById(R.id.textViewAddOnOptions);

                        // Hidden by default; it becomes visible only when at least one add-on
                        // option title is found below.
                        textViewAddOnOptions.setVisibility(View.GONE);

                        textViewAddAnotherOptionLabel.setText(Constant.fromHtml(Constant.getColoredSpanned(getString(R.string.tap_here), "#ffb715") + " " + getString(R.string.to_add_another_option_in_case_item_unavailable)));

                        // For a premium cart, the stall id of the last row drawn is the one later
                        // sent with the timing query.
                        if (is_whyq_premium == 1) {
                            whyq_premium_stall_id = stall_id;
                        }

                        // The add-on editor opens only for rows with add-ons, and only when no
                        // editor is already open. The row's JSON is stored for
                        // parseMenuCartResponse before request 226 is sent.
                        txt_item_name.setOnClickListener(v -> {
                            if (addonExists > 0 && !isAddOnDialogVisible) {
                                isAddOnDialogVisible = true;
                                cartItemObject = item;
                                onItemEdit(itemId, stall_id);
                            }
                        });

                        // Any sold-out row sets isItemSoldOut, which blocks the place-order button
                        // until a redraw finds none.
                        if (item.optInt("sold_out") == 1) {
                            isItemSoldOut = true;
                            txt_sold_out.setVisibility(View.VISIBLE);
                            txt_sold_out.setText(item.optString("sold_out_string"));
                        } else {
                            txt_sold_out.setVisibility(View.GONE);
                        }

                        // A JSON null addon reads as the text "null" and is skipped; otherwise
                        // every option title from every add-on group is joined with commas.
                        if (!item.getString("addon").equals("null")) {
                            JSONArray addon = item.getJSONArray("addon");
                            String optionName = "";
                            for (int k = 0; k < addon.length(); k++) {
                                JSONObject addonObject = addon.getJSONObject(k);
                                JSONArray options = addonObject.getJSONArray("options");
                                for (int j = 0; j < options.length(); j++) {
                                    JSONObject option_Object = options.getJSONObject(j);
                                    // StringUtils.capitalize upper-cases only the first letter, so
                                    // "extra cheese" and "no onion" build "Extra cheese, No onion,
                                    // ".
                                    optionName = optionName + (StringUtils.capitalize(option_Object.getString("option_title")).trim()) + ", ";
                                }
                            }
                            optionName = optionName.trim();
                            // Trimming leaves one trailing comma, which is cut off. "Extra cheese,
                            // No onion, " becomes "Extra cheese, No onion".
                            if (optionName.trim().endsWith(",")) {
                                optionName = optionName.trim().substring(0, optionName.length() - 1);
                            }
                            optionName = optionName.trim();
                            if (!optionName.isEmpty()) {
                                textViewAddOnOptions.setText(optionName);
                                textViewAddOnOptions.setVisibility(View.VISIBLE);
                            }
                        }

                        final LinearLayout qty_minus = (LinearLayout) tasteView.findViewById(R.id.qty_minus);
                        final LinearLayout qty_plus = (LinearLayout) tasteView.findViewById(R.id.qty_plus);

                        // Special users without MULTIPLE_QUANTITIES lose the plus and minus
                        // buttons and the dropdown arrow. The quantity popup below checks the same
                        // condition and stays closed for them.
                        if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "MULTIPLE_QUANTITIES") == 0) {
                            qty_minus.setVisibility(View.GONE);
                            qty_plus.setVisibility(View.GONE);
                            txt_item_quantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            qty_minus.setVisibility(View.VISIBLE);
                            qty_plus.setVisibility(View.VISIBLE);
                            txt_item_quantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_arrow_down_black, 0);
                        }

                        qty_plus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the count from the row's text, adds one, shows it and
                                // sends the update at once; the reply redraws the whole cart.
                                int qty1 = Integer.parseInt(txt_order_qty.getText().toString());
                                ++qty1;
                                txt_order_qty.setText(qty1 + "");
                                onQtyChanged(qty1 + "", id);
                            }
                        });

                        qty_minus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The count never drops below 1 here. At 1 the tap does nothing;
                                // removing the item goes through the delete icon or the popup.
                                int qty1 = Integer.parseInt(txt_order_qty.getText().toString());
                                --qty1;
                                if (qty1 > 0) {
                                    txt_order_qty.setText(qty1 + "");
                                    onQtyChanged(qty1 + "", id);
                                }
                            }
                        });

                        txt_item_name.setText((item.getString("item_name")));

                        // Special users see the formatted order date where the stall name would
                        // be, and no stall image. Other users can tap the stall name to open that
                        // stall's menu.
                        if (Constant.checkIsSpecialUser(mContext)) {
                            stall_image.setVisibility(View.GONE);
                            txt_stall_name.setText(Constant.convertDateFormatWithDay(item.getString("order_date")));
                        } else {
                            stall_image.setVisibility(View.VISIBLE);
                            txt_stall_name.setText(item.getString("stall_name"));
                            try {
                                final String stallId = item.getString("stall_id");
                                item.getString("item_id");
                                txt_stall_name.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!Constant.checkIsSpecialUser(mContext)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("stall_id", stallId);
                                            displayFragment("FOOD_MENU_FRAGMENT", bundle);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A positive original_item_total shows the pre-discount price struck
                        // through next to the current price; otherwise that view is hidden and its
                        // paint flags are cleared.
                        if (item.optDouble("original_item_total") > 0) {
                            txt_discount_price.setPaintFlags(txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            txt_discount_price.setVisibility(View.VISIBLE);
                            txt_discount_price.setText(mContext.getResources().getString(R.string.currency_symbol) + item.optString("original_item_total"));
                        } else {
                            txt_discount_price.setVisibility(View.GONE);
                            txt_discount_price.setPaintFlags(0); // reset
                        }
                        txt_price.setText(getString(R.string.currency_symbol) + item.getString("item_total_with_add_ons"));
                        txt_order_qty.setText(item.getString("item_qty"));

                        // Shows the count as, for example, "2x"; tapping it opens the quantity
                        // popup anchored beside it.
                        txt_item_quantity.setText(item.getString("item_qty") + "x");
                        txt_item_quantity.setOnClickListener(v -> {
                            if (!Constant.checkIsSpecialUser(mContext) || AppData.getInt(mContext, "MULTIPLE_QUANTITIES") != 0) {
                                View layout = inflater.inflate(R.layout.dialog_cart_qty,
                                        null);
                                final LinearLayout qty_minus_dialog = (LinearLayout) layout.findViewById(R.id.qty_minus_dialog);
                                final LinearLayout qty_plus_dialog = (LinearLayout) layout.findViewById(R.id.qty_plus_dialog);
                                final ImageView imageViewQtyMinusDialog = (ImageView) layout.findViewById(R.id.imageViewQtyMinusDialog);

                                // A focusable popup, so it takes input until it is dismissed. The
                                // minus icon starts as a delete icon when the count is 1 and as a
                                // minus icon above that.
                                mypopupWindow = new PopupWindow(layout, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                                final int qty = Integer.parseInt(txt_order_qty.getText().toString());
                                final TextView txt_order_qty_dialog = (TextView) layout.findViewById(R.id.txt_order_qty_dialog);
                                txt_order_qty_dialog.setText(txt_order_qty.getText());

                                qty_plus_dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Changes in the popup only update the texts; nothing is
                                        // sent until the popup is dismissed.
                                        int qty = Integer.parseInt(txt_order_qty.getText().toString());
                                        txt_order_qty.setText((qty + 1) + "");
                                        txt_order_qty_dialog.setText((qty + 1) + "");
                                        txt_item_quantity.setText((qty + 1) + "x");
                                        if (qty + 1 >= 1) {
                                            imageViewQtyMinusDialog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vector_minus_new));
                                        }
                                    }
                                });

                                qty_minus_dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int qty = Integer.parseInt(txt_order_qty.getText().toString());
                                        // Above 1, the count goes down by one. At 1, the popup is
                                        // dismissed first, so its dismiss listener sends an update
                                        // with the count still at 1, and then the delete
                                        // confirmation is shown.
                                        if (qty > 1) { // Decrement
                                            qty = qty - 1;
                                            txt_order_qty.setText(qty + "");
                                            txt_order_qty_dialog.setText(qty + "");
                                            txt_item_quantity.setText(qty + "x");
                                        } else {
                                            mypopupWindow.dismiss();
                                            onItemDeleted(id);
                                        }
                                        // After the step, the icon shows minus while the count is
                                        // above 1 and delete at 1, warning that the next tap
                                        // removes the item.
                                        if (qty > 1) {
                                            imageViewQtyMinusDialog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vector_minus_new));
                                        } else {
                                            imageViewQtyMinusDialog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_ep_delete_blue_new));
                                        }

                                    }
                                });

                                if (qty > 1) {
                                    imageViewQtyMinusDialog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vector_minus_new));
                                } else {
                                    imageViewQtyMinusDialog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_ep_delete_blue_new));
                                }

                                mypopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.drawable.screen_background_light_transparent));
                                mypopupWindow.setOutsideTouchable(false);
                                // Dismissing the popup sends the final count, so several taps
                                // inside the popup become a single update request.
                                mypopupWindow.setOnDismissListener(() -> onQtyChanged(Integer.parseInt(txt_order_qty.getText().toString()) + "", id));
                                // Displaying the popup at the specified location, + offsets.
                                mypopupWindow.showAsDropDown(v, v.getWidth(), -100);
                            }
                        });

                        // An empty note leaves the note text empty. Otherwise a black "Note: "
                        // prefix is followed by the note.
                        String note = item.getString("item_notes");
                        if (note.isEmpty()) {
                            txt_note.setText("");
                        } else {
                            txt_note.setVisibility(View.VISIBLE);
                            Spannable spannableStringBuilder = new SpannableString("Note: ");
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txt_note.setText(spannableStringBuilder);
                            txt_note.append(note);
                        }

                        imageViewDeleteItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemDeleted(id);
                            }
                        });
                        // The tag holds the row's index, so the click handler reads this row's
                        // current notes from the same items array before opening the edit dialog.
                        txt_note.setTag("" + pos);

                        txt_note.setOnClickListener(v -> {
                            try {
                                int pos1 = Integer.parseInt(v.getTag().toString());
                                JSONObject items = jaData.getJSONObject(pos1);
                                showNotesEditAlert(items.getString("item_notes"), id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        // Uses the value set earlier in this redraw from the special-user and
                        // SHOW_PRICE checks.
                        if (isPaymentLayoutHide) {
                            txt_price.setVisibility(View.GONE);
                        } else {
                            txt_price.setVisibility(View.VISIBLE);
                        }

                        // When the server enables alternate options, a row that already has one
                        // shows its name, add-ons and a delete icon. A row without one shows the
                        // "tap here" label, which fetches the menu list for this item and stall.
                        if (special_optional_item == 1) {
                            if (item.has("option_item_name")) {
                                String optional_item_id = item.optString("optional_item_id", "");
                                String option_item_name = item.optString("option_item_name", "");
                                JSONArray option_item_addons = item.optJSONArray("optional_item_addons");

                                textViewAddAnotherOptionLabel.setVisibility(View.GONE);
                                constraintLayoutOptionItem.setVisibility(View.VISIBLE);

                                textViewOptionItemName.setText(option_item_name);

                                String optionName = "";
                                for (int k = 0; k < option_item_addons.length(); k++) {

                                    JSONObject addonObject = option_item_addons.getJSONObject(k);

                                    JSONArray options = addonObject.getJSONArray("options");

                                    for (int j = 0; j < options.length(); j++) {
                                        JSONObject option_Object = options.getJSONObject(j);
                                        optionName = optionName + (StringUtils.capitalize(option_Object.getString("option_title")).trim()) + ", ";
                                    }
                                }
                                optionName = optionName.trim();
                                if (optionName.trim().endsWith(",")) {
                                    optionName = optionName.trim().substring(0, optionName.length() - 1);
                                }
                                optionName = optionName.trim();
                                if (!optionName.isEmpty()) {
                                    textViewOptionItemAddons.setText(optionName);
                                    textViewOptionItemAddons.setVisibility(View.VISIBLE);
                                } else {
                                    textViewOptionItemAddons.setVisibility(View.GONE);
                                }

                                // The row id is stored in cartItemId before the confirmation,
                                // because onOptionalItemDeleteRequest builds its request from that
                                // field.
                                imageViewDeleteOptionalItem.setOnClickListener(v -> {
                                    cartItemId = id;
                                    onOptionItemDeleted(optional_item_id);
                                });
                            } else {
                                textViewAddAnotherOptionLabel.setVisibility(View.VISIBLE);
                                constraintLayoutOptionItem.setVisibility(View.GONE);

                                textViewAddAnotherOptionLabel.setOnClickListener(v -> {
                                    createGetMenuListRequest(itemId, stall_id, id);
                                });
                            }
                        } else {
                            textViewAddAnotherOptionLabel.setVisibility(View.GONE);
                            constraintLayoutOptionItem.setVisibility(View.GONE);
                        }
                        item_container.addView(tasteView);
                    }

                    // coupon_id is parsed as an integer; for example "0" gives 0 and "12" gives 1.
                    // A non-numeric value throws and ends the redraw.
                    int isCouponApplied = Integer.parseInt(data.getString("coupon_id")) > 0 ? 1 : 0;

                    // The summary views are looked up from the root view on each redraw rather
                    // than held in fields.
                    TextView txt_coupon_discount = (TextView) view.findViewById(R.id.txt_coupon_discount);
                    ConstraintLayout constraintLayoutCouponDiscount = (ConstraintLayout) view.findViewById(R.id.constraintLayoutCouponDiscount);
                    TextView txt_sub_total = (TextView) view.findViewById(R.id.txt_sub_total);
                    TextView txt_discount_sub_total = (TextView) view.findViewById(R.id.txt_discount_sub_total);// sub total with discount
                    TextView txt_delivery_total = (TextView) view.findViewById(R.id.txt_delivery_total);
                    TextView txt_take_away_total = (TextView) view.findViewById(R.id.txt_take_away_total);
                    TextView txt_grand_total = (TextView) view.findViewById(R.id.txt_grand_total);
                    TextView txt_grand_total_new = (TextView) view.findViewById(R.id.txt_grand_total_new);
                    TextView txt_coupon_desc = (TextView) view.findViewById(R.id.txt_coupon_desc);
                    TextView txt_delivery_cal = (TextView) view.findViewById(R.id.delivery_cal);
                    TextView txt_take_away_cal = (TextView) view.findViewById(R.id.take_away_cal);
                    ConstraintLayout ll_place_order = (ConstraintLayout) view.findViewById(R.id.ll_place_order);
                    TextView txt_coupon_error = (TextView) view.findViewById(R.id.txt_coupon_error);
                    final TextView txt_delivery_label = (TextView) view.findViewById(R.id.delivery_label);
                    ConstraintLayout constraintLayoutDeliveryFee = (ConstraintLayout) view.findViewById(R.id.constraintLayoutDeliveryFee);
                    ConstraintLayout constraintLayoutTakeawayLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayoutTakeawayLayout);

                    ConstraintLayout constraintLayoutTakeawayCollectionFee = (ConstraintLayout) view.findViewById(R.id.constraintLayoutTakeawayCollectionFee);
                    TextView takeaway_collection_cal = (TextView) view.findViewById(R.id.takeaway_collection_cal);
                    TextView txt_takeaway_collection_total = (TextView) view.findViewById(R.id.txt_takeaway_collection_total);

                    ConstraintLayout unlocked_layout = (ConstraintLayout) view.findViewById(R.id.unlocked_layout);
                    TextView txt_unlocked = (TextView) view.findViewById(R.id.txt_unlocked);
                    TextView txt_unlocked_amount = (TextView) view.findViewById(R.id.txt_unlocked_amount);

                    ConstraintLayout unlocked_layout_self_pickup = (ConstraintLayout) view.findViewById(R.id.unlocked_layout_self_pickup);
                    TextView txt_unlocked_self_pickup = (TextView) view.findViewById(R.id.txt_unlocked_self_pickup);
                    TextView txt_unlocked_amount_self_pickup = (TextView) view.findViewById(R.id.txt_unlocked_amount_self_pickup);

                    // Special users with PAYMENT 0 get no price summary and a plain "PLACE ORDER"
                    // label. The click handler below sends the order directly for that same case.
                    if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "PAYMENT") == 0) {
                        total_price_layout.setVisibility(View.GONE);
                        txt_place_order.setText("PLACE ORDER");
                    } else {
                        total_price_layout.setVisibility(View.VISIBLE);
                    }

                    // The delivery label is replaced only when the reply sends non-empty HTML text
                    // for it.
                    if (!jsonObject.optString("delivery_lable_text").isEmpty()) {
                        txt_delivery_label.setText(Constant.fromHtml(jsonObject.optString("delivery_lable_text")));
                    }

                    // extra_discount is parsed from a string and must be numeric. A positive value
                    // shows the "unlocked" row for the delivery row when delivery_type is
                    // "whyq_delivery", and the self-pickup row for any other type.
                    double extra_discount = Double.parseDouble(data.getString("extra_discount"));
                    final String delivery_type = data.optString("delivery_type");
                    if (extra_discount > 0) {
                        txt_unlocked_amount.setText(getString(R.string.currency_symbol) + data.getString("extra_discount"));
                        txt_unlocked_amount_self_pickup.setText(getString(R.string.currency_symbol) + data.getString("extra_discount"));
                        txt_unlocked.setText(jsonObject.optString("extra_discount_text").toUpperCase());
                        txt_unlocked_self_pickup.setText(jsonObject.optString("extra_discount_text").toUpperCase());
                        if (delivery_type.equalsIgnoreCase("whyq_delivery")) {
                            unlocked_layout_self_pickup.setVisibility(View.GONE);
                            unlocked_layout.setVisibility(View.VISIBLE);
                        } else {
                            unlocked_layout_self_pickup.setVisibility(View.VISIBLE);
                            unlocked_layout.setVisibility(View.GONE);
                        }
                    } else {
                        unlocked_layout.setVisibility(View.GONE);
                        unlocked_layout_self_pickup.setVisibility(View.GONE);
                    }

                    // A "simple" order shows the delivery fee row, and a "takeaway" order shows
                    // the collection fee row. For any other order type, both rows keep their
                    // earlier visibility.
                    if (order_type.equalsIgnoreCase("simple")) {
                        constraintLayoutDeliveryFee.setVisibility(View.VISIBLE);
                        constraintLayoutTakeawayCollectionFee.setVisibility(View.GONE);
                    } else if (order_type.equalsIgnoreCase("takeaway")) {
                        constraintLayoutDeliveryFee.setVisibility(View.GONE);
                        constraintLayoutTakeawayCollectionFee.setVisibility(View.VISIBLE);
                        // Builds text such as "(3x" + currency + "0.50)" from total_qty and the
                        // fee per item. When is_takeaway_collection_fee_waived is 1, the total is
                        // struck through.
                        takeaway_collection_cal.setText("(" + data.getString("total_qty") + "x" + getString(R.string.currency_symbol) + data.getString("takeaway_collection_fee_per_item") + ")" + "");
                        txt_takeaway_collection_total.setText(getString(R.string.currency_symbol) + data.getString("total_takeaway_collection_fee"));
                        if (Integer.parseInt(data.getString("is_takeaway_collection_fee_waived")) == 1) {
                            txt_takeaway_collection_total.setPaintFlags(txt_takeaway_collection_total.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            txt_takeaway_collection_total.setPaintFlags(txt_takeaway_collection_total.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }

                    // Removing the promo hides the keyboard and then asks for confirmation before
                    // request 135 is sent.
                    ImageView imageViewDeletePromo = (ImageView) view.findViewById(R.id.imageViewDeletePromo);
                    imageViewDeletePromo.setOnClickListener(v -> {
                        hideSoftKeyboard();
                        onCouponRemoved();
                    });

                    data.getString("delivery_fee_per_item");
                    String takeaway_charge_per_item = data.getString("takeaway_charge_per_item");
                    // The GST label shows only when gst_total is non-empty and parses above 0; the
                    // empty check comes first so that "" is never parsed.
                    if (!data.optString("gst_total").isEmpty() && Double.parseDouble(data.optString("gst_total")) > 0) {
                        label_gst.setVisibility(View.VISIBLE);
                        label_gst.setText(data.optString("gst_text"));
                    } else {
                        label_gst.setVisibility(View.GONE);
                    }
                    // Premium carts hide both the delivery fee explanation and its calculation;
                    // other carts show each one only when the server sends non-empty text for it.
                    if (is_whyq_premium == 1) {
                        txt_delivery_charge_exp.setVisibility(View.GONE);
                        txt_delivery_cal.setVisibility(View.GONE);
                    } else {
                        String delivery_fee_text_value = data.optString("delivery_fee_text_value");
                        String delivery_fee_text = data.optString("delivery_fee_text");
                        if (delivery_fee_text_value.isEmpty()) {
                            txt_delivery_cal.setVisibility(View.GONE);
                        } else {
                            txt_delivery_cal.setVisibility(View.VISIBLE);
                            txt_delivery_cal.setText(delivery_fee_text_value);
                        }

                        if (delivery_fee_text.isEmpty()) {
                            txt_delivery_charge_exp.setVisibility(View.GONE);
                        } else {
                            txt_delivery_charge_exp.setVisibility(View.VISIBLE);
                            txt_delivery_charge_exp.setText(delivery_fee_text);
                        }
                    }

                    // Carts with is_foodfolks_cluster 1 hide the takeaway calculation. Other carts
                    // show it as, for example, "(3x" + currency + "0.20)".
                    if (is_foodfolks_cluster == 1) {
                        txt_take_away_cal.setVisibility(View.GONE);
                    } else {
                        txt_take_away_cal.setVisibility(View.VISIBLE);
                        txt_take_away_cal.setText("(" + data.getString("total_qty") + "x" + getString(R.string.currency_symbol) + takeaway_charge_per_item + ")" + "");
                    }

                    // A positive original subtotal is shown struck through above the current
                    // subtotal; otherwise only the current subtotal is shown.
                    if (!data.optString("original_cart_sub_total").isEmpty() && Double.parseDouble(data.optString("original_cart_sub_total")) > 0) {
                        txt_discount_sub_total.setVisibility(View.VISIBLE);
                        txt_discount_sub_total.setText(getString(R.string.currency_symbol) + data.getString("original_cart_sub_total"));
                        txt_discount_sub_total.setPaintFlags(txt_discount_sub_total.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        txt_sub_total.setText(getString(R.string.currency_symbol) + data.getString("cart_sub_total"));
                    } else {
                        txt_sub_total.setText(getString(R.string.currency_symbol) + data.getString("cart_sub_total"));
                        txt_discount_sub_total.setVisibility(View.GONE);
                    }
                    txt_take_away_total.setText(getString(R.string.currency_symbol) + data.getString("total_takeaway_charge"));
                    txt_grand_total.setText(getString(R.string.currency_symbol) + data.getString("cart_total"));
                    txt_grand_total_new.setText(getString(R.string.currency_symbol) + data.getString("cart_total"));

                    // A delivery fee of exactly 0 hides the delivery row, even when the order type
                    // selected it above.
                    if (data.optDouble("total_delivery_fee") == 0) {
                        constraintLayoutDeliveryFee.setVisibility(View.GONE);
                    } else {
                        // Worked numbers: a fee of 3.00 with an extra discount of 5.00 gives
                        // -2.00, shown as "-" + currency + "2.00". A fee of 5.00 with a discount
                        // of 2.00 shows currency + "3.00".
                        if (extra_discount > 0 && delivery_type.equalsIgnoreCase("whyq_delivery")) {
                            // Delivery fee shown net of the extra discount
                            float deliveryFeeDiff = (float) (data.optDouble("total_delivery_fee") - extra_discount);
                            if (deliveryFeeDiff < 0) {
                                deliveryFeeDiff = Math.abs(deliveryFeeDiff);
                                txt_delivery_total.setText("-" + getString(R.string.currency_symbol) + String.format("%.2f", deliveryFeeDiff));
                            } else {
                                txt_delivery_total.setText(getString(R.string.currency_symbol) + String.format("%.2f", deliveryFeeDiff));
                            }
                        } else {
                            txt_delivery_total.setText(getString(R.string.currency_symbol) + data.getString("total_delivery_fee"));
                        }
                        constraintLayoutDeliveryFee.setVisibility(View.VISIBLE);
                    }

                    // The takeaway charge row is hidden when the total takeaway charge is 0.
                    if (data.optDouble("total_takeaway_charge") == 0) {
                        constraintLayoutTakeawayLayout.setVisibility(View.GONE);
                    } else {
                        constraintLayoutTakeawayLayout.setVisibility(View.VISIBLE);
                    }

                    // An applied coupon shows its discount in green with a minus sign. Otherwise
                    // the discount row is hidden, after being reset to plain blue text.
                    if (isCouponApplied == 1) {
                        txt_coupon_discount.setTextColor(Constant._getColor(R.color.green_wallet, mContext));
                        txt_coupon_discount.setText("-" + getString(R.string.currency_symbol) + data.getString("coupon_discount_amount"));
                        constraintLayoutCouponDiscount.setVisibility(View.VISIBLE);
                    } else {
                        txt_coupon_discount.setText(getString(R.string.currency_symbol) + data.getString("coupon_discount_amount"));
                        txt_coupon_discount.setTextColor(Constant._getColor(R.color.dark_blue, mContext));
                        constraintLayoutCouponDiscount.setVisibility(View.GONE);
                    }

                    // The small order fee row is changed only when the key is present. A positive
                    // fee shows the amount, and tapping it explains the fee with the server's
                    // message; without the key, the row keeps its previous state.
                    if (data.has("small_order_fee")) {
                        if (Double.parseDouble(data.getString("small_order_fee")) > 0) {
                            constraintLayoutSmallOrder.setVisibility(View.VISIBLE);
                            txt_small_order_fee.setText(getString(R.string.currency_symbol) + data.getString("small_order_fee"));
                            txt_small_order_fee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity,
                                                mContext.getString(R.string.app_name),
                                                data.getString("small_order_msg"),
                                                mContext.getString(R.string.txt_ok),
                                                mContext.getString(R.string.txt_cancel),
                                                false, false, new DialogCallBackYesNo() {
                                                    @Override
                                                    public void onYesClicked() {

                                                    }

                                                    @Override
                                                    public void onNoClicked() {

                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            constraintLayoutSmallOrder.setVisibility(View.GONE);
                        }
                    }
                    // Works like the small order fee: the service charge row changes only when the
                    // key is present, and a tap shows service_fee_msg.
                    if (data.has("service_charge")) {
                        if (Double.parseDouble(data.getString("service_charge")) > 0) {
                            constraintLayoutServiceCharge.setVisibility(View.VISIBLE);
                            txt_service_charge_fee.setText(getString(R.string.currency_symbol) + data.getString("service_charge"));

                            txt_service_charge_fee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity,
                                                mContext.getString(R.string.app_name),
                                                data.getString("service_fee_msg"),
                                                mContext.getString(R.string.txt_ok),
                                                mContext.getString(R.string.txt_cancel),
                                                false, false, new DialogCallBackYesNo() {
                                                    @Override
                                                    public void onYesClicked() {

                                                    }

                                                    @Override
                                                    public void onNoClicked() {

                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            constraintLayoutServiceCharge.setVisibility(View.GONE);
                        }
                    }
                    String coupon_error_msg = "";
                    // Message priority: a coupon_not_exist message shows in red; otherwise an
                    // applied coupon shows its title in blue; otherwise the line is hidden.
                    if (data.has("coupon_not_exist")) {
                        coupon_error_msg = data.getString("coupon_not_exist");
                    } else {
                        coupon_error_msg = "";
                    }

                    // An applied coupon swaps the "apply promo" row for a card showing the code.
                    if (isCouponApplied == 1) {
                        constraintLayoutApplyPromo.setVisibility(View.GONE);
                        cardViewPromoApplied.setVisibility(View.VISIBLE);
                        txt_coupon_desc.setText(data.getString("coupon_code"));
                    } else {
                        cardViewPromoApplied.setVisibility(View.GONE);
                        constraintLayoutApplyPromo.setVisibility(View.VISIBLE);
                    }

                    if (!coupon_error_msg.isEmpty()) {
                        txt_coupon_error.setVisibility(View.VISIBLE);
                        txt_coupon_error.setText(coupon_error_msg);
                        txt_coupon_error.setTextColor(Constant._getColor(R.color.red, mContext));
                    } else if (isCouponApplied == 1 && coupon_error_msg.isEmpty()) {
                        txt_coupon_error.setVisibility(View.VISIBLE);
                        txt_coupon_error.setText(data.getString("coupon_title"));
                        txt_coupon_error.setTextColor(Constant._getColor(R.color.dark_blue, mContext));
                    } else {
                        txt_coupon_error.setVisibility(View.GONE);
                    }

                    // Checks run in order: login, then sold-out rows, then the direct-order case
                    // for special users without payment, then the weekday popup if enabled, then
                    // the payout screen. A logged-out tap records "place_order", so it can be
                    // replayed after login.
                    txt_place_order.setOnClickListener(v -> {
                        if (Constant.checkIsLogin(mContext)) {
                            if (!isItemSoldOut) {
                                if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "PAYMENT") == 0) {
                                    placeOrderForRakuten();
                                } else {
                                    try {
                                        if (show_weekday_popup == 1) {
                                            FoodCourtController foodCourtController = new FoodCourtController(mContext, mActivity);
                                            // The payout screen opens only from the popup's
                                            // callback, so the user has to get through the weekday
                                            // or delay notice first.
                                            foodCourtController.showWeekdayPopup(weekday_popup_text, is_delaying, delaying_message, delaying_img, () -> {
                                                goTOPayoutPage();
                                            });
                                        } else {
                                            goTOPayoutPage();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), "Few item(s) in your cart have been sold out. Please update your cart.",
                                        mContext.getString(R.string.txt_ok),
                                        mContext.getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                            @Override
                                            public void onYesClicked() {
                                            }

                                            @Override
                                            public void onNoClicked() {
                                            }
                                        });
                            }
                        } else {
                            proceedToLogin("place_order");
                        }
                    });
                }

                // After the redraw that follows a login, the button the user tapped before logging
                // in is clicked again in code, and its flag is cleared so it runs once.
                if (isTextPlaceOrderClicked) {
                    txt_place_order.performClick();
                    isTextPlaceOrderClicked = false;
                } else if (isApplyCouponClicked) {
                    textViewApplyPromo.performClick();
                    isApplyCouponClicked = false;
                }
            } else {
                // Any status other than 1 zeroes the badge, shows the empty-cart view and resets
                // stored cart defaults.
                AppData.save(mContext, "CART_COUNT", 0);
                ((HomeActivity) mContext).updateCartCounter(0);
                constraintLayoutEmptyCart.setVisibility(View.VISIBLE);
                CommonFunctions.resetCartDefaults(mContext);
                isCartAvailable = false;
            }

            // Runs for both statuses. Special users lose the address, delivery person, date/time
            // row and save-address box, and see the payment section only when PAYMENT is 1.
            if (Constant.checkIsSpecialUser(mContext)) {
                textViewDeliveryPerson.setVisibility(View.GONE);
                txt_address.setVisibility(View.GONE);
                constraintLayoutDeliveryDateTime.setVisibility(View.GONE);
                checkbox_save_address.setVisibility(View.GONE);
                if (AppData.getInt(mContext, "PAYMENT") == 1) {
                    payment_layout.setVisibility(View.VISIBLE);
                } else {
                    payment_layout.setVisibility(View.GONE);
                }
            } else {
                payment_layout.setVisibility(View.VISIBLE);
                constraintLayoutDeliveryDateTime.setVisibility(View.VISIBLE);
                txt_address.setVisibility(View.VISIBLE);
            }
            // Rebuilds the host's options menu so it can reflect the new cart state.
            mActivity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the last cached cart reply to the payout screen with upselling_items removed. If
     * the cache is not valid JSON, the error is caught and no navigation happens.
     */
    private void goTOPayoutPage() {
        try {
            JSONObject cartObject = new JSONObject(cartResponse);
            if (cartObject.has("upselling_items")) {
                cartObject.remove("upselling_items");
            }
            String str_cart = cartObject.toString();
            Bundle bundle = new Bundle();
            bundle.putString("cartResponse", str_cart);
            displayFragment("PAYOUT_FRAGMENT", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is filled with the row's current note. Done sends editNotes with the edited text
     * for that row id; Cancel only closes the dialog.
     */
    private void showNotesEditAlert(String notes, String id) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_notes_alert);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txt_description = (TextView) dialog.findViewById(R.id.txt_description);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        ImageView imageViewClose = (ImageView) dialog.findViewById(R.id.imageViewClose);
        final EditText et_username = (EditText) dialog.findViewById(R.id.edit1);
        imageViewClose.setVisibility(View.GONE);
        txt_title.setText(R.string.app_name);
        txt_description.setText(R.string.notes);
        btn_ok.setText(R.string.txt_done);
        btn_cancel.setText(R.string.txt_cancel);
        et_username.setText(notes);
        btn_ok.setOnClickListener(view -> {
            String noteBox = et_username.getText().toString();
            CartFragmentNewDesign.this.editNotes(noteBox, id);
            dialog.dismiss();
        });
        btn_cancel.setOnClickListener(view -> dialog.dismiss());
        imageViewClose.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    /**
     * The status is parsed but not otherwise used; is_confirm decides the flow. Clearing
     * isCommingFromCoupon here lets later resumes reload the cart again.
     */
    private void parseCouponResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            Integer.parseInt(obj.getString("status"));
            int is_confirm = obj.optInt("is_confirm");
            String message = obj.optString("message");
            isCommingFromCoupon = false;
            // The server asks for confirmation: OK sends the same coupon again with confirm 1,
            // taking the code from the reply's couponCode. Cancel leaves the cart as it was.
            if (is_confirm == 1) {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok),
                        getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                                String couponCode = obj.optString("couponCode");
                                onCouponApplied(couponCode, 1);
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            } else {
                // Without a confirmation step, the message is shown and the cart is fetched again
                // to show the coupon's effect.
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                getCartData(true);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A saved note refetches the cart instead of redrawing from the reply; a failure shows the
     * server message.
     */
    private void parseEditNotesResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            int status = Integer.parseInt(obj.getString("status"));
            String message = obj.optString("message");
            if (status == 1) {
                getCartData(true);
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok),
                        getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }
        } catch (final Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * On success, the save-address box and nickname form are hidden and the message is shown. They
     * can appear again on the next redraw if the server sets show_save_address_box.
     */
    private void parseSaveAddressResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            int status = Integer.parseInt(obj.getString("status"));
            String message = obj.optString("message");
            if (status == 1) {
                address_layout.setVisibility(View.GONE);
                checkbox_save_address.setVisibility(View.GONE);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok),
                        getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }
        } catch (final Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the full menu entry for the tapped row as request 226, so parseMenuCartResponse can
     * open the add-on editor with the row's current choices.
     */
    public void onItemEdit(String item_id, String stall_id) {
        HashMap<String, String> hashMap = new CmdFactory(mContext).getMenuDetailsCart(item_id, stall_id);
        sendDataOnServer(hashMap, MyApplication.MENU_DETAIL_CART, 1, 226, true);
    }

    /**
     * Removes one row using its cart row id; the reply (135) is redrawn as the new cart.
     */
    public void onItemDeleteRequest(String id) {
        HashMap<String, String> hashMap = new CmdFactory(mContext).createUpdateQtyCmd(cart_id, id, ACTION[1], "");
        sendDataOnServer(hashMap, MyApplication.UPDATE_QTY, 1, 135, true);
    }

    /**
     * Removal and addition of an alternate option share the same endpoint and code 122; this
     * removal uses the row id held in cartItemId.
     */
    public void onOptionalItemDeleteRequest() {
        HashMap<String, String> hashMap = new CmdFactory(mActivity).removeOptionItemToRakuten(cartItemId);
        sendDataOnServer(hashMap, MyApplication.ADD_TO_CART_OPTIONAL_ITEM, 1, 122, true);
    }

    /**
     * Clears the sheet guard before sending, so the optional-item sheet can open again. The reply
     * (122) is redrawn by parseOptionalItemAddResponse.
     */
    public void addOptionItem(ReqModel reqModel, String stall_id) {
        isAddOptionalItemDialogVisible = false;
        HashMap<String, String> hashMap = new CmdFactory(mActivity).addOptionItemToRakuten(reqModel.id, reqModel.adons, stall_id);
        sendDataOnServer(hashMap, MyApplication.ADD_TO_CART_OPTIONAL_ITEM, 1, 122, true);
    }

    /**
     * Asks for confirmation first; only OK sends the delete request.
     */
    public void onItemDeleted(String id) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.are_you_sure_delete_item),
                getString(R.string.txt_ok),
                getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        onItemDeleteRequest(id);
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
    }

    /**
     * Used for quantity changes, deletes, add-on edits, coupon removal and slot changes. A
     * successful reply is redrawn as a cart. On failure, OK redraws the cached cart, which puts
     * back quantities changed only on screen.
     */
    private void parseUpdateResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            int status = obj.getInt("status");
            String message = obj.optString("message");
            if (status == 1) {
                parseCartResponse(response);
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok),
                        getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                                parseCartResponse(cartResponse);
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first menu entry in data is used. It opens the add-on editor with the row's JSON,
     * and saving sends an add-to-cart request carrying that row's id, code 135, so the reply
     * redraws the cart.
     */
    private void parseMenuCartResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            int status = obj.getInt("status");
            String message = obj.optString("message");
            if (status == 1) {

                JSONArray data = obj.getJSONArray("data");
                JSONObject object = data.getJSONObject(0);
                Gson gson = new Gson();
                Type listType = new TypeToken<InfoFoodMenu>() {
                }.getType();
                InfoFoodMenu infoFoodMenu = gson.fromJson(object.toString(), listType);
                AdonDialogFragment adonDialogFragment = AdonDialogFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", infoFoodMenu);
                bundle.putString("item_not_available_action", "[]");
                adonDialogFragment.setCartItemObject(cartItemObject);
                adonDialogFragment.setAddItemInterface(new AddItemInterface() {
                    @Override
                    public void onItemAdded(ReqModel reqModel) {
                        try {
                            HashMap<String, String> hashMap = new CmdFactory(mActivity).updateCartItemAddon(reqModel.id, String.valueOf(reqModel.qty), reqModel.adons, reqModel.note, reqModel.item_not_available_action, "", cartItemObject.getString("id"));
                            sendDataOnServer(hashMap, MyApplication.ADD_TO_CART, 1, 135, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemDelete(String itemId) {
                        // Deleting from the editor sends the normal single-row delete without
                        // asking for confirmation.
                        onItemDeleteRequest(itemId);
                    }

                    @Override
                    public void onDismiss() {
                        // Clearing the guard on dismiss allows the next tap on an item name to
                        // open the editor again.
                        isAddOnDialogVisible = false;
                    }
                });
                adonDialogFragment.setArguments(bundle);
                adonDialogFragment.show(getChildFragmentManager(), "popup_bottom_sheet");
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok),
                        getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {
                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the add-on editor for a menu entry that is not yet in the cart. Saving sends an empty
     * cart row id, and the reply is redrawn as the new cart.
     */
    public void openAddonDialogFragment(InfoFoodMenu infoFoodMenu) {
        isAddOnDialogVisible = false;
        isAddOnDialogVisible = true;
        AdonDialogFragment adonDialogFragment = AdonDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", infoFoodMenu);
        bundle.putString("item_not_available_action", "[]");
        adonDialogFragment.setAddItemInterface(new AddItemInterface() {
            @Override
            public void onItemAdded(ReqModel reqModel) {
                try {
                    HashMap<String, String> hashMap = new CmdFactory(mActivity).updateCartItemAddon(reqModel.id, String.valueOf(reqModel.qty), reqModel.adons, reqModel.note, reqModel.item_not_available_action, "", "");
                    sendDataOnServer(hashMap, MyApplication.ADD_TO_CART, 1, 135, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemDelete(String itemId) {
            }

            @Override
            public void onDismiss() {
                isAddOnDialogVisible = false;
            }
        });
        adonDialogFragment.setArguments(bundle);
        adonDialogFragment.show(getChildFragmentManager(), "popup_bottom_sheet");
    }

    /**
     * Sends the new count as text with the "update" action; the reply redraws every row.
     */
    public void onQtyChanged(String qty, String id) {
        HashMap<String, String> hashMap = new CmdFactory(mContext).createUpdateQtyCmd(cart_id, id, ACTION[0], qty);
        sendDataOnServer(hashMap, MyApplication.UPDATE_QTY, 1, 135, true);
    }

    /**
     * confirm is 0 on the first try and 1 after the user accepts the server's confirmation dialog.
     */
    public void onCouponApplied(String coupoon_code, int confirm) {
        HashMap<String, String> hashMap = new CmdFactory(mContext).couponParam(coupoon_code, String.valueOf(confirm));
        sendDataOnServer(hashMap, MyApplication.COUPON_CODE, 1, 134, true);

    }

    /**
     * Removal is confirmed first. The reply uses code 135, so parseUpdateResponse redraws the cart
     * without the coupon.
     */
    public void onCouponRemoved() {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.are_you_sure_coupon_remove),
                getString(R.string.txt_ok),
                getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        HashMap<String, String> hashMap = new CmdFactory(mContext).createRemoveCouponCmd(cart_id);
                        sendDataOnServer(hashMap, MyApplication.REMOVE_COUPON, 1, 135, true);
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
    }

    public void clearAllItem() {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.are_you_sure_delete_all_item),
                getString(R.string.txt_ok),
                getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        clearCart();
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
    }

    /**
     * Request 121. Also called directly, without another prompt, when the server's cart_clear
     * prompt is accepted.
     */
    public void clearCart() {
        HashMap<String, String> hashMap = new CmdFactory(mContext).clearAllItem();
        sendDataOnServer(hashMap, MyApplication.CLEAR_CART, 1, 121, true);
    }

    /**
     * A successful menu list goes to parseData to open the optional-item sheet. A failure shows
     * the message with no callback.
     */
    private void parseMenuResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            int status = obj.getInt("status");
            String message = obj.optString("message");
            if (status == 1) {
                JSONArray data = obj.getJSONArray("data");
                parseData(data);
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok),
                        getString(R.string.txt_cancel), false, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles both adding and removing an alternate option: success redraws from the reply, and
     * failure shows the message.
     */
    private void parseOptionalItemAddResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            int status = obj.getInt("status");
            String message = obj.optString("message");
            if (status == 1) {
                parseCartResponse(response);
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok),
                        getString(R.string.txt_cancel), false, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list opens nothing. Otherwise the entries are turned into InfoFoodMenu objects and
     * handed to the sheet along with this fragment and the target row id.
     */
    private void parseData(JSONArray data) {
        if (data.length() > 0) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<InfoFoodMenu>>() {
                }.getType();
                ArrayList<InfoFoodMenu> infoFoodMenuList = gson.fromJson(data.toString(), listType);
                if (!isAddOptionalItemDialogVisible) {
                    AddOptionalItemBottomSheet addOptionalItemBottomSheet = AddOptionalItemBottomSheet.newInstance();
                    addOptionalItemBottomSheet.setInitialData(this, infoFoodMenuList, cartItemId);
                    addOptionalItemBottomSheet.setAddItemInterface(new AddItemInterface() {
                        @Override
                        public void onItemAdded(ReqModel reqModel) {
                            // Each sheet outcome clears the guard, so the "tap here" label can
                            // open the sheet again.
                            isAddOptionalItemDialogVisible = false;
                        }

                        @Override
                        public void onItemDelete(String itemId) {
                            isAddOptionalItemDialogVisible = false;
                        }

                        @Override
                        public void onDismiss() {
                            isAddOptionalItemDialogVisible = false;
                        }
                    });
                    addOptionalItemBottomSheet.show(getChildFragmentManager(), "add_optional_item_bottom_sheet");
                    isAddOptionalItemDialogVisible = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The request does not use the id argument. It uses cartItemId, which the row's delete icon
     * sets just before calling here.
     */
    public void onOptionItemDeleted(String id) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.are_you_sure_delete_option_item),
                getString(R.string.txt_ok),
                getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        onOptionalItemDeleteRequest();
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });

    }

    /**
     * Opens the login sheet unless one is already open. A successful login records which action to
     * replay, reloads the cart so the replay runs after the redraw, and sends the login broadcast.
     */
    private void proceedToLogin(String whichButtonClicked) {
        if (!isWelcomeScreenBottomSheetVisible) {
            WelcomeScreenBottomSheet welcomeScreenBottomSheet = WelcomeScreenBottomSheet.newInstance();
            welcomeScreenBottomSheet.setWelcomeScreenBottomSheetInterface(new WelcomeScreenBottomSheetInterface() {
                @Override
                public void onLoginSuccess() {
                    isWelcomeScreenBottomSheetVisible = false;
                    if (whichButtonClicked.equalsIgnoreCase("place_order")) {
                        isTextPlaceOrderClicked = true;
                    } else if (whichButtonClicked.equalsIgnoreCase("ApplyPromo")) {
                        isApplyCouponClicked = true;
                    }
                    getCartData(true);
                    CommonFunctions.sendLoginBroadCastReceiver(mActivity);
                }

                @Override
                public void onDismiss() {
                    isWelcomeScreenBottomSheetVisible = false;
                }
            });
            welcomeScreenBottomSheet.show(getChildFragmentManager(), "welcome_screen_bottom_sheet");
            isWelcomeScreenBottomSheetVisible = true;
        }
    }
}
