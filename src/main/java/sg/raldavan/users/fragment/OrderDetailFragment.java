/*
 * Shows one order's details and lets the user reorder it. On creation the fragment checks
 * connectivity. If there is a connection, initalize binds the views and posts an order-info
 * request with code 161. onSuccess routes that reply to manageResponse, which fills the price rows
 * and the item list, and calls handleMarketPlace for marketplace orders. The reply also sets the
 * shared fields orderId, building_id, food_court_id, isResedential and isBreakfastOrder, which the
 * reorder paths read, so reordering depends on that reply having arrived. Reorder either hands off
 * to BreakfastController or asks for food courts (code 162) and opens a time-slot dialog;
 * saveTimeApi then sends code 141, whose reply leads to the cart or the stall screen.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.SearchAddressActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.BreakfastCallbackInterface;
import sg.raldavan.users.controller.BreakfastController;
import sg.raldavan.users.controller.CustomCallbacksInterface;
import sg.raldavan.users.controller.FoodCourtControllerInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.DateUtil;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Receives web service replies through onSuccess. Each request is tagged with an integer code (161
 * order info, 162 reorder food courts, 141 save time), and the switch in onSuccess picks the
 * parser by that code.
 */
public class OrderDetailFragment extends BaseFragment implements WebserviceInterface {

    /**
     * Passed to the executor with every request as its tag.
     */
    final String TAG = getClass().getName();
    /**
     * Request code for the address search activity that chooseDifferentBuilding launches.
     */
    final int SEARCH_BUILDING = 1001;
    Context mContext;
    Activity mActivity;
    View view;
    LinearLayout progress_bar_layout, item_layout, content_layout, price_layout, ll_delivery_detail, ll_restaurant, ll_marketplace;
    RelativeLayout ll_delivery_layout;
    TextView txt_no_record, txt_unlocked, txt_unlocked_amount, txt_delivery_total, txt_take_away_total, txt_discount_sub_total;
    TextView txt_sub_total, txt_reorder, txt_grand_total, txt_order_qty, delivery_per_item, takeaway_per_item, dbs_dis_coupon_code;
    TextView txt_delivery_time, label_gst, txt_date, txt_payment_method, txt_delivery_point, txt_simple_header, txt_takeaway_collection_total;
    TextView delivery_label, txt_delivery_label, label_delivery_time, cashback_label, discount_coupon_code, txt_discount_amt, cash_handling_fee, txt_dbs_discount_amt,
            txt_small_order_fee, txt_service_charge_fee, takeaway_collection_cal, txt_unlocked_self_pickup, txt_unlocked_amount_self_pickup;
    RelativeLayout cash_handling_layout;
    TableRow unlocked_layout, ll_takeaway_layout, discount_layout, ll_takeaway_collection_fee, ll_service_charge, unlocked_layout_self_pickup, ll_delivery_fee, ll_small_order, dbs_discount_layout;
    HomeActivity appCompatActivity;
    WebserviceExecutor webserviceExecutor;
    /**
     * Filled from the order-info reply and sent in the reorder and save-time requests, so both
     * stay empty until manageResponse has run.
     */
    private String building_id = "", food_court_id = "";
    /**
     * order_id comes from the fragment arguments and is what the order-info request asks for;
     * order_unique_id is the value written into the toolbar header.
     */
    String order_id = "", order_unique_id;
    /**
     * Set from the reply's data "id", not from the arguments; the breakfast reorder, foodCourtReq
     * and both save-time requests send this value.
     */
    String orderId;
    /**
     * Copied from the reply; can_reorder decides whether the reorder button is shown.
     */
    int hide_price = 0;
    int can_reorder = 0;
    /**
     * Set from the reply's "is_residential" and sent as "1" or "0" by foodCourtReq.
     */
    boolean isResedential = false;
    /**
     * Becomes true when the reply has a non-zero takeaway_pickup_id; it routes the reorder button
     * to the breakfast flow instead of the food-court request.
     */
    boolean isBreakfastOrder = false;
    /**
     * Created only by doBreakfastReorder; saveTimeApiForBreakfast uses it, so that call needs a
     * breakfast reorder to have started first.
     */
    BreakfastController breakfastController;
    /**
     * Kept by saveTimeApi so that the confirm dialog can resend the same request and
     * gotoStallFragment can read the chosen date, slot and model.
     */
    SaveTimeApiRequest saveTimeRequest;

    public OrderDetailFragment() {
        // Without this the framework would not call onCreateOptionsMenu, which is where the
        // toolbar title and footer tab are set.
        setHasOptionsMenu(true);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws a ClassCastException if the fragment is attached to any other activity
        // type.
        appCompatActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept in a field. On any later onCreateView call the same view is
        // returned and no new request is sent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_detail, container, false);
            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            // The executor gets this fragment as its callback, so replies arrive in onSuccess.
            webserviceExecutor = new WebserviceExecutor((FragmentActivity) getLifecycleActivity(), mActivity, this);
            // The header is looked up in the activity, not in this fragment's layout;
            // manageResponse writes the order number into it.
            txt_simple_header = (TextView) getLifecycleActivity().findViewById(R.id.txt_simple_header);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Order Detail");
            // The arguments must exist and carry "order_id"; a null from getArguments() would
            // throw here.
            order_id = getArguments().getString("order_id");
            CommonFunctions.sendOrderDetailViewToCleverTap(order_id);
            // Runs last because it may call initalize, which needs view, mActivity and order_id to
            // be set.
            setNoInternetLogic();
        }

