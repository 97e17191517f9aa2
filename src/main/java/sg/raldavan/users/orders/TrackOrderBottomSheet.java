/*
 * Shows a full-screen bottom sheet that tracks one order. It fetches the order's tracking details
 * from the server and renders the status, the delivery window, a cancel link and a strip of stage
 * icons, and can also show a map with user, food-court and rider markers and a route between user
 * and rider. Every server reply comes back through onSuccess, which routes it by request code to
 * the track, cancel or partner-location handler. Details are fetched again after a successful
 * cancel, in onStart after a stopped poll, and on an order_notification broadcast. Rider positions
 * arrive from a rider_location broadcast or from a 30-second timer that queries a delivery
 * partner's endpoint. manageResponse fills the coordinate fields that onMapReady reads, and
 * onMapReady creates riderLocation and googleMap, which every later rider update needs.
 */
package sg.raldavan.users.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.BottomSheetDismissCallBack;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.orders.adapter.TrackOrderStepsAdapter;
import sg.raldavan.users.orders.model.TrackOrderStepsModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.utils.map.FetchURL;
import sg.raldavan.users.utils.map.TaskLoadedCallback;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * This one instance is the web-service listener (onSuccess), the route callback (onTaskDone) and
 * the map-ready callback for its own child map fragment, so all three asynchronous results share
 * its fields.
 */
public class TrackOrderBottomSheet extends BaseBottomSheetDialogFragment implements WebserviceInterface, TaskLoadedCallback, OnMapReadyCallback {
    Context mContext;
    Activity mActivity;
    View view;
    WebserviceExecutor webserviceExecutor;
    LinearLayout progress_bar_layout;
    NestedScrollView content_layout;
    TextView txt_simple_header;
    ImageView img_call_centre;
    ImageView imageViewClose;
    TextView textViewOrderEstimateDeliveryLabel, textViewOrderUniqueId, textViewOrderDeliveryDate, textViewOrderDeliveryTime;
    ConstraintLayout constraintLayoutStatusIcons;
    RecyclerView recyclerViewStatusIcons;
    TextView textViewOrderSummary;
    ImageView imageViewStatusPending, imageViewStatusAccepted, imageViewStatusMoved, imageViewStatusNearBy, imageViewStatusArrived;
    ProgressBar progressBarAccepted, progressBarMoved, progressBarNearBy, progressBarArrived;
    TextView textViewOrderStatus, textViewDescription;
    TextView textViewFoodCourtName, textViewTotalAmount, textViewCancelOrder;
    CardView cardViewMap;
    String TAG = "TrackOrderBottomSheet";
    /**
     * Starts as the id passed in the arguments and is replaced by the order_id that the track
     * response returns, so later requests, the detail sheet and the receivers' id checks use the
     * server's value.
     */
    String order_id = "";
    /**
     * Sent to the track request as the string "1" or "0".
     */
    boolean isPublicId=false;
    BottomSheetDismissCallBack bottomSheetDismissCallBack;

    /*track map*/
    private final int showDelivery = 1;
    SupportMapFragment supportMapFragment;
    /**
     * A non-empty value turns the map on in manageResponse even when show_map is false.
     */
    String tracking_link = "";
    /**
     * Each of these three flags lets its alert show at most once for this fragment instance;
     * nothing shown resets them, so repeated polls do not repeat an alert.
     */
    boolean isMovedAlertShown = false;
    boolean isEPLeftAlertShown = false;
    boolean isTimeOutAlertShown = false;
    private final int default_food_prepare_time = 10;
    /**
     * Minute threshold for the moved and ep_left alerts in manageResponse; the moved test also
     * uses twice this value, 10, as an outer bound.
     */
    private final int default_ep_left_time = 5;
    /**
     * Lets updateRiderLocationMarker animate the camera only on the first rider update that
     * arrives after the map is ready.
     */
    private boolean firstTimeFlag = true;
    /**
     * Zoom used for every camera move; the camera listener copies the live zoom into it, and
     * showRiderMarker raises it back to 14 whenever it falls below that.
     */
    float mZoomLevel = 14;
    /**
     * Bearing in degrees from the previous rider point to the newest one, applied to the flat
     * rider marker.
     */
    double rotation = 0.0;
    /**
     * These six coordinates are written by manageRiderLocationResponse and read by onMapReady to
     * place the three markers.
     */
    double rider_longitude = 0.0;
    double rider_latitude = 0.0;
    double area_lat = 0.0;
    double area_long = 0.0;
    double fc_lat = 0.0;
    double fc_long = 0.0;
    /**
     * At most one polling timer exists. A null value lets callPartnerRiderLocationAPI create one,
     * and any non-null value, even a cancelled timer, blocks a new one.
     */
    Timer timer;
    /**
     * Set by onStop only when a timer was running, so onStart refetches only in that case.
     */
    boolean isPollingStopped = false;
    /**
     * Both are read on each timer tick to choose the partner endpoint and the order id to query it
     * with.
     */
    String delivery_partner = "";
    String delivery_partner_order_id = "";
    /**
     * Blocks a second order-detail sheet from opening; that sheet's dismiss or refresh callback
     * clears it.
     */
    boolean isOrderDetailBottomSheetVisible = false;

