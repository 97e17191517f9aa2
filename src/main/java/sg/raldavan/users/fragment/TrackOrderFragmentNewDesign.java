/*
 * Shows live tracking for one order. It reads a serialized order model and flags from its
 * arguments, asks the server for tracking data on every resume, and renders the JSON into a status
 * bar, a step list, the delivery window, addresses, a promotion and the cancel button. All
 * requests go through one executor and come back to onSuccess, which routes by request code (177
 * cancel, 180 track, 181 rider location) to a response handler. A track response with polling
 * enabled starts a Timer that re-sends the track request every 10 seconds, so manageResponse runs
 * repeatedly against shared state: the once-only alert flags, showDelivery and the cancel
 * countdown. onStop cancels both timers, and the next onResume restarts polling.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.ChatActivity;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBack;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.PastOrderModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.ViewAnimationUtils;
import sg.raldavan.users.utils.map.LalaMapActivity;
import sg.raldavan.users.utils.map.MapMainActivity;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so the executor built in onCreateView can hand every response
 * back through onSuccess.
 */
public class TrackOrderFragmentNewDesign extends BaseFragment implements WebserviceInterface {
    final String TAG = getClass().getName();
    /**
     * Read from the arguments and sent as "1" or "0" in createRequest on every track request.
     */
    boolean isPublicId = false;
    TextView txt_track_order;
    TextView txt_chat;
    LinearLayout ll_promotion;
    AspectRatioImageView img_promotion;
    LinearLayout ll_raining_layout;
    TextView txt_raining;
    ConstraintLayout constraintLayoutDeliveryDetail;
    Context mContext;
    TextView txt_order_status;
    TextView txt_no_record;
    LinearLayout progress_bar_layout;
    LinearLayout content_layout;
    TextView txt_order_id;
    TextView txt_delivery_time;
    TextView txt_delivery_date;
    TextView txt_help;
    TextView txt_order_detail;
    TextView txt_cancel;
    TextView txt_disclaimer;
    TextView txt_delivery_address;
    TextView txt_contact;
    TextView txt_email;
    TextView label_delivery_date;
    TextView label_delivery_time;
    TextView txt_grand_total;
    LinearLayout order_status_tab;
    LinearLayout steps_layout;
    CardView card_view_steps;
    /**
     * Comes from the "model" argument. Only its id feeds the track request, and it is passed on to
     * the order detail screen.
     */
    PastOrderModel model;
    ImageView img_raining;
    /**
     * Stays empty until the first successful in-progress track response sets it. The cancel, rider
     * location and detail actions all read this field, so they send the empty value if used
     * earlier.
     */
    String order_id = "";
    /**
     * Poll timer. Null means no polling is active, which is exactly what manageResponse checks
     * before it schedules a new one.
     */
    Timer timer;
    /**
     * Countdown for the window in which cancelling is still allowed. It is replaced on each track
     * response that reports can_cancel as 1.
     */
    CountDownTimer cancelTimer;
    WebserviceExecutor webserviceExecutor;
    /**
     * Inflated once and kept, so a later onCreateView returns the same view without re-reading the
     * arguments or re-wiring listeners.
     */
    View view;
    Activity mActivity;
    /**
     * These three flags let each delay alert appear at most once per fragment instance even though
     * the status is re-polled every 10 seconds. Nothing resets them.
     */
    boolean isTimeOutAlertShown = false;
    boolean isMovedAlertShown = false;
    boolean isEPLeftAlertShown = false;
    /**
     * Starts true. It becomes false when the server reports can_cancel other than 1 or when the
     * cancel countdown finishes, and nothing sets it back.
     */
    boolean isCancelCickable = true;
    boolean show_map = false;
    /**
     * optInt yields 0 when the response omits these keys, so a missing key counts as "not
     * marketplace" or "not cluster".
     */
    int is_marketplace = 0;
    int is_foodfolks_cluster = 0;
    /**
     * Filled only from a marketplace response's delivery object. When it is non-empty, the track
     * button opens it externally instead of asking for the rider location.
     */
    String tracking_link = "";
    String order_unique_id = "";

    private static final String FORMAT = "%01d";

