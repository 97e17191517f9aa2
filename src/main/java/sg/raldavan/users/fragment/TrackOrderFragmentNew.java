/*
 * Shows the live tracking screen for one order. Each resume posts a track-order request, and the
 * reply to request code 180 fills the progress bar, the step list, delivery time and date,
 * address, images, contact details and the cancel button. When a reply sets call_order_track to 1,
 * a java.util.Timer re-posts the same request every 10 seconds through the main looper, so the
 * screen keeps refreshing until onStop, a completed or cancelled status, or a failed status stops
 * it. Cancel (177) and rider location (181) requests go through the same executor and return
 * through onSuccess, which dispatches on the request code. Click handlers read order_id,
 * order_unique_id, tracking_link and is_marketplace, which the tracking reply sets, so the buttons
 * act on values from the latest reply.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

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
 * Implements WebserviceInterface so the executor created in onCreateView can call onSuccess with
 * the request code of each finished request.
 */
public class TrackOrderFragmentNew extends BaseFragment implements WebserviceInterface {
    /**
     * Passed to the executor with every request made from this fragment.
     */
    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    View view;
    LinearLayout steps_layout, ll_raining_layout, order_status_tab, progress_bar_layout,
            content_layout, ll_delivery_detail, ll_promotion;
    CardView card_view_steps;
    TextView txt_order_detail,
            txt_track_order,
            txt_contact,
            txt_email,
            txt_order_id,
            txt_delivery_time,
            label_delivery_date,
            label_delivery_time,
            txt_delivery_date,
            txt_delivery_address,
            txt_help,
            txt_grand_total,
            txt_cancel,
            txt_no_record,
            txt_raining,
            txt_order_status,
            txt_disclaimer,
            txt_chat;
    ImageView img_cover, img_raining;
    AspectRatioImageView img_promotion;
    Timer timer;
    CountDownTimer cancelTimer;
    WebserviceExecutor webserviceExecutor;
    /**
     * Read from the arguments in onCreateView and sent to the server as "1" or "0" by
     * createRequest.
     */
    boolean isPublicId = false;
    /**
     * Both stay empty until a tracking reply that is neither completed nor cancelled sets them.
     * Cancelling, the rider-location request, the map screens and the order-detail screen all read
     * them, so a click made before that reply sends an empty id.
     */
    String order_id = "", order_unique_id = "";
    private static final String FORMAT = "%01d";
    /**
     * Only default_food_prepare_time and default_ep_left_time are read in this class. The first is
     * reset to 15 or 10 minutes on every reply, depending on is_residential. The second is the
     * 5-minute threshold for the ep_left alert.
     */
    private int default_counter_min = 30,
            default_food_prepare_time = 10,
            default_ep_left_time = 5,
            default_nearby_time = 0;
    /**
     * These three flags let each status alert appear at most once for the life of this fragment
     * instance, because nothing in the class resets them to false.
     */
    boolean isTimeOutAlertShown = false;
    boolean isMovedAlertShown = false;
    boolean isEPLeftAlertShown = false;
    /**
     * Starts true. It becomes false when a reply lacks can_cancel == 1 or when the cancel
     * countdown finishes. No code here sets it back to true, so once the button greys out it stays
     * disabled for this instance.
     */
    boolean isCancelCickable = true;
    /**
     * Deserialized from the "model" argument. Only its id is sent in the tracking request, and the
     * whole object is passed on to the order-detail screen.
     */
    PastOrderModel model;

    boolean show_map = false;
    /**
     * Sent with every tracking request. It starts at 1 and drops to 0 after the first marketplace
     * reply is handled, so handleMarketPlace runs once per fragment instance and later polls ask
     * with 0.
     */
    private int showDelivery = 1;
    /**
     * Set from each tracking reply with optInt, so a missing key reads as 0 and means not
     * marketplace and not cluster.
     */
    int is_marketplace = 0, is_foodfolks_cluster = 0;
    /**
     * Filled by handleMarketPlace from the delivery object. While it is empty, the track button
     * asks for the rider location instead of opening a link.
     */
    String tracking_link = "";