    /**
     * Callers must set arguments holding an "order_id" string, and optionally "isPublicId", before
     * showing, because onCreateView reads them without a null check.
     */
    public static TrackOrderBottomSheet newInstance() {
        return new TrackOrderBottomSheet();
    }


    /**
     * The callback receives onDismiss when the sheet is closed or cancelled, and onRefresh when
     * the user acknowledges a completed or cancelled order.
     */
    public void setBottomSheetDismissCallBack(BottomSheetDismissCallBack bottomSheetDismissCallBack) {
        this.bottomSheetDismissCallBack = bottomSheetDismissCallBack;
    }

    /**
     * Turns the default bottom sheet into a full-screen panel that cannot be dragged; the layout
     * changes run in the show listener on the dialog's design_bottom_sheet container.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout frameLayout = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            // The peek height equals the screen height, so the collapsed state cannot show part of
            // the sheet; with STATE_EXPANDED and dragging disabled, the user cannot pull it down.
            bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            setupFullHeight(frameLayout);
            frameLayout.setBackgroundResource(android.R.color.transparent);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setDraggable(false);
        });
        // An outside touch or the back key cancels the sheet and reaches onCancel; manageResponse
        // turns cancelling off while the map is shown.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Forces MATCH_PARENT height so the sheet fills the screen instead of wrapping its content.
     */
    private void setupFullHeight(View bottomSheet) {
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
    }