    private int default_counter_min = 30;
    /**
     * Overwritten on every in-progress response: 15 for residential addresses, 10 otherwise. It is
     * compared with the minutes left when the status is moved.
     */
    private int default_food_prepare_time = 10;
    /**
     * Minutes-left threshold below which the first ep_left alert fires.
     */
    private int default_ep_left_time = 5;
    private int default_nearby_time = 0;
    /**
     * Sent with each track request. It starts at 1 and drops to 0 after the first marketplace
     * response fills the delivery panel, so later polls send 0 and leave the panel as it is.
     */
    private int showDelivery = 1;

    /**
     * Enables the options menu so that onCreateOptionsMenu runs and sets the toolbar title.
     */
    public TrackOrderFragmentNewDesign() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second call, such as a return from the back stack, the cached view is returned as
        // is.
        if (view == null) {

            view = inflater.inflate(R.layout.track_order_new_design, container, false);

            mContext = getLifecycleActivity();
            mActivity = getLifecycleActivity();

            webserviceExecutor = new WebserviceExecutor(mContext, getLifecycleActivity(), this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Track Order");

            txt_no_record = view.findViewById(R.id.txt_no_record);
            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
            content_layout = view.findViewById(R.id.content_layout);

            // The content stays hidden behind the progress layout until manageResponse receives
            // status 1.
            content_layout.setVisibility(View.GONE);
            progress_bar_layout.setVisibility(View.VISIBLE);
            txt_no_record.setVisibility(View.GONE);

            txt_order_id = view.findViewById(R.id.txt_order_id);
            txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
            txt_delivery_date = view.findViewById(R.id.txt_delivery_date);
            txt_help = view.findViewById(R.id.txt_help);
            txt_order_detail = view.findViewById(R.id.txt_order_detail);
            txt_order_detail.setText(Html.fromHtml(getString(R.string.view_order_details)));
            txt_help.setText(Html.fromHtml(getString(R.string.help)));
            txt_grand_total = view.findViewById(R.id.txt_grand_total);
            txt_cancel = view.findViewById(R.id.txt_cancel);
            txt_disclaimer = view.findViewById(R.id.txt_disclaimer);
            txt_raining = view.findViewById(R.id.txt_raining_msg);
            txt_track_order = view.findViewById(R.id.txt_track_order);
            ll_raining_layout = view.findViewById(R.id.ll_raining_layout);
            img_raining = view.findViewById(R.id.img_raining);

            constraintLayoutDeliveryDetail = view.findViewById(R.id.constraintLayoutDeliveryDetail);

            txt_chat = view.findViewById(R.id.txt_chat);
            txt_contact = view.findViewById(R.id.txt_contact);
            txt_email = view.findViewById(R.id.txt_email);
            label_delivery_date = view.findViewById(R.id.label_delivery_date);
            label_delivery_time = view.findViewById(R.id.label_delivery_time);
            txt_delivery_address = view.findViewById(R.id.txt_delivery_address);
            txt_order_status = view.findViewById(R.id.txt_order_status);
            order_status_tab = view.findViewById(R.id.order_status_tab);
            steps_layout = view.findViewById(R.id.steps_layout);
            card_view_steps = view.findViewById(R.id.card_view_steps);
            ll_promotion = view.findViewById(R.id.ll_promotion);
            img_promotion = view.findViewById(R.id.img_promotion);

            // The arguments bundle must exist and hold a PastOrderModel under "model". Otherwise
            // the getId call just below throws.
            model = (PastOrderModel) getArguments().getSerializable("model");
            isPublicId = getArguments().getBoolean("isPublicId", false);

            // After a reward redemption the caller also passes the points used and the points
            // remaining as strings, and these are shown once in an alert.
            boolean isFromReward = getArguments().getBoolean("isFromReward", false);
            CommonFunctions.sendOrderDetailViewToCleverTap(model.getId());
            if (isFromReward) {
                String dbs_reward_points_used = getArguments().getString("dbs_reward_points_used");
                String dbs_reward_remaining_points = getArguments().getString("dbs_reward_remaining_points");
                String msg = "You have redeemed " + dbs_reward_points_used + " DBS Points.\nYour Available DBS Points balance: " + dbs_reward_remaining_points + " DBS Points";
                Constant.showDefaultAlert(mContext, msg, false);
            }

            txt_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the cached model together with the server-issued order_id, so the
                    // detail screen gets the id from the latest track response.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    bundle.putString("order_id", order_id);
                    bundle.putSerializable("ORDER_TYPE", 0);
                    displayFragment("ORDER_DETAIL_FRAGMENT", bundle);
                }
            });

            txt_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displayFragment("HELP_FRAGMENT", null);
                }
            });

            // Tapping the status text expands or collapses the steps card through doAnimation.
            txt_order_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAnimation();
                }
            });

            txt_track_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marketplace orders with a stored tracking link open it in a browser. Every
                    // other case asks the server for the rider location, and the reply (code 181)
                    // decides which map screen opens.
                    if (is_marketplace == 1 && !tracking_link.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tracking_link));
                        startActivity(intent);
                    } else {
                        getRiderLocation(order_id);
                    }
                }
            });

            txt_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    startActivity(intent);
                }
            });

            // Chat visibility is decided once at inflation from the app-wide flag and is not
            // re-checked on resume.
            if (MyApplication.isChatEnable == 1) {
                txt_chat.setVisibility(View.VISIBLE);
            } else {
                txt_chat.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer();

        // The listener is reattached on each resume. It reads isCancelCickable at tap time, so it
        // follows the latest countdown or server flag.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelCickable) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // choose yes or no.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.app_name));
                    alertDialogBuilder.setMessage(R.string.do_you_want_to_cancel_order)
                            .setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    cancelOrderReq();
                                }
                            }).setNegativeButton(R.string.txt_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.show();
                } else {
                    Constant.showDefaultAlert(mContext, getString(R.string.cancel_popop), false);
                }
            }
        });

        // Each resume fetches fresh status. Because onStop nulled the timer, a status-1 response
        // with call_order_track 1 starts polling again.
        createRequest();
    }

    private void cancelOrderReq() {

        // Posts the cancel command for the server-issued order_id under code 177 with the loader
        // shown. The reply goes to manageCancelResponse.
        RequestParams params = new RequestParams(new CmdFactory(mContext).getCancelOrder(order_id));

        sendDataOnServer(params, MyApplication.CANCEL_ORDER, WhyQWebService.POST, 177, true);
    }

    private void createRequest() {
        // The flag becomes "1" or "0", and showDelivery is sent at its current value. The request
        // runs without a loader because every poll tick repeats this same call.
        int isPublicIds = isPublicId ? 1 : 0;
        RequestParams params = new RequestParams(new CmdFactory(mContext).getTrackOrder(model.getId(), String.valueOf(isPublicIds), String.valueOf(showDelivery)));//1 means public id (order_unique_id)

        sendDataOnServer(params, MyApplication.TRACK_ORDER, WhyQWebService.POST, 180, false);
    }

    private void getRiderLocation(String order_id) {
        // Callers pass the order_id field, so the request uses the id from the last in-progress
        // track response.
        RequestParams params = new CmdFactory(mContext).createGetRiderLocationCmd(order_id);

        sendDataOnServer(params, MyApplication.RIDER_LOCATION, WhyQWebService.POST, 181, true);
    }

    private void sendDataOnServer(RequestParams params, String serviceName, int requestType, int requestCode, boolean isShowLoader) {
        // Every request is tagged with this class's name and with the request code that onSuccess
        // later switches on.
        webserviceExecutor.sendDataOnServer(TAG, params, serviceName, requestType, requestCode, isShowLoader);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Codes must match those passed in cancelOrderReq, createRequest and getRiderLocation. Any
        // other code is ignored.
        switch (requestCode) {
            case 177:
                manageCancelResponse(response);
                break;
            case 180:
                manageResponse(response);
                break;
            case 181:
                manageRiderLocationResponse(response);
                break;
        }
    }

    private void manageCancelResponse(String response) {
        try {
            JSONObject mainObj = new JSONObject(response);

            // getInt throws when status is missing. The catch then swallows the error and no alert
            // appears.
            int status = mainObj.getInt("status");
            final String message = mainObj.optString("message");

            // Used only after a successful cancel. Once the alert is dismissed it pops this screen
            // and goes home, and it skips both steps if the fragment is already detached.
            final DialogCallBack dialogCallBack = new DialogCallBack() {
                @Override
                public void onDismiss() {
                    try {
                        if (getLifecycleActivity() != null) {
                            getLifecycleActivity().getSupportFragmentManager().popBackStack();
                            goToHomePage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // On success, polling stops before the alert so that no later tick re-renders the
            // cancelled order.
            if (status == 1) {
                if (timer != null) {
                    timer.cancel();
                }

                // optInt gives 0 when the count is absent. The host activity must be a
                // HomeActivity for the cast on the next line.
                int upcoming_order_count = mainObj.optInt("upcoming_order_count");
                ((HomeActivity) mActivity).updateOrderCounter(upcoming_order_count);

                Constant.showDefaultAlert(mContext, message, false, dialogCallBack);
            } else {
                Constant.showDefaultAlert(mContext, message, true);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Renders one track response, both for the first load and for every poll tick, so each branch
     * has to tolerate repetition. Status 1 splits on order_status into completed (leave the
     * screen), cancelled (alert, then leave) and in progress (full render). Any other status
     * replaces the content with the server message and stops polling. A JSON or date parse error
     * stops the render wherever it occurs, through the catch.
     */
    private void manageResponse(String response) {
        try {
            JSONObject mainObj = new JSONObject(response);

            int status = mainObj.getInt("status");

            if (status == 1) {
                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                txt_no_record.setVisibility(View.GONE);

                // These three use the getX methods, so a status-1 response missing any of them
                // gets only the visibility switch above.
                String order_status = mainObj.getString("order_status");
                int upcoming_order_count = mainObj.getInt("upcoming_order_count");
                int call_order_track = mainObj.getInt("call_order_track");

                is_marketplace = mainObj.optInt("is_marketplace");
                is_foodfolks_cluster = mainObj.optInt("is_foodfolks_cluster");


                // The delivery panel is filled only on the first marketplace response while
                // showDelivery is 1. For non-marketplace orders it is hidden on every response.
                if (is_marketplace == 1) {
                    if (showDelivery == 1) {
                        constraintLayoutDeliveryDetail.setVisibility(View.VISIBLE);
                        handleMarketPlace(response);
                        showDelivery = 0;
                    }
                } else
                    constraintLayoutDeliveryDetail.setVisibility(View.GONE);


                // optString gives "" when the key is absent, and an empty image hides the
                // promotion strip.
                String promotion_image = mainObj.optString("promotion_image");
                final String promotion_link = mainObj.optString("promotion_link");
                final String promotion_type = mainObj.optString("promotion_type");
                if (promotion_image.isEmpty()) {
                    ll_promotion.setVisibility(View.GONE);
                } else {
                    ll_promotion.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(promotion_image, img_promotion, MyApplication.options_small);
                }

                // The listener is replaced on every response so it captures the latest values. A
                // non-empty link opens in a browser, otherwise a "referral" type opens the
                // referral screen, otherwise the tap does nothing.
                img_promotion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!promotion_link.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotion_link));
                            startActivity(intent);
                        } else if (promotion_type.equalsIgnoreCase("referral")) {
                            displayFragment("REF_PROMOTION", null);
                        }
                    }
                });

                // The timer is created once each time the screen is shown. A call_order_track
                // other than 1 means the screen shows a single snapshot with no polling.
                if (call_order_track == 1 && timer == null && isResumed()) {
                    // Poll the order status every 10 seconds on the main thread
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask.run executes on the Timer's own background thread, and
                            // views may only be touched on the main thread, so the request is
                            // posted to the main looper.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    createRequest();
                                }
                            };
                            mainHandler.post(myRunnable);
                        }
                    };

                    timer = new Timer();
                    // The first delay is 0 ms, so one extra request fires immediately after this
                    // response; later ones follow at the 10000 ms period.
                    timer.schedule(task, 0, 10000);
                }


                // optInt gives 0 when the key is absent. Any non-zero value later switches the
                // address and labels to the collection point.
                int takeaway_pickup_id = mainObj.optInt("takeaway_pickup_id");

                ((HomeActivity) mActivity).updateOrderCounter(upcoming_order_count);

                // completed is matched ignoring case, while cancelled must match exactly in lower
                // case. A completed order leaves the screen without an alert.
                if (order_status.equalsIgnoreCase("completed")) {
                    getLifecycleActivity().getSupportFragmentManager().popBackStack();
                    timer.cancel();
                } else if (order_status.equals("cancelled")) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Polling has already stopped. The screen pops when the alert is dismissed,
                    // but only if the fragment is still attached.
                    Constant.showDefaultAlert(mContext, getString(R.string.order_delivered_cancel_txt), false, new DialogCallBack() {
                        @Override
                        public void onDismiss() {
                            if (getLifecycleActivity() != null) {
                                getLifecycleActivity().getSupportFragmentManager().popBackStack();
                            }
                        }
                    });
                } else {
                    // All of these use getString, so the in-progress render needs every one of
                    // these keys present.
                    String delivery_time = mainObj.getString("expected_delivery_time");
                    String delivery_date = mainObj.getString("expected_delivery_date");
                    String new_time = mainObj.getString("time_diff_label");
                    String moved_alert_text = mainObj.getString("moved_alert_text");
                    String ep_left_alert_text = mainObj.getString("ep_left_alert_text");
                    show_map = mainObj.optBoolean("show_map");

                    // The track button shows when the server allows the map, or for a marketplace
                    // order once handleMarketPlace has stored a tracking link. Otherwise it is
                    // hidden.
                    if (show_map) {
                        txt_track_order.setVisibility(View.VISIBLE);
                    } else if (is_marketplace == 1 && !tracking_link.isEmpty()) {
                        txt_track_order.setVisibility(View.VISIBLE);
                    } else {
                        txt_track_order.setVisibility(View.GONE);
                    }

                    txt_disclaimer.setText(mainObj.getString("delivery_text"));
                    txt_disclaimer.setVisibility(View.VISIBLE);

                    //Raining condition
                    if (mainObj.has("is_delaying") && mainObj.optInt("is_delaying") == 1) {
                        // The delay banner needs is_delaying equal to 1. Its image and message
                        // come from the same response, and the banner hides again on any later
                        // response without the flag.
                        String image = mainObj.optString("delaying_img");
                        ImageLoader.getInstance().displayImage(image, img_raining, MyApplication.options_small);
                        ll_raining_layout.setVisibility(View.VISIBLE);
                        txt_raining.setText(mainObj.getString("delaying_message"));
                    } else
                        ll_raining_layout.setVisibility(View.GONE);

                    // is_residential is compared as the string "1". Both branches set the address
                    // the same way and differ only in the preparation threshold.
                    if (mainObj.getString("is_residential").equalsIgnoreCase("1")) {
                        default_food_prepare_time = 15;
                        txt_delivery_address.setText(Html.fromHtml(mainObj.getString("address_text")));
                    } else {
                        default_food_prepare_time = 10;
                        txt_delivery_address.setText(Html.fromHtml(mainObj.getString("address_text")));
                    }

                    String order_type = mainObj.getString("order_type");
                    // Shows the window as start-end, for example "12:30-13:00". For the nearby
                    // status this is replaced below with the current step's name.
                    txt_delivery_time.setText(delivery_time + "-" + new_time);

                    // Takeaway hides the status bar and text. Simple orders build the bar and the
                    // step list and run the timing alerts. Any other type leaves their visibility
                    // unchanged and skips the timing block.
                    if (order_type.equalsIgnoreCase("takeaway")) {
                        order_status_tab.setVisibility(View.GONE);
                        txt_order_status.setVisibility(View.GONE);
                    } else if (order_type.equalsIgnoreCase("simple")) {
                        order_status_tab.setVisibility(View.VISIBLE);
                        txt_order_status.setVisibility(View.VISIBLE);

                        JSONObject orderStatusObject = mainObj.getJSONObject("orderStatusArray");
                        setOrderStatusTab(orderStatusObject);
                        addStepsLayout(orderStatusObject);

                        String dateStr = delivery_date + " " + delivery_time;
                        String dateStr1 = delivery_date + " " + new_time;
                        // Both strings must match the pattern MMM dd, yyyy HH:mm with English
                        // month names. A parse failure throws into the catch and skips everything
                        // after it, including the order id, contacts and cancel state.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);

                        Date convertedDate = sdf.parse(dateStr);
                        Date convertedDate1 = sdf.parse(dateStr1);

                        // Use the midpoint of the delivery window as the expected time
                        if (convertedDate.before(convertedDate1)) {
                            // Example: a window of 12:30 to 13:00 gives a difference of 1,800,000
                            // ms and a half of 900,000 ms, so the expected time is 12:45. If the
                            // end is not after the start, the start time is used unchanged.
                            long difference = convertedDate1.getTime() - convertedDate.getTime();
                            long semifinal = difference / 2;
                            long finalTime = convertedDate.getTime() + semifinal;
                            convertedDate = new Date(finalTime);
                        }

                        Date currentDate = Calendar.getInstance().getTime();

                        // The value is negative once the expected time has passed. toMinutes
                        // truncates toward zero, so 90 s left gives 1 and 30 s late gives 0.
                        long durationInMillis = convertedDate.getTime() - currentDate.getTime();

                        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis);

                        // food_under_preparation does nothing here. moved shows one alert when
                        // fewer than default_food_prepare_time (10 or 15) and at most 5 minutes
                        // remain; for example, 4 minutes left triggers it and 6 does not.
                        if (order_status.equalsIgnoreCase("food_under_preparation") || order_status.equalsIgnoreCase("moved")) {
                            if (order_status.equalsIgnoreCase("moved") && !isMovedAlertShown) {
                                if (minutes < default_food_prepare_time && minutes <= 5) {
                                    isMovedAlertShown = true;
                                    Constant.showDefaultAlert(mContext, ep_left_alert_text, false);
                                }
                            }
                        } else if (order_status.equalsIgnoreCase("ep_left")) {
                            // ep_left_datetime is a string of Unix seconds, multiplied by 1000 for
                            // Calendar. millisDiff is how long ago that moment was.
                            long longVal = Long.parseLong(mainObj.getString("ep_left_datetime"));
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(longVal * 1000);

                            Calendar calendar = Calendar.getInstance();
                            long millisDiff = calendar.getTimeInMillis() - cal.getTimeInMillis();

                            // The first tick with fewer than 5 minutes to go shows one alert. Only
                            // after that alert can a later tick show the second one, once
                            // ep_left_datetime is at least 5 whole minutes old; for example, 6
                            // minutes ago qualifies and 4 does not.
                            if (!isEPLeftAlertShown) {
                                if (minutes < default_ep_left_time) {
                                    isEPLeftAlertShown = true;
                                    Constant.showDefaultAlert(mContext, moved_alert_text, false);
                                }
                            } else {
                                if (!isTimeOutAlertShown && TimeUnit.MILLISECONDS.toMinutes(millisDiff) >= 5) {
                                    isTimeOutAlertShown = true;
                                    Constant.showDefaultAlert(mContext, ep_left_alert_text, false);
                                }
                            }
                        } else if (order_status.equalsIgnoreCase("nearby")) {
                            // For nearby, the disclaimer hides and the time field shows the name
                            // of the step at completed_step_index. An index outside steps throws
                            // into the catch.
                            txt_disclaimer.setVisibility(View.GONE);
                            JSONArray steps = orderStatusObject.getJSONArray("steps");
                            int completed_step_index = orderStatusObject.getInt("completed_step_index");

                            String realStatus = steps.getJSONObject(completed_step_index).getString("name");
                            txt_delivery_time.setText(realStatus);
                        }
                    }

                    // Set for every in-progress order type, including types that skipped the
                    // timing block.
                    txt_delivery_date.setText(mainObj.getString("expected_delivery_date"));

                    // A pickup point replaces the address with its title and relabels the date as
                    // collection. Otherwise the cluster flag relabels date and time as pickup.
                    // Labels are never set back, so a switch lasts for this view.
                    if (takeaway_pickup_id != 0) {
                        txt_delivery_address.setText(mainObj.optString("takeaway_pickup_title"));
                        label_delivery_date.setText(mContext.getResources().getString(R.string.collection_date_time));
                        txt_disclaimer.setVisibility(View.GONE);
                    } else if (is_foodfolks_cluster == 1) {
                        label_delivery_date.setText(mContext.getResources().getString(R.string.pickup_date));
                        label_delivery_time.setText(mContext.getResources().getString(R.string.pickup_time));
                    }

                    // The phone-number link mask is applied before the text is set, so the number
                    // is linked as soon as it appears.
                    txt_contact.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                    txt_contact.setText(mainObj.getString("contact_order_query"));
                    txt_email.setText(mainObj.getString("email_order_query"));

                    this.order_id = mainObj.getString("order_id");
                    txt_order_id.setText(mContext.getResources().getString(R.string.order_, mainObj.getString("order_unique_id")));
                    // Kept so the map screens opened from the rider location reply receive it.
                    order_unique_id = mainObj.getString("order_unique_id");
                    // can_cancel equal to 1 styles the button as active and starts a countdown of
                    // can_cancel_countdown seconds, so 120 becomes 120000 ms. A missing key or any
                    // other value greys the button and blocks cancelling at once.
                    if (mainObj.has("can_cancel") && mainObj.getInt("can_cancel") == 1) {
                        txt_cancel.setTextColor(Constant._getColor(R.color.black, mContext));
                        txt_cancel.setBackgroundResource(R.drawable.rounded_theme_button);

                        int can_cancel_countdown = mainObj.getInt("can_cancel_countdown");
                        setCancelButtonGrey(can_cancel_countdown * 1000, mainObj);
                    } else {
                        isCancelCickable = false;
                        txt_cancel.setBackgroundResource(R.drawable.rounded_grey_button);
                        txt_cancel.setTextColor(Constant._getColor(R.color.white, mContext));
                    }

                }
            } else {
                String message = mainObj.getString("message");
                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);
                if (timer != null) {
                    timer.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on every poll with the server's fresh remaining time, so the previous countdown is
     * cancelled first and two never run together. Each tick re-applies the active background. On
     * finish, cancelling is blocked and the background turns grey. A time of zero or less finishes
     * immediately.
     */
    private void setCancelButtonGrey(final long can_cancel_countdown, final JSONObject mainObj) {
        if (cancelTimer != null)
            cancelTimer.cancel();
        cancelTimer = new CountDownTimer(can_cancel_countdown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                txt_cancel.setBackgroundResource(R.drawable.rounded_theme_button);
            }

            @Override
            public void onFinish() {
                isCancelCickable = false;
                txt_cancel.setBackgroundResource(R.drawable.rounded_grey_button);
            }
        }.start();
    }

    /**
     * Rebuilds the horizontal progress bar with one 30 px high segment per step, each screen width
     * / step count minus 30 px wide. For example, a 1080 px screen with 4 steps gives 270 - 30 =
     * 240 px. The status text shows the description of the step at completed_step_index. An empty
     * steps array divides by zero, and the catch stops the rebuild.
     */
    private void setOrderStatusTab(JSONObject object) {
        try {
            JSONArray steps = object.getJSONArray("steps");
            int completed_step_index = object.getInt("completed_step_index");

            // The bar is cleared first because this runs on every poll and would otherwise stack
            // duplicate segments.
            order_status_tab.removeAllViews();
            int count = steps.length();

            int width = this.getWidth() / count - 30;
            for (int i = 0; i < steps.length(); i++) {
                JSONObject stepObject = steps.getJSONObject(i);

                LinearLayout vi = new LinearLayout(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                vi.setLayoutParams(params);

                View view = new View(mContext);

                if (stepObject.getInt("is_completed") == 0) {
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.grey_color));
                } else if (stepObject.getInt("is_completed") == 1) {
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                }

                // Steps before completed_step_index are coloured primary whatever their
                // is_completed flag says.
                if (i < completed_step_index) {
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                }

                view.setLayoutParams(new ViewGroup.LayoutParams(width, 30));

                vi.addView(view);

                order_status_tab.addView(vi);
            }

            String realStatus = steps.getJSONObject(completed_step_index).getString("description");
            txt_order_status.setText(realStatus);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the numbered step list from the same steps array, one inflated cell per step
     * labelled "1. name", "2. name" and so on. Only the step at completed_step_index gets dark
     * blue text and a tick. It is cleared first because this runs on every poll.
     */
    private void addStepsLayout(JSONObject object) {
        steps_layout.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        try {
            JSONArray steps = object.getJSONArray("steps");
            int completed_step_index = object.getInt("completed_step_index");

            for (int i = 0; i < steps.length(); i++) {
                JSONObject stepObject = steps.getJSONObject(i);
                View view = inflater.inflate(R.layout.cell_track_order_steps, steps_layout, false);

                TextView step_name = view.findViewById(R.id.step_name);
                step_name.setText((i + 1) + ". " + stepObject.getString("name"));

                if (i == completed_step_index) {
                    step_name.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
                    step_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
                } else {
                    step_name.setTextColor(mContext.getResources().getColor(R.color.txtview_color));
                    step_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                steps_layout.addView(view);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned width comes from the system display metrics, and the activity metrics filled
     * above do not affect the result. setOrderStatusTab uses it to size segments.
     */
    public int getWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setToolbarTitle(false, R.string.toolbar_track_order);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling stops whenever the screen is no longer visible; onResume's request restarts it.
        if (timer != null)
            timer.cancel();
        // Nulling matters because manageResponse only schedules a new timer when timer is null.
        timer = null;
        if (cancelTimer != null)
            cancelTimer.cancel();
        // The next track response with can_cancel 1 creates a fresh countdown from the server's
        // remaining time.
        cancelTimer = null;
    }

    /**
     * Toggles the steps card based on its current visibility and swaps the arrow to match: down
     * when collapsed, up when expanded.
     */
    private void doAnimation() {
        if (card_view_steps.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(card_view_steps);
            txt_order_status.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        } else {
            ViewAnimationUtils.expand(card_view_steps);
            txt_order_status.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        }
    }

    /**
     * Opens a map screen only when show_map is true: LalaMapActivity when optBoolean("lala") is
     * true, MapMainActivity otherwise. Both receive the raw response and both order ids. A false
     * show_map shows the rider-not-assigned alert. A missing show_map key throws into the catch
     * and nothing happens.
     */
    private void manageRiderLocationResponse(String response) {
        try {
            JSONObject mainobject = new JSONObject(response);

            boolean show_map = mainobject.getBoolean("show_map");
            boolean islala = mainobject.optBoolean("lala");
            if (show_map) {
                if (islala) {
                    Intent intent = new Intent(this.mContext, LalaMapActivity.class);
                    intent.putExtra("responeStr", response);
                    intent.putExtra("order_unique_id", order_unique_id);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this.mContext, MapMainActivity.class);
                    intent.putExtra("responeStr", response);
                    intent.putExtra("order_unique_id", order_unique_id);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }
            } else {
                Constant.showDefaultAlert(mContext, mContext.getString(R.string.rider_not_assigned), false);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Re-parses the full track response to fill the marketplace delivery panel from its delivery
     * object. It stores tracking_link for the track button, then shows either the server's
     * not-assigned message or the assigned title, contact person, phone-linked number and, when
     * present, the stall address. Without a delivery object the panel is hidden.
     */
    private void handleMarketPlace(String response) {
        try {
            JSONObject mainObject = new JSONObject(response);
            if (mainObject.getInt("status") == 1) {
                TextView txt_rider_not_assigned = view.findViewById(R.id.txt_rider_not_assigned);
                JSONObject deliveryobject = mainObject.optJSONObject("delivery");
                if (deliveryobject != null) {
                    constraintLayoutDeliveryDetail.setVisibility(View.VISIBLE);
                    TextView txt_delivery_title = view.findViewById(R.id.txt_delivery_title);
                    TextView txt_delivery_person = view.findViewById(R.id.txt_delivery_person);
                    TextView txt_delivery_number = view.findViewById(R.id.txt_delivery_number);
                    TextView txt_pickup_address = view.findViewById(R.id.txt_pickup_address);
                    ConstraintLayout constraintLayoutDeliveryAssigned = view.findViewById(R.id.constraintLayoutDeliveryAssigned);
                    tracking_link = deliveryobject.optString("tracking_link");
                    String contactPerson = deliveryobject.getString("contact_person");
                    if (contactPerson.isEmpty()) {
                        txt_rider_not_assigned.setVisibility(View.VISIBLE);
                        txt_rider_not_assigned.setText(deliveryobject.getString("message"));
                        constraintLayoutDeliveryAssigned.setVisibility(View.GONE);
                    } else {
                        txt_rider_not_assigned.setVisibility(View.GONE);
                        constraintLayoutDeliveryAssigned.setVisibility(View.VISIBLE);
                        txt_delivery_title.setText(deliveryobject.getString("title"));
                        txt_delivery_person.setText(deliveryobject.getString("contact_person"));
                        txt_delivery_number.setText(deliveryobject.getString("contact_number"));
                        Linkify.addLinks(txt_delivery_number, Linkify.PHONE_NUMBERS);
                        if (deliveryobject.has("stall_address")) {
                            txt_pickup_address.setVisibility(View.VISIBLE);
                            txt_pickup_address.setText(deliveryobject.optString("stall_address"));
                        } else {
                            txt_pickup_address.setVisibility(View.GONE);
                        }
                    }
                } else {
                    constraintLayoutDeliveryDetail.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