    /**
     * Enables the options menu so that onCreateOptionsMenu runs and sets the toolbar title.
     */
    public TrackOrderFragmentNew() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in a field. Lookups, argument reading and listener wiring
        // therefore happen only on the first call, and a later call, such as a return from the
        // back stack, reuses the same view and field state.
        if (view == null) {
            view = inflater.inflate(R.layout.track_order, container, false);
            // Both fields hold the same host activity. Later code casts mActivity to HomeActivity
            // and FragmentActivity, so this fragment must be hosted by a HomeActivity.
            mContext = getLifecycleActivity();
            mActivity = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, (FragmentActivity) mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Track Order");

            txt_no_record = (TextView) view.findViewById(R.id.txt_no_record);
            progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
            content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
            // Content stays hidden behind the progress layout until the first successful tracking
            // reply swaps them.
            content_layout.setVisibility(View.GONE);
            progress_bar_layout.setVisibility(View.VISIBLE);
            txt_no_record.setVisibility(View.GONE);

            txt_order_id = (TextView) view.findViewById(R.id.txt_order_id);
            txt_delivery_time = (TextView) view.findViewById(R.id.txt_delivery_time);
            txt_delivery_date = (TextView) view.findViewById(R.id.txt_delivery_date);
            txt_help = (TextView) view.findViewById(R.id.txt_help);
            txt_order_detail = (TextView) view.findViewById(R.id.txt_order_detail);
            txt_order_detail.setText(Html.fromHtml(getString(R.string.view_order_details)));
            txt_help.setText(Html.fromHtml(getString(R.string.help)));
            txt_grand_total = (TextView) view.findViewById(R.id.txt_grand_total);
            img_cover = (ImageView) view.findViewById(R.id.img_cover);
            txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
            txt_disclaimer = (TextView) view.findViewById(R.id.txt_disclaimer);
            txt_raining = (TextView) view.findViewById(R.id.txt_raining_msg);
            txt_track_order = (TextView) view.findViewById(R.id.txt_track_order);

            ll_raining_layout = (LinearLayout) view.findViewById(R.id.ll_raining_layout);
            img_raining = (ImageView) view.findViewById(R.id.img_raining);

            ll_delivery_detail = (LinearLayout) view.findViewById(R.id.ll_delivery_detail);

            txt_chat = view.findViewById(R.id.txt_chat);
            txt_contact = (TextView) view.findViewById(R.id.txt_contact);
            txt_email = (TextView) view.findViewById(R.id.txt_email);
            label_delivery_date = view.findViewById(R.id.label_delivery_date);
            label_delivery_time = view.findViewById(R.id.label_delivery_time);
            txt_delivery_address = (TextView) view.findViewById(R.id.txt_delivery_address);

            txt_order_status = (TextView) view.findViewById(R.id.txt_order_status);
            order_status_tab = (LinearLayout) view.findViewById(R.id.order_status_tab);
            steps_layout = (LinearLayout) view.findViewById(R.id.steps_layout);
            card_view_steps = (CardView) view.findViewById(R.id.card_view_steps);

            ll_promotion = (LinearLayout) view.findViewById(R.id.ll_promotion);
            img_promotion = (AspectRatioImageView) view.findViewById(R.id.img_promotion);

            // Requires the "model" argument. Without it, model is null and model.getId() just
            // below throws.
            model = (PastOrderModel) getArguments().getSerializable("model");
            isPublicId = getArguments().getBoolean("isPublicId", false);
            boolean isFromReward = getArguments().getBoolean("isFromReward", false);

            // Reports an order-detail view event keyed by the order id.
            CommonFunctions.sendOrderDetailViewToCleverTap(model.getId());

            // Shows a one-off alert built from two string arguments. A missing argument is
            // concatenated as the text "null".
            if (isFromReward) {
                String message = "You have redeemed " +
                        getArguments().getString("dbs_reward_points_used") +
                        " DBS Points.\nYour Available DBS Points balance: " +
                        getArguments().getString("dbs_reward_remaining_points") +
                        " DBS Points";
                Constant.showDefaultAlert(mContext, message, false);
            }
            // Opens the detail screen with the model, the order_id from the latest reply (empty
            // before the first one) and ORDER_TYPE 0.
            txt_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("model", model);
                    mBundle.putString("order_id", order_id);
                    mBundle.putSerializable("ORDER_TYPE", 0);
                    displayFragment("ORDER_DETAIL_FRAGMENT", mBundle);
                }
            });
            txt_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displayFragment("HELP_FRAGMENT", null);
                }
            });
            // Tapping the status line expands or collapses the card that holds the step list.
            txt_order_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doAnimation();
                }
            });
            // For a marketplace order with a tracking link, opens that link in an external viewer.
            // Otherwise it requests the rider location for order_id, and the reply is handled by
            // manageRiderLocationResponse.
            txt_track_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (is_marketplace == 1 && !tracking_link.isEmpty()) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(tracking_link));
                        startActivity(i);
                    } else {
                        getRiderLocation(order_id);
                    }
                }
            });

            // chat functionality
            txt_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, ChatActivity.class);
                    startActivity(i);
                }
            });
            // The chat button's visibility comes from a static application flag, read once when
            // the view is first created.
            if (MyApplication.isChatEnable == 1) {
                txt_chat.setVisibility(View.VISIBLE);
            } else {
                txt_chat.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * The cancel listener is re-attached on every resume, and a fresh tracking request is posted.
     * Because onStop clears both timers, each return to the foreground restarts the refresh cycle
     * from this request.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer();
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While cancelling is allowed, asks for confirmation. Otherwise it only shows the
                // cancel_popop message.
                if (isCancelCickable) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setCancelable(false);
                    builder.setTitle(mContext.getResources().getString(R.string.app_name));
                    builder.setMessage(R.string.do_you_want_to_cancel_order);
                    builder.setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button posts the cancel request. The dialog cannot
                            // be dismissed by tapping outside it because setCancelable(false) is
                            // set above.
                            cancelOrderReq();
                        }
                    });
                    builder.setNegativeButton(R.string.txt_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    Constant.showDefaultAlert(mContext, getString(R.string.cancel_popop), false);
                }
            }
        });

        createRequest();
    }

    /**
     * Posts a cancel for the current order_id as request code 177. The reply is routed to
     * manageCancelResponse.
     */
    private void cancelOrderReq() {
        CmdFactory mFactory = new CmdFactory(mContext);
        RequestParams mParams = new RequestParams(mFactory.getCancelOrder(order_id));
        sendDataOnServer(mParams, MyApplication.CANCEL_ORDER, WhyQWebService.POST, 177, true);
    }

    /**
     * create network request for track order details
     */
    private void createRequest() {
        // Converts the boolean field into the "1"/"0" string the command builder expects.
        int isPublicId = 0;
        if (this.isPublicId) {
            isPublicId = 1;
        }
        CmdFactory mFactory = new CmdFactory(mContext);
        // Asks by model id, not by the order_id field, so this works before any reply has arrived.
        RequestParams mParams = new RequestParams(mFactory.getTrackOrder(model.getId(), String.valueOf(isPublicId), String.valueOf(showDelivery)));
        // Request code 180 is routed to manageResponse. Unlike the user-triggered cancel and rider
        // requests, show_dialog is false for this request, which also runs on every 10-second
        // poll.
        sendDataOnServer(mParams, MyApplication.TRACK_ORDER, WhyQWebService.POST, 180, false);
    }

    /**
     * Request code 181. The reply decides which map screen, if any, opens.
     */
    private void getRiderLocation(String orderId) {
        CmdFactory mFactory = new CmdFactory(mContext);
        RequestParams mParams = mFactory.createGetRiderLocationCmd(orderId);
        sendDataOnServer(mParams, MyApplication.RIDER_LOCATION, WhyQWebService.POST, 181, true);
    }

    /**
     * all webservices calls from this method
     */
    private void sendDataOnServer(RequestParams params, String url, int method, int request_code, boolean show_dialog) {
        // Every request from this fragment goes through this one executor. Replies come back
        // through onSuccess with the same request code.
        webserviceExecutor.sendDataOnServer(TAG, params, url, method, request_code, show_dialog);
    }

    /*
     * Webservice response
     * */
    @Override
    public void onSuccess(int request_code, String responeStr) {
        // Dispatches on the code given when the request was sent. Any other code is ignored.
        switch (request_code) {
            case 180:
                manageResponse(responeStr);
                break;
            case 177:
                manageCancelResponse(responeStr);
                break;
            case 181:
                manageRiderLocationResponse(responeStr);
                break;
        }
    }

    /**
     * manage cancel order response
     */
    private void manageCancelResponse(String response) {
        // Any parse error or missing required key is caught and printed, and the screen is left as
        // it was.
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            String message = json.optString("message");
            // On status 1, polling stops, the home activity's upcoming-order count is updated, and
            // after the user dismisses the alert the fragment pops itself and returns home. Any
            // other status shows the server message.
            if (status == 1) {
                // Cancelling the Timer stops future polls. The field is not nulled here, so only
                // onStop clears it.
                if (timer != null) {
                    timer.cancel();
                }
                int upcoming_order_count = json.optInt("upcoming_order_count");
                ((HomeActivity) mActivity).updateOrderCounter(upcoming_order_count);
                Constant.showDefaultAlert(mContext, message, false, new DialogCallBack() {
                    @Override
                    public void onDismiss() {
                        try {
                            // Null check because the alert can be dismissed after the fragment has
                            // been detached from its activity.
                            if (getLifecycleActivity() != null) {
                                getLifecycleActivity().getSupportFragmentManager().popBackStack();
                                goToHomePage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Constant.showDefaultAlert(mContext, message, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one tracking reply to the screen. A status other than 1 shows the server message and
     * stops polling. A missing required key or a bad date throws into the final catch, so the rest
     * of that reply's updates are skipped while earlier ones stay on screen.
     */
    private void manageResponse(String responeStr) {

        try {
            JSONObject json = new JSONObject(responeStr);
            // The order counter in HomeActivity is updated further down only on this success path.
            // A ClassCastException, if the host is not HomeActivity, is caught by the final catch.
            if (json.getInt("status") == 1) {
                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                txt_no_record.setVisibility(View.GONE);

                // getString and getInt make these three keys required. If any is absent, nothing
                // below is applied for this reply.
                String order_status = json.getString("order_status");
                int upcoming_order_count = json.getInt("upcoming_order_count");
                int call_order_track = json.getInt("call_order_track");
                is_marketplace = json.optInt("is_marketplace");
                is_foodfolks_cluster = json.optInt("is_foodfolks_cluster");

                // Delivery details are parsed only on the first marketplace reply, because
                // showDelivery flips to 0 after it. Later replies keep the panel and tracking_link
                // from that first parse.
                if (is_marketplace == 1) {
                    if (showDelivery == 1) {
                        ll_delivery_detail.setVisibility(View.VISIBLE);
                        handleMarketPlace(responeStr);
                        showDelivery = 0;
                    }
                } else {
                    ll_delivery_detail.setVisibility(View.GONE);
                }

                final String promotion_image = json.optString("promotion_image");
                final String promotion_link = json.optString("promotion_link");
                final String promotion_type = json.optString("promotion_type");

                // An empty or missing promotion_image hides the banner. Otherwise the image is
                // loaded asynchronously through the shared ImageLoader.
                if (promotion_image.isEmpty()) {
                    ll_promotion.setVisibility(View.GONE);
                } else {
                    ll_promotion.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(promotion_image,
                            img_promotion, MyApplication.options_small);
                }
                // Re-set on each reply so the listener captures that reply's link and type. A link
                // takes priority. Without a link, only the "referral" type opens a screen, and any
                // other type does nothing.
                img_promotion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!promotion_link.isEmpty()) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(promotion_link));
                            startActivity(i);
                        } else {
                            if (promotion_type.equalsIgnoreCase("referral")) {
                                displayFragment("REF_PROMOTION", null);
                            }
                        }
                    }
                });

                // background task to call track order api after every 10 sec
                if (call_order_track == 1) {
                    // onStop cancels and clears the Timer, so the response after a resume
                    // schedules polling again; a reply landing while stopped schedules none.
                    if (timer == null && isResumed()) {
                        // TimerTask.run executes on the Timer's own background thread, so it posts
                        // createRequest to the main looper and the request is built on the UI
                        // thread.
                        final TimerTask refreshUserInfo = new TimerTask() {
                            @Override
                            public void run() {
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        createRequest();
                                    }

                                });
                            }

                        };
                        timer = new Timer();
                        // A delay of 0 makes the first tick fire at once, so a second tracking
                        // request follows right after this reply, then another every 10000 ms.
                        timer.schedule(refreshUserInfo, 0, 10000);
                    }
                }

                // optInt yields 0 when the key is missing. A non-zero value switches the screen to
                // pickup labels, the pickup title and the pickup image further down.
                int takeaway_pickup_id = json.optInt("takeaway_pickup_id");

                ((HomeActivity) mActivity).updateOrderCounter(upcoming_order_count);

                // "completed" is matched ignoring case and pops the screen immediately with no
                // alert. "cancelled" below is compared case-sensitively.
                if (order_status.equalsIgnoreCase("completed")) {
                    getLifecycleActivity().getSupportFragmentManager().popBackStack();
                    if (timer != null) {
                        timer.cancel();
                    }
                } else if (order_status.equals("cancelled")) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    // The cancelled order shows a fixed message. The fragment pops itself once the
                    // alert is dismissed, if it is still attached.
                    Constant.showDefaultAlert(mContext, getString(R.string.order_delivered_cancel_txt), false, new DialogCallBack() {
                        @Override
                        public void onDismiss() {
                            if (getLifecycleActivity() != null) {
                                getLifecycleActivity().getSupportFragmentManager().popBackStack();
                            }
                        }
                    });
                } else {

                    // All five keys are required for an active order. A missing one aborts the
                    // rest of this reply.
                    String expected_delivery_time = json.getString("expected_delivery_time");
                    String expected_delivery_date = json.getString("expected_delivery_date");
                    String time_diff_label = json.getString("time_diff_label");
                    String moved_alert_text = json.getString("moved_alert_text");
                    String epLeftAlertText = json.getString("ep_left_alert_text");

                    // The track button shows when the server allows the map, or for a marketplace
                    // order whose tracking link was set during the first delivery parse.
                    show_map = json.optBoolean("show_map");
                    if (show_map) {
                        txt_track_order.setVisibility(View.VISIBLE);
                    } else {
                        if (is_marketplace == 1 && !tracking_link.isEmpty()) {
                            txt_track_order.setVisibility(View.VISIBLE);
                        } else {
                            txt_track_order.setVisibility(View.GONE);
                        }
                    }

                    // The disclaimer is shown by default and may be hidden again below for
                    // "nearby" status or for pickup orders.
                    txt_disclaimer.setText(json.getString("delivery_text"));
                    txt_disclaimer.setVisibility(View.VISIBLE);

                    /*
                     * manage delaying layout start
                     * */
                    if (json.has("is_delaying")) {
                        if (json.optInt("is_delaying") == 1) {
                            final String delaying_img = json.optString("delaying_img");
                            ImageLoader.getInstance().displayImage(delaying_img,
                                    img_raining, MyApplication.options_small);
                            ll_raining_layout.setVisibility(View.VISIBLE);
                            txt_raining.setText(json.getString("delaying_message"));
                        } else {
                            ll_raining_layout.setVisibility(View.GONE);
                        }
                    } else {
                        ll_raining_layout.setVisibility(View.GONE);
                    }
                    /*
                     * manage delaying layout end
                     * */

                    String is_residential = json.getString("is_residential");

                    // Residential orders get a 15-minute preparation threshold and others 10. The
                    // address text is set the same way in both branches.
                    if (is_residential.equalsIgnoreCase("1")) {
                        default_food_prepare_time = 15;
                        txt_delivery_address.setText(Html.fromHtml(json.getString("address_text")));
                    } else {
                        default_food_prepare_time = 10;
                        txt_delivery_address.setText(Html.fromHtml(json.getString("address_text")));
                    }

                    String order_type = json.getString("order_type");
                    // Shows the window as start and end joined by a hyphen, for example
                    // "12:00-12:30".
                    txt_delivery_time.setText(expected_delivery_time + "-" + time_diff_label);

                    // Takeaway orders hide the status bar and text. Order types other than
                    // "takeaway" and "simple" leave both views as they were.
                    if (order_type.equalsIgnoreCase("takeaway")) {

                        order_status_tab.setVisibility(View.GONE);
                        txt_order_status.setVisibility(View.GONE);

                    } else if (order_type.equalsIgnoreCase("simple")) {

                        order_status_tab.setVisibility(View.VISIBLE);
                        txt_order_status.setVisibility(View.VISIBLE);

                        JSONObject orderStatusArray = json.getJSONObject("orderStatusArray");
                        setOrderStatusTab(orderStatusArray);
                        addStepsLayout(orderStatusArray);

                        // Both strings share the delivery date and must match the pattern below,
                        // date part then "HH:mm".
                        String str_start_datetime = expected_delivery_date + " " + expected_delivery_time;
                        String str_end_datetime = expected_delivery_date + " " + time_diff_label;

                        // Locale.ENGLISH makes month abbreviations parse whatever the device
                        // language. A mismatch throws ParseException into the final catch.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
                        Date start_date = dateFormat.parse(str_start_datetime);
                        Date end_date = dateFormat.parse(str_end_datetime);
                        // Moves the reference time to the middle of the window. For 12:00 to 12:30
                        // the difference is 1800000 ms, half is 900000 ms, and start becomes
                        // 12:15. If the end is not after the start, the start time is used
                        // unchanged.
                        if (start_date.before(end_date)) {
                            Calendar startCalendar = Calendar.getInstance();
                            startCalendar.setTime(start_date);
                            Calendar endCalendar = Calendar.getInstance();
                            endCalendar.setTime(end_date);

                            long diff = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                            long half_time = diff / 2;
                            long half_time_calendar = startCalendar.getTimeInMillis() + half_time;
                            start_date = new Date(half_time_calendar);
                        }

                        // Calculate remaining time to start
                        Date currentDate = Calendar.getInstance().getTime();
                        // Despite its name, diff_sec holds milliseconds until the reference time.
                        // toMinutes truncates toward zero, so 7 min 59 s gives 7, and the value
                        // turns negative once the reference time has passed.
                        long diff_sec = start_date.getTime() - currentDate.getTime();
                        long diff_min = TimeUnit.MILLISECONDS.toMinutes(diff_sec);

                        if (order_status.equalsIgnoreCase("food_under_preparation")
                                || order_status.equalsIgnoreCase("moved")) {

                            if (order_status.equalsIgnoreCase("moved")) {
                                if (!isMovedAlertShown) {
                                    // For "moved", the alert fires once when at most 5 minutes
                                    // remain. Because the preparation threshold is 10 or 15, the
                                    // outer check always passes when the inner one does. The text
                                    // shown is ep_left_alert_text.
                                    if ((diff_min < default_food_prepare_time)) {
                                        if (diff_min <= 5) {
                                            isMovedAlertShown = true;
                                            Constant.showDefaultAlert(mContext, epLeftAlertText, false);
                                        }
                                    }
                                }
                            }

                        } else if (order_status.equalsIgnoreCase("ep_left")) {

                            // Expects Unix seconds as a numeric string, multiplied by 1000 into
                            // milliseconds. A non-numeric value throws NumberFormatException into
                            // the final catch.
                            String ep_left_datetime = json.getString("ep_left_datetime");
                            long ep_left_time = Long.parseLong(ep_left_datetime);
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(ep_left_time * 1000L);
                            Date ep_start_date = cal.getTime();

                            // Time elapsed since the order left
                            Date ep_currentDate = Calendar.getInstance().getTime();
                            // Minutes elapsed since that moment, truncated. For example, 6 min 30
                            // s ago gives 6.
                            long ep_diff_sec = ep_currentDate.getTime() - ep_start_date.getTime();
                            long ep_diff_min = TimeUnit.MILLISECONDS.toMinutes(ep_diff_sec);

                            // The first alert fires when fewer than 5 minutes remain to the
                            // reference time and shows moved_alert_text. The timeout alert is
                            // checked only on later replies, once that first flag is set, and
                            // fires when at least 5 minutes have passed since ep_left_datetime.
                            if (!isEPLeftAlertShown) {
                                if ((diff_min < default_ep_left_time)) {
                                    isEPLeftAlertShown = true;
                                    Constant.showDefaultAlert(mContext, moved_alert_text, false);
                                }
                            } else {
                                if (!isTimeOutAlertShown) {
                                    if (ep_diff_min >= 5) {
                                        isTimeOutAlertShown = true;
                                        Constant.showDefaultAlert(mContext, epLeftAlertText, false);
                                    }
                                }
                            }

                        } else if (order_status.equalsIgnoreCase("nearby")) {
                            // Hide the disclaimer and show the current step instead of the delivery time
                            txt_disclaimer.setVisibility(View.GONE);
                            // For "nearby", the time text is replaced by the name of the step at
                            // completed_step_index. An index outside the array throws into the
                            // final catch.
                            JSONArray steps = orderStatusArray.getJSONArray("steps");
                            int index = orderStatusArray.getInt("completed_step_index");
                            JSONObject jstep = steps.getJSONObject(index);
                            txt_delivery_time.setText(jstep.getString("name"));
                        }
                    }

                    // Set for every order type, after the branches above.
                    txt_delivery_date.setText(json.getString("expected_delivery_date"));

                    // Pickup orders show the pickup title in place of the address, relabel the
                    // date, hide the disclaimer and use pickup_image. The other branch uses
                    // delivery_location_img_url. An empty URL hides the cover image.
                    if (takeaway_pickup_id != 0) {
                        txt_delivery_address.setText(json.optString("takeaway_pickup_title"));
                        label_delivery_date.setText(mContext.getResources().getString(R.string.collection_date_time));
                        txt_disclaimer.setVisibility(View.GONE);
                        if (json.getString("pickup_image").isEmpty()) {
                            img_cover.setVisibility(View.GONE);
                        } else {
                            img_cover.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(json.getString("pickup_image"), img_cover);
                        }
                    } else {
                        // Cluster orders only relabel date and time as pickup. No code here
                        // restores the labels, and the view is reused across replies.
                        if (is_foodfolks_cluster == 1) {
                            label_delivery_date.setText(mContext.getResources().getString(R.string.pickup_date));
                            label_delivery_time.setText(mContext.getResources().getString(R.string.pickup_time));
                        }
                        if (json.getString("delivery_location_img_url").isEmpty()) {
                            img_cover.setVisibility(View.GONE);
                        } else {
                            img_cover.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(json.getString("delivery_location_img_url"), img_cover);
                        }
                    }

                    // The contact text is made linkable for phone numbers before it is set.
                    txt_contact.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                    txt_contact.setText(json.getString("contact_order_query"));
                    txt_email.setText(json.getString("email_order_query"));
                    // order_id is updated only on this active-order path. Completed, cancelled and
                    // failed replies leave the previous value.
                    order_id = json.getString("order_id");
                    // The visible heading formats order_unique_id into the track_my_order string.
                    // The raw value is kept for the map screens.
                    txt_order_id.setText(mContext.getResources().getString(R.string.track_my_order, json.getString("order_unique_id")));
                    order_unique_id = json.getString("order_unique_id");

                    // can_cancel is optional. When absent or not 1, the button stays visible but
                    // grey and disabled.
                    if (json.has("can_cancel") && json.getInt("can_cancel") == 1) {
                        txt_cancel.setVisibility(View.VISIBLE);
                        txt_cancel.setTextColor(Constant._getColor(R.color.black, mContext));
                        txt_cancel.setBackgroundResource(R.drawable.rounded_theme_button);
                        // can_cancel_countdown is required when can_cancel is 1, and a missing
                        // value aborts the rest of the reply.
                        int can_cancel_countdown = json.getInt("can_cancel_countdown");
                        // can_cancel_countdown is in seconds. For example, 120 gives 120000 ms. The
                        // countdown restarts on every response carrying can_cancel == 1,
                        // including each 10 s refresh.
                        setCancelButtonGrey(can_cancel_countdown * 1000, json);
                    } else {
                        // The disabled state stays in effect even if a later reply allows
                        // cancelling, because only the flag, not this check, guards the click.
                        isCancelCickable = false;
                        txt_cancel.setBackgroundResource(R.drawable.rounded_grey_button);
                        txt_cancel.setTextColor(Constant._getColor(R.color.white, mContext));
                        txt_cancel.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                String message = json.getString("message");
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
     * The argument is in milliseconds despite its name. A running countdown is cancelled first, so
     * at most one exists. A zero or negative length finishes almost at once and greys the button.
     * The JSON argument is not read.
     */
    private void setCancelButtonGrey(long timer_sec, JSONObject jObj) {
        if (cancelTimer != null) {
            cancelTimer.cancel();
        }
        cancelTimer = new CountDownTimer(timer_sec, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Re-applies the enabled background every second while time remains.
                txt_cancel.setBackgroundResource(R.drawable.rounded_theme_button);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, cancelling is disabled and the button is greyed. The
                // text colour set by manageResponse is left as it was.
                isCancelCickable = false;
                txt_cancel.setBackgroundResource(R.drawable.rounded_grey_button);
            }
        }.start();
    }

    /*
     * Manage order status tab in track my order
     * */
    private void setOrderStatusTab(JSONObject jOjb) {
        // Draws one bar per step, each as wide as the screen divided by the step count minus 30
        // px. For a 1080 px screen and 4 steps, 1080 / 4 = 270 and 270 - 30 = 240 px, plus 5 px
        // margins on each side. An empty steps array divides by zero, which is caught and leaves
        // the tab empty.
        try {
            JSONArray steps = jOjb.getJSONArray("steps");
            int index = jOjb.getInt("completed_step_index");
            // Existing bars are cleared first, so the 10-second refresh redraws the bars rather
            // than appending duplicates.
            order_status_tab.removeAllViews();
            int count = steps.length();
            int width = getWidth() / count;
            width = width - 30;
            for (int i = 0; i < steps.length(); i++) {
                JSONObject jForLoop = steps.getJSONObject(i);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                LinearLayout ll = new LinearLayout(mContext);
                ll.setLayoutParams(layoutParams);
                View v = new View(mContext);
                // A bar is coloured primary when is_completed is 1 or when it lies before
                // completed_step_index. An is_completed of 0 gives grey, and any other value keeps
                // the default background.
                if (jForLoop.getInt("is_completed") == 0) {
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.grey_color));
                } else if (jForLoop.getInt("is_completed") == 1) {
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                }

                if (i < index) {
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                }

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, 30);
                v.setLayoutParams(params);
                ll.addView(v);
                order_status_tab.addView(ll);
            }

            // Set order status
            JSONObject resultp = steps.getJSONObject(index);
            // The status text is the description of the step at completed_step_index. An index out
            // of range throws after the bars are drawn, so the text keeps its previous value.
            txt_order_status.setText(resultp.getString("description"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Add one row per step to the steps layout
     * */
    private void addStepsLayout(JSONObject jObjOrderStatus) {
        // Rows are cleared before rebuilding so each refresh shows exactly one row per step.
        steps_layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            JSONArray steps = jObjOrderStatus.getJSONArray("steps");
            int index = jObjOrderStatus.getInt("completed_step_index");

            for (int i = 0; i < steps.length(); i++) {
                JSONObject jForLoop = steps.getJSONObject(i);

                View dynamicView = inflater.inflate(R.layout.cell_track_order_steps, steps_layout, false);
                TextView step_name = (TextView) dynamicView.findViewById(R.id.step_name);
                // Rows are numbered from 1, so step index 0 shows as "1. " followed by its name.
                step_name.setText((i + 1) + ". " + jForLoop.getString("name"));

                // Only the row at completed_step_index gets the dark blue colour and the tick.
                // Every other row is reset to the plain colour with no icon, because rows are
                // rebuilt on each reply.
                if (i == index) {
                    step_name.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
                    step_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
                } else {
                    step_name.setTextColor(mContext.getResources().getColor(R.color.txtview_color));
                    step_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }

                steps_layout.addView(dynamicView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the device display width in pixels from the system resources. setOrderStatusTab uses
     * it to size the status bars.
     */
    public int getWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs because the constructor enabled the options menu, and sets the track-order toolbar
        // title.
        setToolbarTitle(false, R.string.toolbar_track_order);
    }

    /**
     * Cancels both timers and nulls the fields. The null Timer is what lets a later tracking
     * reply, after onResume, schedule polling again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (cancelTimer != null) {
            cancelTimer.cancel();
            cancelTimer = null;
        }
    }

    /**
     * Toggles the step card by its current visibility and swaps the arrow icon to match the new
     * state.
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
     * show_map is required, and a missing key is caught and ignores the reply. The optional lala
     * flag chooses LalaMapActivity over MapMainActivity. Both receive the raw reply and the two
     * ids from the latest tracking reply. A false show_map shows the rider-not-assigned message.
     */
    private void manageRiderLocationResponse(String responeStr) {
        try {
            JSONObject mainObject = new JSONObject(responeStr);
            boolean is_open = mainObject.getBoolean("show_map");
            boolean isLala = mainObject.optBoolean("lala");
            if (is_open) {
                if (isLala) {
                    Intent mIntent = new Intent(mContext, LalaMapActivity.class);
                    mIntent.putExtra("responeStr", responeStr);
                    mIntent.putExtra("order_unique_id", order_unique_id);
                    mIntent.putExtra("order_id", order_id);
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(mContext, MapMainActivity.class);
                    mIntent.putExtra("responeStr", responeStr);
                    mIntent.putExtra("order_unique_id", order_unique_id);
                    mIntent.putExtra("order_id", order_id);
                    startActivity(mIntent);
                }
            } else {
                Constant.showDefaultAlert(mContext, mContext.getString(R.string.rider_not_assigned), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-parses the full tracking reply and reads its delivery object. Without that object the
     * delivery panel is hidden. Called only from manageResponse on the first marketplace reply,
     * and failures are caught here, so they do not stop the rest of that reply's handling.
     */
    private void handleMarketPlace(String responeStr) {
        try {
            JSONObject json = new JSONObject(responeStr);
            if (json.getInt("status") == 1) {
                TextView txt_rider_not_assigned = view.findViewById(R.id.txt_rider_not_assigned);
                JSONObject delivery = json.optJSONObject("delivery");
                if (delivery != null) {
                    ll_delivery_detail.setVisibility(View.VISIBLE);
                    TextView txt_delivery_title = view.findViewById(R.id.txt_delivery_title);
                    TextView txt_delivery_person = view.findViewById(R.id.txt_delivery_person);
                    TextView txt_delivery_number = view.findViewById(R.id.txt_delivery_number);
                    TextView txt_pickup_address = view.findViewById(R.id.txt_pickup_address);

                    LinearLayout ll_delivery_assigned = view.findViewById(R.id.ll_delivery_assigned);
                    RelativeLayout ll_delivery_address = view.findViewById(R.id.ll_delivery_address);

                    // optString gives an empty string when tracking_link is missing, which keeps
                    // the track button on the rider-location path.
                    tracking_link = delivery.optString("tracking_link");

                    // An empty contact_person means no rider is assigned yet. The delivery message
                    // is shown instead of the rider block. contact_person and message are required
                    // keys.
                    if (delivery.getString("contact_person").isEmpty()) {
                        txt_rider_not_assigned.setVisibility(View.VISIBLE);
                        txt_rider_not_assigned.setText(delivery.getString("message"));
                        ll_delivery_assigned.setVisibility(View.GONE);
                    } else {
                        txt_rider_not_assigned.setVisibility(View.GONE);
                        ll_delivery_assigned.setVisibility(View.VISIBLE);
                        txt_delivery_title.setText(delivery.getString("title"));
                        txt_delivery_person.setText(delivery.getString("contact_person"));
                        txt_delivery_number.setText(delivery.getString("contact_number"));
                        Linkify.addLinks(txt_delivery_number, Linkify.PHONE_NUMBERS);
                        // The pickup address row is shown only when the delivery object has a
                        // stall_address key. Otherwise the row is hidden.
                        if (delivery.has("stall_address")) {
                            ll_delivery_address.setVisibility(View.VISIBLE);
                            txt_pickup_address.setText(delivery.optString("stall_address"));
                        } else {
                            ll_delivery_address.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_delivery_detail.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