    /**
     * Builds the view only once and caches it in the view field. A later call returns the same
     * tree without reading the arguments again, registering the receivers again or fetching again.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.track_order_bottomsheet, container, false);
            mContext = getActivity();
            mActivity = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Order Detail");
            // getArguments() must not be null here; see newInstance.
            order_id = getArguments().getString("order_id");
            isPublicId = getArguments().getBoolean("isPublicId", false);
            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
            content_layout = view.findViewById(R.id.content_layout);
            txt_simple_header = view.findViewById(R.id.txt_simple_header);
            img_call_centre = view.findViewById(R.id.img_call_centre);
            imageViewClose = view.findViewById(R.id.imageViewClose);
            textViewOrderEstimateDeliveryLabel = view.findViewById(R.id.textViewOrderEstimateDeliveryLabel);
            textViewOrderUniqueId = view.findViewById(R.id.textViewOrderUniqueId);
            textViewOrderDeliveryDate = view.findViewById(R.id.textViewOrderDeliveryDate);
            textViewOrderDeliveryTime = view.findViewById(R.id.textViewOrderDeliveryTime);
            constraintLayoutStatusIcons = view.findViewById(R.id.constraintLayoutStatusIcons);
            recyclerViewStatusIcons = view.findViewById(R.id.recyclerViewStatusIcons);
            textViewOrderSummary = view.findViewById(R.id.textViewOrderSummary);
            imageViewStatusPending = view.findViewById(R.id.imageViewStatusPending);
            imageViewStatusAccepted = view.findViewById(R.id.imageViewStatusAccepted);
            imageViewStatusMoved = view.findViewById(R.id.imageViewStatusMoved);
            imageViewStatusNearBy = view.findViewById(R.id.imageViewStatusNearBy);
            imageViewStatusArrived = view.findViewById(R.id.imageViewStatusArrived);
            progressBarAccepted = view.findViewById(R.id.progressBarAccepted);
            progressBarMoved = view.findViewById(R.id.progressBarMoved);
            progressBarNearBy = view.findViewById(R.id.progressBarNearBy);
            progressBarArrived = view.findViewById(R.id.progressBarArrived);
            textViewOrderStatus = view.findViewById(R.id.textViewOrderStatus);
            textViewDescription = view.findViewById(R.id.textViewDescription);
            cardViewMap = view.findViewById(R.id.cardViewMap);
            textViewFoodCourtName = view.findViewById(R.id.textViewFoodCourtName);
            textViewTotalAmount = view.findViewById(R.id.textViewTotalAmount);
            textViewCancelOrder = view.findViewById(R.id.textViewCancelOrder);
            // Adds the underline flag to the cancel link and keeps its existing paint flags.
            textViewCancelOrder.setPaintFlags(textViewCancelOrder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The step icons scroll horizontally.
            recyclerViewStatusIcons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));


            // The three receivers are registered as not exported, so broadcasts from other apps
            // are not delivered to them; onDestroy unregisters them with the same context.
            ContextCompat.registerReceiver(mContext, rider_location, new IntentFilter("rider_location"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(mContext, complete_order, new IntentFilter("complete_order"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(mContext, order_notification, new IntentFilter("order_notification"), ContextCompat.RECEIVER_NOT_EXPORTED);

            // Opens the order-detail sheet as a child of this sheet and passes the current
            // order_id, which is the server's id once the first track response has arrived.
            textViewOrderSummary.setOnClickListener(v -> {
                if (!isOrderDetailBottomSheetVisible) {
                    OrderDetailBottomSheet orderDetailBottomSheet = OrderDetailBottomSheet.newInstance();
                    orderDetailBottomSheet.setBottomSheetDismissCallBack(new BottomSheetDismissCallBack() {
                        @Override
                        public void onDismiss() {
                            isOrderDetailBottomSheetVisible = false;
                        }

                        @Override
                        public void onRefresh() {
                            isOrderDetailBottomSheetVisible = false;
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order_id);
                    orderDetailBottomSheet.setArguments(bundle);
                    orderDetailBottomSheet.show(getChildFragmentManager(), "order_detail_bottomsheet");
                    // The flag is set after show and cleared only through the dismiss callback, so
                    // taps made while the detail sheet is open are ignored.
                    isOrderDetailBottomSheetVisible = true;
                }
            });
            // The first fetch runs without a dialog; manageResponse hides progress_bar_layout when
            // the reply arrives.
            getTrackOrderDetails(false);
            // The close icon notifies the callback itself, because dismiss() does not go through
            // onCancel.
            imageViewClose.setOnClickListener(v -> {
                if (bottomSheetDismissCallBack != null) {
                    bottomSheetDismissCallBack.onDismiss();
                }
                dismiss();
            });
            textViewCancelOrder.setOnClickListener(v -> onCancelOrderClicked(order_id));
        }
        return view;
    }

    /**
     * Asks for confirmation first. Only the yes button sends the cancel request; no does nothing.
     */
    public void onCancelOrderClicked(final String orderId) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name),
                getString(R.string.are_you_sure_you_want_to_cancel_order), getString(R.string.txt_yes),
                getString(R.string.txt_cancel), true, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        cancelOrder(orderId);
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
    }

    /**
     * Requests the tracking details under request code 180, which onSuccess routes to
     * manageResponse; showDialog is passed on to the executor.
     */
    private void getTrackOrderDetails(boolean showDialog) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        // isPublicId is sent as "1" or "0", and the third argument is always "1".
        int isPublicBoolean = isPublicId ? 1 : 0;
        sendDataOnServer(cmdFactory.getTrackOrder(order_id,String.valueOf(isPublicBoolean),String.valueOf(1)), MyApplication.TRACK_ORDER, 1, 180, showDialog);
    }

    /**
     * Request code 177 routes the reply to manageCancelOrderResponse, and a dialog is requested
     * for it.
     */
    private void cancelOrder(String orderId) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        sendDataOnServer(cmdFactory.getCancelOrder(orderId), MyApplication.CANCEL_ORDER, 1, 177, true);
    }

    /**
     * Queries the partner endpoint for the rider's position. The base URL and the API key come
     * from AppData, the path ends with delivery_partner_order_id, and request code 222 routes the
     * reply to manageMilkRunAPIResponse.
     */
    private void callMilkRunAPI() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("X-Api-Key", AppData.getString(mContext, "milkrun_api_key"));
        String url = AppData.getString(mContext, "milkrun_api_url") + "/" + delivery_partner_order_id;
        // Sends no body parameters and asks for no dialog, because the timer calls this every 30
        // seconds.
        sendDataOnServer(new HashMap<>(), url, 2, 222,false, headerParams);
    }

    /**
     * Both overloads only forward to the executor with this fragment's TAG; the second one adds
     * the header map.
     */
    private void sendDataOnServer(final HashMap<String, String> params, String url, int method, int request_code, boolean showDialog) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, method, request_code, showDialog);
    }

    private void sendDataOnServer(final HashMap<String, String> params, String url, int method, int request_code, boolean showDialog, HashMap<String, String> header) {
        webserviceExecutor.sendDataOnServerWithHeaders(TAG, params, url, method, request_code, showDialog, header);
    }

    /**
     * Dispatches each reply by the request code chosen when the request was sent; codes other than
     * 180, 177 and 222 are ignored.
     */
    @Override
    public void onSuccess(int request_code, String result) {
        switch (request_code) {
            case 180:
                manageResponse(result);
                break;
            case 177:
                manageCancelOrderResponse(result);
                break;
            case 222:
                manageMilkRunAPIResponse(result);
                break;
        }
    }

    /**
     * A status of 1 shows the server message as a toast and fetches the details again with a
     * dialog, which hides the cancel link once the order is no longer pending. Any other status
     * shows the message in an alert whose buttons do nothing.
     */
    private void manageCancelOrderResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");
            if (status == 1) {
                Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                getTrackOrderDetails(true);
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name),
                        message, mContext.getString(R.string.txt_ok),
                        mContext.getString(R.string.txt_cancel), true, false, new DialogCallBackYesNo() {
                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onYesClicked() {

                            }
                        });
            }
        } catch (Exception e) {
            // Malformed JSON, or a missing status or message, is only logged.
            e.printStackTrace();
        }
    }

    private void manageMilkRunAPIResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Both values stay 0.0 when their key is missing or JSON null, because isNull is true
            // in both cases.
            double driver_lat = 0.0, driver_lng = 0.0;
            if (!jsonObject.isNull("driver_lat")) {
                driver_lat = jsonObject.optDouble("driver_lat");
            }
            if (!jsonObject.isNull("driver_lng")) {
                driver_lng = jsonObject.optDouble("driver_lng");
            }

            // A fix is applied when either value is above zero. For example, 1.35 and 103.8 moves
            // the marker, while 0.0 and 0.0 is skipped.
            if (driver_lat > 0.0 || driver_lng > 0.0) {
                updateRiderLocationMarker(driver_lat, driver_lng);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the track reply and redraws the sheet. It runs on the first load and on every
     * refresh, so each step overwrites what the previous run set, and the alerts rely on their
     * flags. A missing required key throws a JSONException that the outer catch logs, and whatever
     * was already set on screen stays.
     */
    private void manageResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                // These four keys are required for every reply with status 1, including completed
                // and cancelled orders.
                String orderUniqueId = jsonObject.getString("order_unique_id");
                String order_status = jsonObject.getString("order_status");
                String order_total = jsonObject.getString("order_total");
                String food_court_name = jsonObject.getString("food_court_name");
                String currencySymbol = mContext.getString(R.string.currency_symbol);
                textViewTotalAmount.setText(currencySymbol + order_total);
                textViewFoodCourtName.setText(food_court_name);
                textViewOrderUniqueId.setText(mContext.getResources().getString(R.string.order_, orderUniqueId));
                // A special user sees the total only when SHOW_PRICE and PAYMENT are both 1; every
                // other user always sees it.
                if (Constant.checkIsSpecialUser(mContext)) {
                    if (AppData.getInt(mContext, "SHOW_PRICE") == 1 && AppData.getInt(mContext, "PAYMENT") == 1) {
                        textViewTotalAmount.setVisibility( View.VISIBLE);
                    } else {
                        textViewTotalAmount.setVisibility(View.GONE);
                    }
                } else {
                    textViewTotalAmount.setVisibility( View.VISIBLE);
                }

                // canCancel is an optional nested object; without it, canCancel stays 0 and the
                // cancel link stays hidden.
                int canCancel = 0;
                String maxCancelDateTime = "";
                JSONObject canCancelObject = jsonObject.optJSONObject("canCancel");
                if(canCancelObject!=null){
                    canCancel = canCancelObject.optInt("canCancel",0);
                    maxCancelDateTime = canCancelObject.optString("max_cancel_date_time","");
                }

                // A completed order stops polling and shows an alert that cannot be dismissed by
                // tapping outside; OK asks the caller to refresh and closes this sheet.
                if (order_status.equalsIgnoreCase("completed")) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name),
                            getString(R.string.order_complete_message),
                            getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {
                                    if (bottomSheetDismissCallBack != null) {
                                        bottomSheetDismissCallBack.onRefresh();
                                    }
                                    dismiss();
                                }

                                @Override
                                public void onNoClicked() {

                                }
                            });

                } else if (order_status.equals("cancelled")) {
                    // Only the exact lowercase "cancelled" reaches here. Polling stops, and OK in
                    // the alert refreshes the caller and closes the sheet; any exception from that
                    // is swallowed.
                    if (timer != null) {
                        timer.cancel();
                    }
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name),
                            getString(R.string.order_delivered_cancel_txt), getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {
                                    try {
                                        if (bottomSheetDismissCallBack != null) {
                                            bottomSheetDismissCallBack.onRefresh();
                                        }
                                        dismiss();
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onNoClicked() {

                                }
                            });
                } else {
                    // The keys read with getString are required for an active order. If any is
                    // missing, nothing below runs, including the map, status and cancel-link
                    // updates.
                    String expectedDeliveryTime = jsonObject.getString("expected_delivery_time");
                    String expectedDeliveryDate = jsonObject.getString("expected_delivery_date");
                    String time_diff_label = jsonObject.getString("time_diff_label");
                    String moved_alert_text = jsonObject.getString("moved_alert_text");
                    String ep_left_alert_text = jsonObject.getString("ep_left_alert_text");
                    Boolean show_map = jsonObject.optBoolean("show_map");
                    String contact_order_query = jsonObject.getString("contact_order_query");
                    String order_type = jsonObject.getString("order_type");
                    int takeaway_pickup_id = jsonObject.optInt("takeaway_pickup_id");
                    textViewOrderDeliveryDate.setText(jsonObject.getString("date_label_text"));
                    // Shows the window as start-end, for example 12:00-12:40 when time_diff_label
                    // holds the end time.
                    textViewOrderDeliveryTime.setText(expectedDeliveryTime + "-" + time_diff_label);


                    // The map is refreshed on every fetch. manageRiderLocationResponse refills the
                    // coordinates and may start the timer, and getMapAsync then runs onMapReady
                    // again, which reuses the existing markers. The sheet cannot be cancelled
                    // while the map is shown.
                    if (show_map || !tracking_link.isEmpty()) {
                        manageRiderLocationResponse(result);
                        supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);
                        supportMapFragment.getMapAsync(this);
                        cardViewMap.setVisibility(View.VISIBLE);
                        setCancelable(false);
                    } else {
                        cardViewMap.setVisibility(View.GONE);
                        setCancelable(true);
                    }


                    // Takeaway orders hide the step strip and the status texts, and simple orders
                    // fill them; any other type leaves them as they were.
                    if (order_type.equalsIgnoreCase("takeaway")) {
                        constraintLayoutStatusIcons.setVisibility(View.GONE);
                        textViewOrderStatus.setVisibility(View.GONE);
                        textViewDescription.setVisibility(View.GONE);
                    } else if (order_type.equalsIgnoreCase("simple")) {
                        constraintLayoutStatusIcons.setVisibility(View.VISIBLE);
                        textViewOrderStatus.setVisibility(View.VISIBLE);
                        textViewDescription.setVisibility(View.VISIBLE);
                        // orderStatusArray is required for simple orders and feeds both the step
                        // strip and the nearby label.
                        JSONObject obj = jsonObject.getJSONObject("orderStatusArray");
                        setOrderStatusTab(order_status, obj);

                        //string to date
                        String expectedDeliveryDateStr = expectedDeliveryDate + " " + expectedDeliveryTime;
                        // Both ends use expected_delivery_date. The combined strings must match
                        // "MMM dd, yyyy HH:mm" in English, or parse throws and the rest of the
                        // update is skipped.
                        String expectedDeliveryDateEndStr = expectedDeliveryDate + " " + time_diff_label;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
                        Date deliveryDate = simpleDateFormat.parse(expectedDeliveryDateStr);
                        Date deliveryDateEnd = simpleDateFormat.parse(expectedDeliveryDateEndStr);
                        // When the end is later, the target becomes the middle of the window:
                        // 12:00 to 12:40 is 40 minutes, half is 20, so the target is 12:20. If the
                        // end is not later, for example a window that crosses midnight on a single
                        // date, the start time is kept.
                        if (deliveryDate.before(deliveryDateEnd)) {
                            //use the middle of the delivery window as expected delivery Date
                            long difference = deliveryDateEnd.getTime() - deliveryDate.getTime();
                            difference = difference / 2;
                            deliveryDate = new Date(deliveryDate.getTime() + difference);
                        }
                        // Minutes from now to the target, truncated toward zero and negative once
                        // the target has passed; at 12:14 with a target of 12:20 this is 6.
                        Date date = Calendar.getInstance().getTime();
                        long differenceTime = deliveryDate.getTime() - date.getTime();
                        long differenceInMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceTime);


                        // food_under_preparation shows no alert; only moved does.
                        if (order_status.equalsIgnoreCase("food_under_preparation") || order_status.equalsIgnoreCase("moved")) {
                            if (order_status.equalsIgnoreCase("moved")) {
                                if (!isMovedAlertShown) {
                                    // Together the two tests mean the target is at most 5 minutes
                                    // away or already past; the alert then shows
                                    // ep_left_alert_text once.
                                    if (differenceInMinutes < default_ep_left_time * 2 && differenceInMinutes <= default_ep_left_time) {
                                        isMovedAlertShown = true;
                                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), ep_left_alert_text, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                            @Override
                                            public void onNoClicked() {

                                            }

                                            @Override
                                            public void onYesClicked() {

                                            }
                                        });
                                    }
                                }
                            }

                        } else if (order_status.equalsIgnoreCase("ep_left")) {
                            // ep_left_datetime is a count of seconds, multiplied by 1000 for the
                            // Calendar; differenceTimeEPLeft is how many milliseconds ago that
                            // moment was.
                            String ep_left_datetime = jsonObject.getString("ep_left_datetime");
                            long ep_left_datetime_date = Long.parseLong(ep_left_datetime);
                            Calendar c1 = Calendar.getInstance();
                            c1.setTimeInMillis(ep_left_datetime_date * 1000L);
                            Calendar c2 = Calendar.getInstance();
                            long differenceTimeEPLeft = c2.getTimeInMillis() - c1.getTimeInMillis();
                            // The first ep_left alert shows moved_alert_text and needs the target
                            // to be less than 5 minutes away. The else branch runs only after that
                            // alert was shown on an earlier poll.
                            if (!isEPLeftAlertShown) {
                                if (differenceInMinutes < default_ep_left_time) {
                                    isEPLeftAlertShown = true;
                                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), moved_alert_text, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                        @Override
                                        public void onNoClicked() {

                                        }

                                        @Override
                                        public void onYesClicked() {

                                        }
                                    });

                                }
                            }
                            else{
                                long differenceEPLeftInMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceTimeEPLeft);
                                // Fires once when at least 5 minutes have passed since
                                // ep_left_datetime; for example, 7 minutes gives 7 ≥ 5 and shows
                                // ep_left_alert_text.
                                if(!isTimeOutAlertShown && differenceEPLeftInMinutes >= default_ep_left_time) {
                                    isTimeOutAlertShown = true;
                                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), ep_left_alert_text, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                                        @Override
                                        public void onNoClicked() {

                                        }

                                        @Override
                                        public void onYesClicked() {

                                        }
                                    });
                                }
                            }

                        } else if (order_status.equalsIgnoreCase("nearby")) {
                            // For nearby orders, the time text is replaced with the name of the
                            // current step, overwriting the window set above.
                            JSONArray jsonArray = obj.getJSONArray("steps");
                            int completed_step_index = obj.getInt("completed_step_index");
                            textViewOrderDeliveryTime.setText(jsonArray.getJSONObject(completed_step_index).getString("name"));

                        }

                    }

                    // Any non-zero pickup id relabels the estimate as a collection date and time;
                    // nothing here restores the label when the id is zero.
                    if (takeaway_pickup_id != 0) {
                        textViewOrderEstimateDeliveryLabel.setText(mContext.getResources().getString(R.string.collection_date_time));
                    }
                    // Rebound on each refresh with the latest contact_order_query. ACTION_DIAL
                    // only opens the dialer with the number filled in and needs no call
                    // permission.
                    img_call_centre.setOnClickListener(view -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contact_order_query, null));
                        startActivity(intent);
                    });

                    // Replaces the id used by the cancel button, the detail sheet, later track
                    // requests and the receivers' id checks.
                    order_id = jsonObject.getString("order_id");
                    // The cancel link shows only for pending orders that the server marks as
                    // cancellable, and setTimerAndEnableCancelImageView receives the
                    // max_cancel_date_time string.
                    if (order_status.equalsIgnoreCase("pending")) {
                        if(canCancel == 0){
                            textViewCancelOrder.setVisibility(View.GONE);
                        }
                        else{
                            CommonFunctions.setTimerAndEnableCancelImageView(mContext,maxCancelDateTime,textViewCancelOrder);
                            textViewCancelOrder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        textViewCancelOrder.setVisibility(View.GONE);
                    }
                }

            } else {

                // A status other than 1 hides both the loader and the content, stops polling, and
                // shows the server message in an alert whose buttons do nothing, with an empty
                // sheet behind it.
                String message = jsonObject.getString("message");
                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.GONE);
                if (timer != null) {
                    timer.cancel();
                }
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message,
                        getString(R.string.txt_ok), getString(R.string.dismiss), true, false, new DialogCallBackYesNo() {
                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onYesClicked() {

                            }
                        });
            }

        } catch (Exception e) {
            // Any JSON or date parsing failure is only logged.
            e.printStackTrace();
        }
    }

    /**
     * The timer is cancelled and the field cleared here, so callPartnerRiderLocationAPI can
     * build a new timer when onStart fetches the details again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
            timer = null;
            isPollingStopped = true;
        }
    }

    /**
     * The refetch goes through manageResponse, which restarts polling only when the map is shown,
     * because only that path reaches callPartnerRiderLocationAPI.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isPollingStopped) {
            isPollingStopped = false;
            getTrackOrderDetails(false);
        }
    }

    /**
     * Colours the five stage icons and fills the four connecting bars up to the current stage:
     * every stage so far is orange with its bar at 100, and later stages are grey at 0. For
     * example, ep_left colours pending, accepted and moved and fills the accepted and moved bars.
     * A status outside these five groups keeps the previous colours.
     */
    private void setOrderStatusTab(String orderStatus, JSONObject obj) {
        try {
            if (orderStatus.equalsIgnoreCase("pending")) {
                imageViewStatusPending.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusAccepted.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                imageViewStatusMoved.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                imageViewStatusNearBy.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                imageViewStatusArrived.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                progressBarAccepted.setProgress(0);
                progressBarMoved.setProgress(0);
                progressBarNearBy.setProgress(0);
                progressBarArrived.setProgress(0);
            } else if (orderStatus.equalsIgnoreCase("accepted") || orderStatus.equalsIgnoreCase("auto_accepted") || orderStatus.equalsIgnoreCase("food_under_preparation")) {
                imageViewStatusPending.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusAccepted.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusMoved.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                imageViewStatusNearBy.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                imageViewStatusArrived.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                progressBarAccepted.setProgress(100);
                progressBarMoved.setProgress(0);
                progressBarNearBy.setProgress(0);
                progressBarArrived.setProgress(0);
            } else if (orderStatus.equalsIgnoreCase("moved") || orderStatus.equalsIgnoreCase("food_prepared") || orderStatus.equalsIgnoreCase("ep_left")) {
                imageViewStatusPending.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusAccepted.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusMoved.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusNearBy.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                imageViewStatusArrived.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                progressBarAccepted.setProgress(100);
                progressBarMoved.setProgress(100);
                progressBarNearBy.setProgress(0);
                progressBarArrived.setProgress(0);
            } else if (orderStatus.equalsIgnoreCase("nearby")) {
                imageViewStatusPending.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusAccepted.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusMoved.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusNearBy.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusArrived.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey_line)));
                progressBarAccepted.setProgress(100);
                progressBarMoved.setProgress(100);
                progressBarNearBy.setProgress(100);
                progressBarArrived.setProgress(0);
            } else if (orderStatus.equalsIgnoreCase("arrived") || orderStatus.equalsIgnoreCase("delivered") || orderStatus.equalsIgnoreCase("completed")) {
                imageViewStatusPending.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusAccepted.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusMoved.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusNearBy.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                imageViewStatusArrived.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orange)));
                progressBarAccepted.setProgress(100);
                progressBarMoved.setProgress(100);
                progressBarNearBy.setProgress(100);
                progressBarArrived.setProgress(100);
            }


            // The header, status text and description all come from steps[completed_step_index].
            // An index outside the array throws after the colours have been applied, and the catch
            // logs it without updating the list.
            JSONArray jsonArray = obj.getJSONArray("steps");
            int completed_step_index = obj.getInt("completed_step_index");
            txt_simple_header.setText(jsonArray.getJSONObject(completed_step_index).getString("name"));
            textViewOrderStatus.setText(jsonArray.getJSONObject(completed_step_index).getString("order_status_text"));
            textViewDescription.setText(jsonArray.getJSONObject(completed_step_index).getString("order_status_text_desc"));

            // Gson turns the same steps array into step models, and a new adapter replaces the old
            // one on every refresh.
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<TrackOrderStepsModel>>() {
            }.getType();
            ArrayList<TrackOrderStepsModel> list = gson.fromJson(jsonArray.toString(), type);
            TrackOrderStepsAdapter trackOrderStepsAdapter = new TrackOrderStepsAdapter(mContext, list);
            recyclerViewStatusIcons.setAdapter(trackOrderStepsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*google maps for track order*/

    private GoogleMap googleMap;
    /**
     * Each marker is created once and then reused; the Location fields hold the latest points, and
     * riderLocation is replaced on every rider update.
     */
    private Marker ridertLocationMarker, foodCourtLocationMarker;
    private Marker userLocationMarker;
    private Location riderLocation, userLocation, foodCourtLocation;
    /**
     * The route currently drawn; it is removed before a new one is added.
     */
    private Polyline currentPolyline;

    /**
     * Builds Locations from the coordinate fields that manageRiderLocationResponse fills, then
     * places the markers. The user marker must come first, because showRiderMarker ends with
     * getPath, which reads userLocationMarker. Each getMapAsync call runs this again and moves the
     * rider marker to the polled position.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        userLocation = new Location("");
        userLocation.setLatitude(area_lat);
        userLocation.setLongitude(area_long);
        showUserMarker(userLocation);
        foodCourtLocation = new Location("");
        foodCourtLocation.setLatitude(fc_lat);
        foodCourtLocation.setLongitude(fc_long);
        showFoodCourtmarker(foodCourtLocation);
        riderLocation = new Location("");
        riderLocation.setLatitude(rider_latitude);
        riderLocation.setLongitude(rider_longitude);
        showRiderMarker(riderLocation);
    }

    /**
     * Adds the user marker only once, so later calls keep the first position; the second icon call
     * replaces the default icon.
     */
    private void showUserMarker(Location mLocation) {
        LatLng latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        if (userLocationMarker == null) {
            userLocationMarker = googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_user)));
        }
    }

    /**
     * Same once-only rule for the food-court marker at fc_lat and fc_long.
     */
    private void showFoodCourtmarker(Location mLocation) {
        LatLng latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        if (foodCourtLocationMarker == null) {
            foodCourtLocationMarker = googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_hawker)));
        }
    }

    /**
     * The first call adds a flat rider marker anchored at its centre and jumps the camera to it.
     * Later calls animate the existing marker to the new point and turn it by rotation. Every call
     * also requests a new route.
     */
    private void showRiderMarker(Location mLocation) {
        LatLng latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        if (ridertLocationMarker == null) {

            ridertLocationMarker = googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_rider))
                    .anchor(0.5f, 0.5f)
                    .flat(true));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mZoomLevel));
        } else {
            moveVechile(ridertLocationMarker, mLocation);
            ridertLocationMarker.setRotation((float) rotation);
        }
        // Keeps the zoom at 14 or closer for later camera moves, undoing a zoom-out that the
        // listener recorded.
        if (mZoomLevel < 14) {
            mZoomLevel = 14;
        }

        // Replaces the previous listener each time; every camera move start stores the current
        // zoom, whatever the reason argument says.
        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {

                mZoomLevel = googleMap.getCameraPosition().zoom;
                Logs.e("", "mZoomLevel=====" + mZoomLevel);

            }
        });
        getPath();
    }

    /**
     * Slides the marker from its current position to finalPosition over 3000 ms, posting itself
     * again about every 16 ms on a Handler for the calling thread's looper. The position blends
     * linearly by t: at 1500 ms t is 0.5, so a move from latitude 1.30 to 1.32 shows 1.31. At the
     * end the camera recentres on riderLocation with the current zoom, unless onDestroy has
     * cleared googleMap.
     */
    public void moveVechile(final Marker myMarker, final Location finalPosition) {

        final LatLng startPosition = myMarker.getPosition();

        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final float durationInMs = 3000;

        handler.post(new Runnable() {
            long elapsed;
            float t;
            float v;

            @Override
            public void run() {
                // Linear progress over the animation duration
                elapsed = SystemClock.uptimeMillis() - start;
                // t is clamped to 1, so the last frame lands exactly on finalPosition.
                t = Math.min(1f, elapsed / durationInMs);
                v = interpolator.getInterpolation(t);
                LatLng currentPosition = new LatLng(
                        startPosition.latitude * (1 - t) + (finalPosition.getLatitude()) * t,
                        startPosition.longitude * (1 - t) + (finalPosition.getLongitude()) * t);

                myMarker.setPosition(currentPosition);
                // Repeat til progress is complete.
                if (t < 1) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    myMarker.setVisible(true);
                    // Reads the riderLocation field when the animation ends, so the camera goes to
                    // the newest rider point even if an update arrived meanwhile.
                    LatLng moveToLatLng = new LatLng(riderLocation.getLatitude(), riderLocation.getLongitude());

                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(moveToLatLng, mZoomLevel));
                    }
                }
            }
        });
    }

    /*draw path*/

    private void getPath() {
        // Despite its name, user holds the rider's position. The route runs from the user marker
        // to the rider, and FetchURL reports the result back through onTaskDone.
        LatLng user = new LatLng(riderLocation.getLatitude(), riderLocation.getLongitude());
        // Getting URL to the Google Directions API
        String url = getUrl(userLocationMarker.getPosition(), user, "driving");
        // A new route request goes out on every rider update, whether it came from polling or from
        // a broadcast.
        new FetchURL(mContext, TrackOrderBottomSheet.this)
                .execute(url, "driving");
    }

    // Builds the Directions API url for the given points
    private String getUrl(LatLng origin, LatLng dest, String directionMode) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;

        // Mode
        String mode = "mode=" + directionMode;

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + mode;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = MyApplication.host("https://maps.googleapis.com/maps/api/directions/") + output + "?" + parameters + "&key=" + getString(R.string.google_search_place_key);
        // Example: origin (1.3, 103.8) and destination (1.31, 103.82) in driving mode give
        // origin=1.3,103.8&destination=1.31,103.82&mode=driving, followed by the key from the
        // google_search_place_key string.
        return url;
    }


    /**
     * Needs riderLocation from onMapReady, because the bearing is measured from the previous rider
     * point to the new one; a new point due north gives 0 degrees, and one due east gives about
     * 90.
     */
    private void updateRiderLocationMarker(double mLatitude, double mLongitude) {
        Location location = new Location("");
        location.setLatitude(mLatitude);
        location.setLongitude(mLongitude);
        rotation = riderLocation.bearingTo(location);
        riderLocation = location;
        // The first update that finds the map ready animates the camera; if the map is not ready
        // yet, the flag stays set for the next update.
        if (firstTimeFlag) {
            if (googleMap != null) {
                animateCamera(location);
                firstTimeFlag = false;
            }
        }
        showRiderMarker(location);
    }

    private void animateCamera(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(getCameraPositionWithBearing(latLng)));
    }

    /**
     * Builds a camera position from the target and mZoomLevel only.
     */
    private CameraPosition getCameraPositionWithBearing(LatLng latLng) {
        return new CameraPosition.Builder().target(latLng).zoom(mZoomLevel).build();
    }

    /**
     * Reads the map points from the data object of the track reply. Latitude and longitude use
     * optDouble, so a missing value becomes NaN. The area and fc coordinates use getDouble, so a
     * missing one throws before the timer is started.
     */
    private void manageRiderLocationResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            rider_latitude = data.optDouble("latitude");
            rider_longitude = data.optDouble("longitude");
            area_lat = data.getDouble("area_lat");
            area_long = data.getDouble("area_long");
            fc_lat = data.getDouble("fc_lat");
            fc_long = data.getDouble("fc_long");
            delivery_partner = data.optString("delivery_partner");
            // Passes the whole data object to the timer setup, which reads the partner order id
            // from it on each tick.
            callPartnerRiderLocationAPI(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a single timer that fires at once and then every 30 000 ms. Timer runs its tasks on
     * its own background thread, so each tick posts to the main looper and then queries the
     * partner named in delivery_partner. The switch handles only one partner value, and any other
     * value makes the tick do nothing. The captured data is from the reply that created the timer,
     * while delivery_partner is read again on each tick.
     */
    private void callPartnerRiderLocationAPI(JSONObject data) {
        if (timer == null) {

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            switch (delivery_partner) {
                                case "milkrun":
                                    delivery_partner_order_id = data.optString("milkrun_order_id");
                                    callMilkRunAPI();
                                    break;
                            }
                        }
                    });

                }
            };
            timer = new Timer();
            timer.schedule(timerTask, 0, 30 * 1000);
        }
    }

    /**
     * Calls showOrderCompleteAlert when a complete_order broadcast names this order; the payload
     * is a JSON string in the data extra.
     */
    BroadcastReceiver complete_order = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("", "data===" + intent.getExtras());
                JSONObject jsonObject = new JSONObject(intent.getExtras().getString("data"));
                String order_id_str = jsonObject.getString("order_id");
                if (order_id.equals(order_id_str)) {
                    showOrderCompleteAlert();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void showOrderCompleteAlert() {

    }

    /**
     * Moves the rider marker to a pushed position. Latitude and longitude arrive as strings in the
     * data JSON and are parsed with Double.parseDouble; positions for other orders are ignored,
     * and parse failures are only logged.
     */
    BroadcastReceiver rider_location = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("", "data===" + intent.getExtras());
                JSONObject jsonObject = new JSONObject(intent.getExtras().getString("data"));
                double latitude = Double.parseDouble(jsonObject.getString("latitude"));
                double longitude = Double.parseDouble(jsonObject.getString("longitude"));
                String order_id_str = jsonObject.getString("order_id");
                if (order_id.equals(order_id_str)) {
                    updateRiderLocationMarker(latitude, longitude);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fetches the details again with a dialog when a notification broadcast names this order.
     * Unlike the other two receivers, this one compares ids ignoring case and reads the data extra
     * with getStringExtra.
     */
    BroadcastReceiver order_notification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                JSONObject jsonObject = new JSONObject(intent.getStringExtra("data"));
                String order_id_str = jsonObject.getString("order_id");
                if (order_id.equalsIgnoreCase(order_id_str)) {
                    getTrackOrderDetails(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Unregisters the three receivers from onCreateView and clears googleMap, so a late route
     * result is not drawn and a finishing marker animation does not move the camera.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(rider_location);
        mContext.unregisterReceiver(complete_order);
        mContext.unregisterReceiver(order_notification);
        googleMap = null;
    }

    /**
     * Replaces the drawn route with the first value, which must be PolylineOptions or the cast
     * throws; results that arrive after onDestroy are dropped.
     */
    @Override
    public void onTaskDone(Object... values) {
        if (googleMap == null)
            return;
        if (currentPolyline != null)
            currentPolyline.remove();
        currentPolyline = googleMap.addPolyline((PolylineOptions) values[0]);
    }

    @Override
    public void onDurationDone(String times) {

    }

    /**
     * A back press or an outside touch lands here, so the callback hears about it the same way as
     * a tap on the close icon.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (bottomSheetDismissCallBack != null) {
            bottomSheetDismissCallBack.onDismiss();
        }
    }

}