        return view;
    }

    /**
     * Binds every view, puts the screen into its loading state and sends the order-info request.
     * It runs each time checkInternet finds a connection, so each retry tap repeats the binding,
     * the listener setup and the request.
     */
    public void initalize() {
        content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
        progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        // The progress layout stays up and the content stays hidden until manageResponse runs. The
        // request below is sent with showProgressBar false because this layout already shows
        // loading.
        progress_bar_layout.setVisibility(View.VISIBLE);
        txt_no_record = (TextView) view.findViewById(R.id.txt_no_record);
        txt_no_record.setVisibility(View.GONE);
        content_layout.setVisibility(View.GONE);
        ll_delivery_layout = (RelativeLayout) view.findViewById(R.id.ll_delivery_layout);
        price_layout = (LinearLayout) view.findViewById(R.id.price_layout);
        cashback_label = (TextView) view.findViewById(R.id.cashback_label);
        unlocked_layout = (TableRow) view.findViewById(R.id.unlocked_layout);
        txt_unlocked = (TextView) view.findViewById(R.id.txt_unlocked);
        txt_unlocked_amount = (TextView) view.findViewById(R.id.txt_unlocked_amount);
        unlocked_layout_self_pickup = (TableRow) view.findViewById(R.id.unlocked_layout_self_pickup);
        txt_unlocked_self_pickup = (TextView) view.findViewById(R.id.txt_unlocked_self_pickup);
        txt_unlocked_amount_self_pickup = (TextView) view.findViewById(R.id.txt_unlocked_amount_self_pickup);
        delivery_label = (TextView) view.findViewById(R.id.delivery_label);
        txt_delivery_label = (TextView) view.findViewById(R.id.txt_delivery_label);
        label_delivery_time = (TextView) view.findViewById(R.id.label_delivery_time);
        txt_payment_method = (TextView) view.findViewById(R.id.txt_payment_method);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        txt_delivery_time = (TextView) view.findViewById(R.id.txt_delivery_time);
        txt_order_qty = (TextView) view.findViewById(R.id.txt_order_qty);
        txt_sub_total = (TextView) view.findViewById(R.id.txt_sub_total);
        txt_discount_sub_total = (TextView) view.findViewById(R.id.txt_discount_sub_total);
        txt_delivery_total = (TextView) view.findViewById(R.id.txt_delivery_total);
        txt_take_away_total = (TextView) view.findViewById(R.id.txt_take_away_total);
        txt_grand_total = (TextView) view.findViewById(R.id.txt_grand_total);
        label_gst = (TextView) view.findViewById(R.id.label_gst);
        delivery_per_item = (TextView) view.findViewById(R.id.delivery_per_item);
        takeaway_per_item = (TextView) view.findViewById(R.id.takeaway_per_item);
        item_layout = (LinearLayout) view.findViewById(R.id.item_layout);
        txt_reorder = (TextView) view.findViewById(R.id.txt_reorder);
        discount_layout = (TableRow) view.findViewById(R.id.discount_layout);
        discount_coupon_code = (TextView) view.findViewById(R.id.discount_coupon_code);
        txt_discount_amt = (TextView) view.findViewById(R.id.txt_discount_amt);
        cash_handling_layout = (RelativeLayout) view.findViewById(R.id.cash_handling_layout);
        cash_handling_fee = (TextView) view.findViewById(R.id.cash_handling_fee);
        ll_takeaway_layout = (TableRow) view.findViewById(R.id.ll_takeaway_layout);

        ll_delivery_fee = (TableRow) view.findViewById(R.id.ll_delivery_fee);
        ll_takeaway_collection_fee = (TableRow) view.findViewById(R.id.ll_takeaway_collection_fee);
        takeaway_collection_cal = (TextView) view.findViewById(R.id.takeaway_collection_cal);
        txt_takeaway_collection_total = (TextView) view.findViewById(R.id.txt_takeaway_collection_total);

        dbs_discount_layout = (TableRow) view.findViewById(R.id.dbs_discount_layout);
        txt_dbs_discount_amt = (TextView) view.findViewById(R.id.txt_dbs_discount_amt);
        dbs_dis_coupon_code = (TextView) view.findViewById(R.id.dbs_dis_coupon_code);

        ll_small_order = (TableRow) view.findViewById(R.id.ll_small_order);
        txt_small_order_fee = (TextView) view.findViewById(R.id.txt_small_order_fee);

        ll_service_charge = (TableRow) view.findViewById(R.id.ll_service_charge);
        txt_service_charge_fee = (TextView) view.findViewById(R.id.txt_service_charge_fee);
        txt_delivery_point = (TextView) view.findViewById(R.id.txt_delivery_point);

        ll_marketplace = view.findViewById(R.id.ll_marketplace);
        ll_restaurant = view.findViewById(R.id.ll_restaurant);
        ll_delivery_detail = view.findViewById(R.id.ll_delivery_detail);

        // ORDER_TYPE 0 hides reorder up front, but manageResponse later sets its visibility again
        // from can_reorder, so the reply has the final say.
        if (getArguments().getInt("ORDER_TYPE") == 0) {
            txt_reorder.setVisibility(View.GONE);
        }


        RequestParams mRequestParams = new RequestParams(new CmdFactory(mActivity).getOrderInfo(order_id));
        // Code 161 makes onSuccess pass the reply to manageResponse.
        sendDataOnServer(mRequestParams, MyApplication.ORDER_DETAIL, WhyQWebService.POST, 161, false);


        txt_reorder.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isBreakfastOrder is set only when the order-info reply is parsed, so before that
                // every tap goes to foodCourtReq with empty ids.
                if (isBreakfastOrder) {
                    doBreakfastReorder();
                } else {
                    foodCourtReq();
                }
            }
        });

    }

    /**
     * Wires the no-internet panel. It checks once now and again on every retry tap, and each
     * successful check triggers a full initalize.
     */
    private void setNoInternetLogic() {

        final FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        // This is the outer container that swaps with the no-internet panel; it is a different
        // view from the content_layout field bound in initalize.
        final LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);

        TextView txt_retry = view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * With a connection the content is shown and loading starts; without one only the panel is
     * shown and nothing is requested.
     */
    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {

            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();

        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on each resume, unlike the one-time setup inside onCreateView.
        setBackIconOnDrwer();
    }

    /**
     * Starts the breakfast reorder by handing the order's id to a new controller, which also holds
     * a reference back to this fragment.
     */
    public void doBreakfastReorder() {
        breakfastController = new BreakfastController(mContext, mActivity);
        breakfastController.setFragment(this);
        breakfastController.setReorderId(orderId);
        breakfastController.onBreakfastClicked();
    }

    /**
     * Asks the user for a nearby pickup point. On yes, the chosen id goes with the request to
     * callSaveTimeAPI; on no, nothing happens.
     */
    public void saveTimeApiForBreakfast(final SaveTimeApiRequest request) {
        breakfastController.showNearByPickupPointsAlert(mContext, request, new CustomCallbacksInterface() {
            @Override
            public void onYesClicked(String id, String name, int position) {
                breakfastController.callSaveTimeAPI(request, id, new BreakfastCallbackInterface() {
                    @Override
                    public void gotoFoodMenu(Bundle bundle) {
                        // Both callbacks set the same home tab type and footer tab before
                        // switching screens; only the target fragment and bundle differ.
                        MyApplication.HOME_TAB_TYPE = 4;
                        setFooterTab(TabType.HOME);
                        displayFragment("FOOD_MENU_FRAGMENT", bundle);

                    }

                    @Override
                    public void goTOCart() {
                        MyApplication.HOME_TAB_TYPE = 4;
                        setFooterTab(TabType.HOME);
                        displayFragment("CART_FRAGMENT", null);

                    }
                });

            }

            @Override
            public void onNoClicked() {

            }
        });
    }


    /**
     * Asks for the food courts of this order's building (code 162). The boolean becomes the string
     * "1" or "0" because the command takes string arguments; for example, isResedential true gives
     * "1".
     */
    public void foodCourtReq() {
        int is_residential_int = isResedential ? 1 : 0;
        RequestParams mRequestParams = new RequestParams(new CmdFactory(mActivity).createFeedMeCmd(building_id, "",
                "0", orderId, food_court_id, "", String.valueOf(is_residential_int)));
        sendDataOnServer(mRequestParams, MyApplication.COURT_QUICKSTALL, WhyQWebService.POST, 162, true);
    }

    /**
     * Sends the chosen time slot with code 141 and "0" in the confirm position. The request is
     * stored first because the reply handler and gotoStallFragment read it.
     */
    public void saveTimeApi(SaveTimeApiRequest saveTimeRequest) {
        this.saveTimeRequest = saveTimeRequest;
        RequestParams mRequestParams =
                new RequestParams(new CmdFactory(mActivity)
                        .createFoodStallSaveTime(building_id,
                                String.valueOf(saveTimeRequest.deliveryTime),
                                saveTimeRequest.foodCourtId,
                                saveTimeRequest.deliveryCycleId,
                                saveTimeRequest.deliveryWhen,
                                "0", saveTimeRequest.dcr_id, "",
                                orderId, "",
                                saveTimeRequest.deliveryDate,
                                "", "", "", "", ""));
        sendDataOnServer(mRequestParams, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);
    }

    /**
     * Opens address search with isCallingFromFoodCourt false, using SEARCH_BUILDING as the request
     * code.
     */
    public void chooseDifferentBuilding() {
        Intent mIntent = new Intent(getLifecycleActivity(), SearchAddressActivity.class);
        mIntent.putExtra("isCallingFromFoodCourt", false);
        startActivityForResult(mIntent, SEARCH_BUILDING);
    }

    /**
     * Adds this class's TAG; showProgressBar is false only for the initial order-info load.
     */
    private void sendDataOnServer(RequestParams mRequestParams, String requestName, int methodName, int requestCode, boolean showProgressBar) {
        webserviceExecutor.sendDataOnServer(TAG, mRequestParams, requestName, methodName, requestCode, showProgressBar);
    }

    @Override
    public void onSuccess(int mRequestCode, String msg) {

        // Codes not listed here are ignored.
        switch (mRequestCode) {
            case 161:
                manageResponse(msg);
                break;
            case 162:
                manageReorderResponse(msg);
                break;

            case 141:
                parseSaveTimeResponse(msg);
                break;
        }

    }

    /**
     * Handles the save-time reply in three cases: success leads to the cart or stall screen, a
     * confirm request asks the user before resending, and any other status shows the server
     * message. Any parse error is caught and only printed, so nothing changes on screen.
     */
    public void parseSaveTimeResponse(final String response) {

        try {
            final JSONObject json = new JSONObject(response);

            Logs.i("response", "" + json);
            // status arrives as a string and is parsed; a non-numeric value throws and ends the
            // method in the catch.
            int status = Integer.parseInt(json.getString("status"));

            int is_confirm_required = json.optInt("is_confirm_required");
            if (status == 1) {

                String disclaimerImage = json.optString("disclaimer_image");
                int showDisclaimerPopup = json.optInt("show_disclaimer_popup");
                int showDisclaimerButton = json.optInt("show_disclaimer_btn");


                // With the popup, navigation waits for the popup's submit callback; without it,
                // the reply decides at once.
                if (showDisclaimerPopup == 1) {
                    HomePopupFragment mHomePopupFragment = new HomePopupFragment();
                    mHomePopupFragment.setBody("");
                    mHomePopupFragment.setImage(disclaimerImage);
                    mHomePopupFragment.setShowDisclaimerButton(showDisclaimerButton);
                    mHomePopupFragment.setTitle("");
                    mHomePopupFragment.show(getChildFragmentManager(), "");

                    mHomePopupFragment.setFoodCourtListner(new FoodCourtControllerInterface() {
                        @Override
                        public void onSubmit() {
                            goToCartFragment(json);
                        }
                    });
                } else {
                    // Either the weekday popup flag or the presence of redirect_checkout sends the
                    // user to the cart. Only when neither applies does the user go to the stall
                    // screen, which reads saveTimeRequest.
                    if (json.has("show_weekday_popup") && json.getInt("show_weekday_popup") == 1) {
                        goToCartFragment(json);
                    } else if (json.has("redirect_checkout")) {
                        goToCartFragment(json);
                    } else {
                        gotoStallFragment();
                    }
                }

            } else if (is_confirm_required == 1) {

                // This confirm branch is reached only when status is not 1.
                String message = json.getString("message");

                AlertDialog.Builder alert = new AlertDialog.Builder(
                        mActivity);

                alert.setTitle(R.string.app_name);
                alert.setMessage(message);
                alert.setPositiveButton(R.string.txt_logout_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Clearing cart count in SharedPref
                        AppData.save(mContext, "CART_COUNT", 0);

                        // Clearing cart count in UI
                        ((HomeActivity) mActivity).updateCartCounter(0);

                        // Resends the stored request with "confirm_yes" where saveTimeApi sends
                        // "0". It uses code 141, so its reply comes back into this same method.
                        RequestParams mRequestParams =
                                new RequestParams(new CmdFactory(mActivity)
                                        .createFoodStallSaveTime(building_id,
                                                String.valueOf(saveTimeRequest.deliveryTime),
                                                saveTimeRequest.foodCourtId,
                                                saveTimeRequest.deliveryCycleId,
                                                saveTimeRequest.deliveryWhen,
                                                "confirm_yes", saveTimeRequest.dcr_id, "", orderId, "",
                                                saveTimeRequest.deliveryDate,
                                                "",
                                                "",
                                                "",
                                                "",
                                                ""));

                        sendDataOnServer(mRequestParams, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);
                    }
                });

                // No only closes the dialog and leaves the cart count untouched.
                alert.setNegativeButton(R.string.txt_logout_no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                alert.show();
            } else {
                // Any other non-success status shows the server's message.
                String message = json.getString("message");
                Constant.showDefaultAlert(mContext, message, false, null);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Handles the reply to foodCourtReq. Only the first food court is used, and only when it has
     * at least one timing; a clone of it goes into the bundle of a time-slot dialog that is given
     * a reference to this fragment.
     */
    private void manageReorderResponse(String response) {

        try {
            JSONObject json = new JSONObject(response);
            int status = Integer.parseInt(json.getString("status"));
            if (status == 1) {
                // "foodcourt" is either the text "false" or an array. getString on an array
                // returns its JSON text, so the check does not throw, and "false" leaves the
                // screen unchanged with no message.
                if (!json.getJSONObject("data").getString("foodcourt").equals("false")) {

                    ArrayList<FoodCourtModel> foodCourtList = new ArrayList<>();
                    FoodCourtModel selectedModel = null;
                    JSONArray foodcourtArray = json.getJSONObject("data").getJSONArray("foodcourt");
                    Gson gson = new Gson();
                    Type foodcourtListType = new TypeToken<ArrayList<FoodCourtModel>>() {
                    }.getType();
                    // Gson builds FoodCourtModel objects from the array's JSON text, using the
                    // list type captured by the TypeToken.
                    foodCourtList.addAll((ArrayList<FoodCourtModel>) gson.fromJson(foodcourtArray.toString(), foodcourtListType));
                    // An empty array shows nothing at all.
                    if (foodcourtArray.length() > 0) {
                        if (foodCourtList.get(0).timing.length > 0) {
                            selectedModel = foodCourtList.get(0);
                            String lunch_label = json.getJSONObject("data").optString("lunchLabel");
                            JSONArray lunch_label_clusters = json.getJSONObject("data").optJSONArray("lunchLabelClusters");
                            TimeSlotDialogFragmentNewDesign mTimeSlotDialogFragment = new TimeSlotDialogFragmentNewDesign();
                            mTimeSlotDialogFragment.setLunchLabel(lunch_label, lunch_label_clusters);
                            mTimeSlotDialogFragment.setOrderDetailReorderFragmentRef(this);
                            Bundle bundle = new Bundle();
                            try {
                                // The clone goes into the bundle instead of the list element; if
                                // cloning is not supported, the dialog opens without a "model"
                                // argument.
                                bundle.putSerializable("model", (Serializable) selectedModel.clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            mTimeSlotDialogFragment.setArguments(bundle);
                            mTimeSlotDialogFragment.show(((HomeActivity) mContext).getSupportFragmentManager(), "");

                        } else {
                            // The first court has no timing entries, so there is nothing to pick.
                            Constant.showDefaultAlert(mContext, mContext.getString(R.string.no_time_slot_available), false);
                        }
                    }

                }
            } else {
                Constant.showDefaultAlert(mContext, json.optString("message"), false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the marketplace block from the full order-info reply: an optional restaurant card, an
     * optional delivery card, and contact rows that depend on order status. When
     * is_foodfolks_cluster is 1, the delivery card shows a title and stall address without rider
     * details, and the status check at the end is skipped.
     */
    private void handleMarketPlace(String response, int is_foodfolks_cluster) {

        try {
            JSONObject json = new JSONObject(response);
            // Unlike the save-time and reorder handlers, status here is read directly as an int.
            int status = json.getInt("status");
            if (status == 1) {
                ll_marketplace.setVisibility(View.VISIBLE);

                RelativeLayout layout_delivery_contact_person = view.findViewById(R.id.ll_delivery_contact_person);
                RelativeLayout layout_delivery_contact_detail = view.findViewById(R.id.ll_delivery_contact_detail);
                RelativeLayout layout_restro_contact_detail = view.findViewById(R.id.ll_restro_contact_detail);
                TextView txt_rider_not_assigned = view.findViewById(R.id.txt_rider_not_assigned);

                // A missing or non-object "restaurant" hides the restaurant card.
                JSONObject objRestaurant = json.optJSONObject("restaurant");
                if (objRestaurant != null) {
                    ll_restaurant.setVisibility(View.VISIBLE);


                    TextView txt_restaurant_title = view.findViewById(R.id.txt_restaurant_title);
                    TextView txt_restaurant_name = view.findViewById(R.id.txt_restaurant_name);
                    TextView txt_restaurant_person = view.findViewById(R.id.txt_restaurant_person);
                    TextView txt_contact_number = view.findViewById(R.id.txt_contact_number);

                    txt_restaurant_title.setText(objRestaurant.optString("title"));
                    txt_restaurant_name.setText(objRestaurant.optString("stall_name"));
                    txt_restaurant_person.setText(objRestaurant.optString("contact_person"));
                    txt_contact_number.setText(objRestaurant.optString("contact_number"));

                    // Turns the contact number into a tappable phone link.
                    Linkify.addLinks(txt_contact_number, Linkify.PHONE_NUMBERS);

                } else {
                    ll_restaurant.setVisibility(View.GONE);
                }


                JSONObject objDelivery = json.optJSONObject("delivery");
                if (objDelivery != null) {
                    ll_delivery_detail.setVisibility(View.VISIBLE);


                    TextView txt_delivery_title = view.findViewById(R.id.txt_delivery_title);
                    TextView txt_delivery_person = view.findViewById(R.id.txt_delivery_person);
                    TextView txt_delivery_number = view.findViewById(R.id.txt_delivery_number);
                    TextView txt_delivery_address = view.findViewById(R.id.txt_delivery_address);
                    LinearLayout ll_delivery_assigned = view.findViewById(R.id.ll_delivery_assigned);
                    RelativeLayout ll_delivery_address = view.findViewById(R.id.ll_delivery_address);


                    // Cluster orders show only the title and an optional stall address; the rider
                    // message and both delivery contact rows are hidden for them.
                    if (is_foodfolks_cluster == 1) {
                        txt_delivery_title.setText(objDelivery.optString("title"));

                        if (objDelivery.has("stall_address")) {
                            ll_delivery_address.setVisibility(View.VISIBLE);
                            txt_delivery_address.setText(objDelivery.optString("stall_address"));
                        } else {
                            ll_delivery_address.setVisibility(View.GONE);
                        }

                        txt_rider_not_assigned.setVisibility(View.GONE);
                        layout_delivery_contact_detail.setVisibility(View.GONE);
                        layout_delivery_contact_person.setVisibility(View.GONE);
                    } else {
                        // An empty contact_person means no rider yet, so the server's message is
                        // shown in place of the rider details.
                        if (objDelivery.optString("contact_person").isEmpty()) {
                            txt_rider_not_assigned.setVisibility(View.VISIBLE);
                            txt_rider_not_assigned.setText(objDelivery.optString("message"));
                            ll_delivery_assigned.setVisibility(View.GONE);
                        } else {
                            txt_rider_not_assigned.setVisibility(View.GONE);
                            ll_delivery_assigned.setVisibility(View.VISIBLE);

                            txt_delivery_title.setText(objDelivery.optString("title"));
                            txt_delivery_person.setText(objDelivery.optString("contact_person"));
                            txt_delivery_number.setText(objDelivery.optString("contact_number"));

                            Linkify.addLinks(txt_delivery_number, Linkify.PHONE_NUMBERS);

                            if (objDelivery.has("stall_address")) {
                                ll_delivery_address.setVisibility(View.VISIBLE);
                                txt_delivery_address.setText(objDelivery.optString("stall_address"));
                            } else {
                                ll_delivery_address.setVisibility(View.GONE);
                            }
                        }
                    }

                } else {
                    ll_delivery_detail.setVisibility(View.GONE);
                }

                // Read with getString, so a missing status text throws into the catch after the
                // cards above are already filled.
                String order_status_text = json.getJSONObject("data").getString("order_status_text");

                if (is_foodfolks_cluster != 1) {
                    // Cancelled, refunded and completed orders, in any letter case, hide the
                    // contact rows; any other status shows them. For example, "Completed" hides
                    // them and "preparing" shows them.
                    if (order_status_text.equalsIgnoreCase("cancelled") ||
                            order_status_text.equalsIgnoreCase("refunded") ||
                            order_status_text.equalsIgnoreCase("completed")) {

                        layout_delivery_contact_detail.setVisibility(View.GONE);
                        layout_restro_contact_detail.setVisibility(View.GONE);
                        txt_rider_not_assigned.setVisibility(View.GONE);
                    } else {
                        layout_delivery_contact_detail.setVisibility(View.VISIBLE);
                        layout_restro_contact_detail.setVisibility(View.VISIBLE);
                    }
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the whole screen from the order-info reply. Item rows are cleared first so that a
     * second reply does not duplicate them. Most fields use getString, so a missing key throws
     * into the catch and leaves the screen filled up to that point.
     */
    private void manageResponse(String response) {
        item_layout.removeAllViews();
        // Loading ends here whatever the status, so even a failed parse leaves the content
        // visible.
        progress_bar_layout.setVisibility(View.GONE);
        content_layout.setVisibility(View.VISIBLE);
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 1) {
                txt_no_record.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                final JSONObject data = json.getJSONObject("data");
                // These three flags sit at the top level of the reply, not inside data; optInt
                // gives 0 when they are absent.
                int is_marketplace = json.optInt("is_marketplace");
                int is_whyq_premium = json.optInt("is_whyq_premium");
                int is_foodfolks_cluster = json.optInt("is_foodfolks_cluster");

                String delivery_type = data.optString("delivery_type");
                // Self-pickup orders hide the delivery block; any other delivery_type shows it.
                if (delivery_type.equalsIgnoreCase("self_pickup")) {
                    ll_delivery_layout.setVisibility(View.GONE);
                } else {
                    ll_delivery_layout.setVisibility(View.VISIBLE);
                }


                // setting market place information
                if (is_marketplace == 1) {

                    ll_marketplace.setVisibility(View.VISIBLE);
                    handleMarketPlace(response, is_foodfolks_cluster);
                } else {
                    ll_marketplace.setVisibility(View.GONE);
                }


                orderId = data.getString("id");
                order_unique_id = data.getString("order_unique_id");
                txt_simple_header.setText(getString(R.string.track_my_order, order_unique_id));

                // A non-zero takeaway pickup id marks the order as breakfast, which routes reorder
                // to BreakfastController.
                if (data.optInt("takeaway_pickup_id") != 0) {
                    isBreakfastOrder = true;
                }

                if (data.optString("cashback_text").isEmpty()) {
                    cashback_label.setVisibility(View.GONE);

                } else {
                    cashback_label.setVisibility(View.VISIBLE);
                    cashback_label.setText(data.optString("cashback_text"));
                }
                // The building_id and food_court_id set here are what foodCourtReq and saveTimeApi
                // send later.
                hide_price = data.optInt("hide_price");
                can_reorder = data.optInt("can_reorder");
                building_id = data.getString("building_id");
                food_court_id = data.getString("food_court_id");
                final String totalQty = data.getString("total_qty");
                txt_date.setText(DateUtil.convert(data.getString("order_date")));

                // The row is shown only when the fee text contains "$"; when the key is absent,
                // the row keeps whatever visibility it already had. Tapping the fee shows
                // small_order_fee_msg, which is read from the kept data object at tap time.
                if (data.has("small_order_fee")) {
                    if (data.getString("small_order_fee").contains("$")) {
                        ll_small_order.setVisibility(View.VISIBLE);
                        txt_small_order_fee.setText(data.getString("small_order_fee"));

                        txt_small_order_fee.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Constant.showDefaultAlert(mContext, data.getString("small_order_fee_msg"), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        ll_small_order.setVisibility(View.GONE);
                    }

                }


                // Same rule as the small order fee: a "$" in the text shows the row, and a tap
                // shows service_charge_msg.
                if (data.has("service_charge")) {
                    if (data.getString("service_charge").contains("$")) {
                        ll_service_charge.setVisibility(View.VISIBLE);
                        txt_service_charge_fee.setText(data.getString("service_charge"));

                        txt_service_charge_fee.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Constant.showDefaultAlert(mContext, data.getString("service_charge_msg"), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        ll_service_charge.setVisibility(View.GONE);
                    }

                }


                // This overrides the earlier ORDER_TYPE check in initalize.
                if (can_reorder == 0) {
                    txt_reorder.setVisibility(View.GONE);
                } else {
                    txt_reorder.setVisibility(View.VISIBLE);
                }

                handlePriceVisiblelity();

                String order_type = data.getString("order_type");

                // order_type picks the time label and which fee row shows; any other value leaves
                // both unchanged. The delivery fee row set here is overridden further down by the
                // delivery fee amount.
                if (order_type.equalsIgnoreCase("simple")) {
                    if (is_foodfolks_cluster == 1) {
                        label_delivery_time.setText(R.string.pickup_date_time);
                    } else {
                        label_delivery_time.setText(R.string.delivery_date_time);
                    }

                    ll_delivery_fee.setVisibility(View.VISIBLE);
                    ll_takeaway_collection_fee.setVisibility(View.GONE);
                } else if (order_type.equalsIgnoreCase("takeaway")) {
                    label_delivery_time.setText(R.string.collection_date_time);
                    ll_delivery_fee.setVisibility(View.GONE);
                    ll_takeaway_collection_fee.setVisibility(View.VISIBLE);
                    // Shows the per-item fee times the quantity; for example, "$0.30" with
                    // total_qty "4" gives "$0.30 x 4".
                    takeaway_collection_cal.setText(data.getString("takeaway_collection_fee_per_item") + " x " + totalQty);
                    txt_takeaway_collection_total.setText(data.getString("total_takeaway_collection_fee"));
                    // A waived fee is still shown, but struck through.
                    if (Integer.parseInt(data.getString("is_takeaway_collection_fee_waived")) == 1) {
                        txt_takeaway_collection_total.setPaintFlags(txt_takeaway_collection_total.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {
                        // Clears only the strike-through from an earlier bind and keeps the
                        // other paint flags.
                        txt_takeaway_collection_total.setPaintFlags(txt_takeaway_collection_total.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }

                // An empty label text keeps the layout's default label.
                if (!data.optString("delivery_lable_text").isEmpty()) {
                    delivery_label.setText(Constant.fromHtml(data.optString("delivery_lable_text")));
                }

                // extra_discount must be numeric text; "0" or a negative value hides the standard
                // unlocked row.
                double extra_discount = Double.parseDouble(data.getString("extra_discount"));
                if (extra_discount > 0) {
                    txt_unlocked_amount.setText(getString(R.string.currency_symbol) + data.getString("extra_discount"));
                    txt_unlocked_amount_self_pickup.setText(getString(R.string.currency_symbol) + data.getString("extra_discount"));
                    txt_unlocked.setText(data.getString("extra_discount_text"));
                    txt_unlocked_self_pickup.setText(data.getString("extra_discount_text"));

                    // Self-pickup uses its own row; every other delivery type, including the two
                    // named ones, uses the standard row.
                    if (delivery_type.equalsIgnoreCase("self_pickup")) {
                        unlocked_layout_self_pickup.setVisibility(View.VISIBLE);
                        unlocked_layout.setVisibility(View.GONE);
                    } else if (delivery_type.equalsIgnoreCase("vendor_delivery") || delivery_type.equalsIgnoreCase("whyq_delivery")) {
                        unlocked_layout_self_pickup.setVisibility(View.GONE);
                        unlocked_layout.setVisibility(View.VISIBLE);

                    } else {
                        unlocked_layout_self_pickup.setVisibility(View.GONE);
                        unlocked_layout.setVisibility(View.VISIBLE);
                    }

                } else {
                    unlocked_layout.setVisibility(View.GONE);
                }


                final String dTime = json.getJSONObject("data").getString("delivery_time");
                final String dDate = json.getJSONObject("data").getString("delivery_date");
                final String time_diff_label = json.getJSONObject("data").getString("time_diff_label");
                // Joined as the date, two spaces, the time, a hyphen and time_diff_label.
                txt_delivery_time.setText(dDate + "  " + dTime + "-" + time_diff_label);
                txt_order_qty.setText(getResources().getString(R.string.you_have_order, totalQty));
                // A non-"0" original subtotal is shown struck through next to the current
                // subtotal.
                if (!data.optString("original_order_sub_total").equals("0")) {
                    txt_discount_sub_total.setVisibility(View.VISIBLE);
                    txt_discount_sub_total.setText(data.optString("original_order_sub_total"));
                    txt_discount_sub_total.setPaintFlags(txt_discount_sub_total.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    txt_sub_total.setText(data.getString("order_sub_total"));
                } else {
                    txt_sub_total.setText(data.getString("order_sub_total"));
                    txt_discount_sub_total.setVisibility(View.GONE);
                }

                txt_delivery_total.setText(data.getString("total_delivery_fee"));
                txt_take_away_total.setText(data.getString("total_takeaway_charge"));
                txt_grand_total.setText(data.getString("order_total"));

                // The GST label is shown only when gst_total is non-empty and not "$0.00". It is
                // never hidden here, so otherwise it keeps the layout's default.
                if (!(data.optString("gst_total").isEmpty() || data.optString("gst_total").equals("$0.00"))) {
                    label_gst.setVisibility(View.VISIBLE);
                    label_gst.setText(data.optString("gst_text"));
                }

                // Runs after the order_type block, so a "$0.00" fee hides the row even for simple
                // orders, and any other amount shows it even for takeaway orders.
                if (data.getString("total_delivery_fee").equalsIgnoreCase("$0.00")) {
                    ll_delivery_fee.setVisibility(View.GONE);
                } else {
                    // The "$" is stripped so that the amount can be parsed; any other symbol or
                    // separator makes parseDouble throw into the catch.
                    String del_amount = data.getString("total_delivery_fee").replace("$", "");
                    if (extra_discount > 0) {

                        // For whyq_delivery, the unlocked discount is shown as taken off the fee.
                        // A fee of "$3.00" with extra_discount 5 gives -2.0, shown as "-" plus the
                        // currency symbol and "2.00"; with extra_discount 1 it gives "2.00". Other
                        // delivery types show the fee as sent.
                        if (delivery_type.equalsIgnoreCase("whyq_delivery")) {
                            float after_discount = (float) (Double.parseDouble(del_amount) - extra_discount);
                            if (after_discount < 0) {
                                float diff_del = Math.abs(after_discount);
                                txt_delivery_total.setText("-" + getString(R.string.currency_symbol) + String.format("%.2f", diff_del));
                            } else {
                                txt_delivery_total.setText(getString(R.string.currency_symbol) + String.format("%.2f", after_discount));
                            }
                        } else {
                            txt_delivery_total.setText(data.getString("total_delivery_fee"));
                        }

                    } else {
                        txt_delivery_total.setText(data.getString("total_delivery_fee"));
                    }

                    ll_delivery_fee.setVisibility(View.VISIBLE);
                }
                if (data.getString("total_takeaway_charge").equalsIgnoreCase("$0.00")) {
                    ll_takeaway_layout.setVisibility(View.GONE);
                } else {
                    ll_takeaway_layout.setVisibility(View.VISIBLE);
                }

                // Both branches show address_text; only the residential flag differs, and that
                // flag feeds foodCourtReq.
                if (data.getString("is_residential").equalsIgnoreCase("1")) {
                    isResedential = true;
                    txt_delivery_point.setText(data.getString("address_text"));
                } else {
                    isResedential = false;
                    txt_delivery_point.setText(data.getString("address_text"));
                }

                // Runs after the order_type block, so a pickup order always ends up with the
                // collection label, the collection point caption and the pickup title.
                if (data.optInt("takeaway_pickup_id") != 0) {
                    label_delivery_time.setText(R.string.collection_date_time);
                    txt_delivery_label.setText(R.string.collection_point);
                    txt_delivery_point.setText(data.optString("takeaway_pickup_title"));
                }

                if (is_foodfolks_cluster == 1) {
                    takeaway_per_item.setVisibility(View.GONE);
                } else {
                    // The per-item takeaway charge is shown as charge times quantity unless it is
                    // "$0.00".
                    if (!data.getString("takeaway_charge_per_item").equals("$0.00")) {
                        takeaway_per_item.setText(data.getString("takeaway_charge_per_item") + " x " + totalQty);
                        takeaway_per_item.setVisibility(View.VISIBLE);
                    } else {
                        takeaway_per_item.setVisibility(View.GONE);
                    }
                }

                // Per-item delivery text shows only for orders that are neither marketplace nor
                // premium.
                if (is_marketplace == 1) {
                    delivery_per_item.setVisibility(View.GONE);
                } else if (is_whyq_premium == 1) {
                    delivery_per_item.setVisibility(View.GONE);
                } else {
                    delivery_per_item.setVisibility(View.VISIBLE);
                    delivery_per_item.setText(data.getString("delivery_fee_text_value"));
                }

                // When cashback text is present, the amount is made invisible rather than gone, so
                // the row keeps its layout while the coupon code still shows.
                if (data.has("coupon_discount_amount")) {
                    discount_layout.setVisibility(View.VISIBLE);
                    if (data.optString("cashback_text").isEmpty()) {
                        txt_discount_amt.setVisibility(View.VISIBLE);
                    } else {
                        txt_discount_amt.setVisibility(View.INVISIBLE);
                    }

                    txt_discount_amt.setText(data.getString("coupon_discount_amount"));
                    discount_coupon_code.setText(data.getString("coupon_code"));

                } else {
                    discount_layout.setVisibility(View.GONE);
                }

                // This discount row shows only when the key exists and its value is not "$0.00";
                // its label is fixed text.
                if (data.has("dbs_paylah_discount") && !data.getString("dbs_paylah_discount").equals("$0.00")) {
                    dbs_discount_layout.setVisibility(View.VISIBLE);
                    txt_dbs_discount_amt.setText(data.getString("dbs_paylah_discount"));
                    dbs_dis_coupon_code.setText("DBS Promo");

                } else {
                    dbs_discount_layout.setVisibility(View.GONE);
                }

                // Same "$0.00" rule as the discount row above.
                if (data.has("cash_handling_fee") && !data.getString("cash_handling_fee").equals("$0.00")) {
                    cash_handling_layout.setVisibility(View.VISIBLE);
                    cash_handling_fee.setText(data.getString("cash_handling_fee"));
                } else {
                    cash_handling_layout.setVisibility(View.GONE);

                }

                String payment_method = data.getString("payment_method_text");
                txt_payment_method.setText(payment_method);
                // Each item becomes one inflated row. Add-ons nest a header row for each add-on
                // group and, inside it, a row for each option.
                final JSONArray jsonArray = data.getJSONArray("items");
                LayoutInflater inflater = (LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = 0; i < jsonArray.length(); i++) {


                    // Inflated with no parent, so the cell root's layout attributes are dropped
                    // when it is added to item_layout.
                    View layout = inflater.inflate(R.layout.cell_order_detail, null);

                    TextView txt_qty = (TextView) layout.findViewById(R.id.txt_qty);
                    TextView txt_menu_name = (TextView) layout.findViewById(R.id.txt_menu_name);

                    TextView txt_note = (TextView) layout.findViewById(R.id.txt_note);
                    TextView txt_menu_price = (TextView) layout.findViewById(R.id.txt_menu_price);
                    TextView txt_discounted_price = (TextView) layout.findViewById(R.id.txt_discounted_price);
                    TextView txt_stall_name = (TextView) layout.findViewById(R.id.txt_stall_name);
                    TextView txt_item_status = (TextView) layout.findViewById(R.id.txt_item_status);

                    LinearLayout adons_layout = (LinearLayout) layout.findViewById(R.id.adons_layout);

                    // The per-item status is shown only for cluster orders.
                    if (is_foodfolks_cluster == 1) {
                        txt_item_status.setVisibility(View.VISIBLE);

                        String itemStatus = jsonArray.getJSONObject(i).getString("current_status");
                        CommonFunctions.setOrderStatus(txt_item_status, itemStatus, mContext);
                    } else {
                        txt_item_status.setVisibility(View.GONE);
                    }


                    String notes = jsonArray.getJSONObject(i).getString("notes");
                    if (notes.isEmpty())
                        txt_note.setVisibility(View.GONE);
                    else {
                        txt_note.setVisibility(View.VISIBLE);
                        // The label is coloured through the HTML helpers, and the note text
                        // follows it.
                        txt_note.setText(fromHtml(getColoredSpanned("Notes: ", "#000000") + notes));
                    }
                    txt_qty.setText(jsonArray.getJSONObject(i).getString("item_qty") + "x");


                    txt_menu_name.setText(jsonArray.getJSONObject(i).getString("name"));
                    // Same strike-through rule as the order subtotal: a non-"0" original subtotal
                    // is shown beside the current one.
                    if (!jsonArray.getJSONObject(i).getString("original_item_subtotal").equals("0")) {
                        txt_discounted_price.setVisibility(View.VISIBLE);
                        txt_discounted_price.setText(jsonArray.getJSONObject(i).getString("original_item_subtotal"));
                        txt_menu_price.setText(jsonArray.getJSONObject(i).getString("item_subtotal"));
                        txt_discounted_price.setPaintFlags(txt_discounted_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        txt_menu_price.setText(jsonArray.getJSONObject(i).getString("item_subtotal"));
                        txt_discounted_price.setVisibility(View.GONE);
                    }


                    txt_stall_name.setText("From: " + jsonArray.getJSONObject(i).getString("stall_name"));

                    // Special users whose SHOW_PRICE setting is 0 see no item prices; the same
                    // check hides option prices below.
                    if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "SHOW_PRICE") == 0) {
                        txt_menu_price.setVisibility(View.GONE);
                    } else {
                        txt_menu_price.setVisibility(View.VISIBLE);
                    }
                    // A JSON null for addon_name_array reads as the text "null" through getString,
                    // and this test uses that to skip add-ons.
                    if (!jsonArray.getJSONObject(i).getString("addon_name_array").equals("null")) {
                        adons_layout.setVisibility(View.VISIBLE);
                        JSONArray adonsArray = jsonArray.getJSONObject(i).getJSONArray("addon_name_array");
                        for (int j = 0; j < adonsArray.length(); j++) {
                            View addon_header_layout = inflater.inflate(R.layout.cell_adon_header, null);
                            TextView header_title = (TextView) addon_header_layout.findViewById(R.id.txt_title);
                            header_title.setText(adonsArray.getJSONObject(j).getString("name"));
                            LinearLayout option_layout = (LinearLayout) addon_header_layout.findViewById(R.id.option_layout);
                            JSONArray optionsArray = adonsArray.getJSONObject(j).getJSONArray("options");
                            for (int k = 0; k < optionsArray.length(); k++) {
                                View option_layout_view = inflater.inflate(R.layout.cell_options, null);
                                TextView txt_option_title = (TextView) option_layout_view.findViewById(R.id.txt_option_title);
                                TextView txt_discount_price_addon = (TextView) option_layout_view.findViewById(R.id.txt_discount_price_addon);
                                TextView txt_option_price = (TextView) option_layout_view.findViewById(R.id.txt_option_price);

                                String price = optionsArray.getJSONObject(k).getString("option_price");
                                String disc_price = optionsArray.getJSONObject(k).getString("original_option_price");
                                // Options priced 0 or less show no price. Both prices must be
                                // numeric text, or parseDouble throws into the catch, which drops
                                // this item and all later ones.
                                if (Double.parseDouble(price) > 0) {

                                    if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "SHOW_PRICE") == 0) {
                                        txt_option_price.setVisibility(View.GONE);
                                    } else {
                                        txt_option_price.setVisibility(View.VISIBLE);
                                    }

                                    txt_option_price.setText(getString(R.string.currency_symbol) + price);

                                    if (Double.parseDouble(disc_price) > 0) {
                                        txt_discount_price_addon.setText(getString(R.string.currency_symbol).concat(disc_price));
                                        txt_discount_price_addon.setPaintFlags(txt_discount_price_addon.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        txt_discount_price_addon.setVisibility(View.VISIBLE);
                                    } else {
                                        txt_discount_price_addon.setVisibility(View.GONE);
                                    }

                                } else {
                                    txt_option_price.setVisibility(View.GONE);
                                }

                                txt_option_title.setText(optionsArray.getJSONObject(k).getString("option_title"));
                                option_layout.addView(option_layout_view);
                            }
                            adons_layout.addView(addon_header_layout);
                        }
                    } else {
                        adons_layout.setVisibility(View.GONE);
                    }
                    item_layout.addView(layout);
                }
            } else {

                String message = json.optString("message");
                txt_no_record.setVisibility(View.VISIBLE);
                content_layout.setVisibility(View.GONE);
                txt_no_record.setText(message);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the whole price block for special users whose PAYMENT setting is 0; everyone else sees
     * it.
     */
    private void handlePriceVisiblelity() {
        if (Constant.checkIsSpecialUser(mContext) && AppData.getInt(mContext, "PAYMENT") == 0) {
            price_layout.setVisibility(View.GONE);
        } else {
            price_layout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Sets the title and footer tab each time the menu is built, which depends on
        // setHasOptionsMenu in the constructor.
        setToolbarTitle(false, R.string.toolbar_order_details);
        setFooterTab(TabType.ORDERLIST);
    }


    /**
     * Maps a payment code string from "1" to "11" to a display label; any other value, including
     * an empty string, gives "Unknown", and a null throws in the string switch.
     */
    public String getPaymentMethodByName(String param) {
        String method_value = "";
        switch (param) {
            case "1":
                method_value = "Wallet";
                break;
            case "2":
                method_value = "Cash on Delivery";
                break;
            case "3":
                method_value = "Credit Card(Other Bank)";
                break;
            case "4":
                method_value = "Wallet & Cash on Delivery";
                break;
            case "5":
                method_value = "Wallet & Credit Card(Other Bank)";
                break;

            case "6":
                method_value = "DBS Paylah";
                break;

            case "7":
                method_value = "Wallet & DBS Paylah";
                break;

            case "8":
                method_value = "DBS/POSB Cards";
                break;

            case "9":
                method_value = "Wallet & DBS/POSB Cards";
                break;

            case "10":
                method_value = "DBS Points";
                break;
            case "11":
                method_value = "Wallet & DBS Points";
                break;
            default:
                method_value = "Unknown";
        }
        return method_value;
    }

    /**
     * Opens the stall screen with the stored time slot. It reads saveTimeRequest, which only
     * saveTimeApi sets.
     */
    private void gotoStallFragment() {
        // The delivery date becomes a today-or-tomorrow wording for the toast.
        String value = Constant.convertDateFormatTodayTomorrow(saveTimeRequest.deliveryDate);

        showOrderDateToast(mContext, getString(R.string.placing_order_for, value));
        Bundle bundle = new Bundle();
        bundle.putString("day", saveTimeRequest.deliveryWhen);
        bundle.putString("data", saveTimeRequest.selectedTimeSlotJson);
        bundle.putSerializable("model", saveTimeRequest.model);
        // The key "builingId" is used exactly as written.
        bundle.putString("builingId", building_id);
        bundle.putString("label", "");

        displayFragment("FOOD_STALL_FRAGMENT", bundle);
    }

    /**
     * Stores cart_count (0 when missing) and updates the footer badge before opening the cart, so
     * the footer matches the server's count.
     */
    private void goToCartFragment(JSONObject json) {
        try {
            // Saving cart count in SharedPref
            AppData.save(getLifecycleActivity(), "CART_COUNT", json.optInt("cart_count"));

            // Setting cart count for footer cart badge
            ((HomeActivity) mActivity).updateCartCounter(json.optInt("cart_count"));

            displayFragment("CART_FRAGMENT", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
