/*
 * Turns incoming push-data messages into broadcasts, activity launches or system notifications,
 * and stores each refreshed messaging token. onMessageReceived parses the JSON object under the
 * payload's "apns" key into the obj field and routes on its "type" value, gated by the saved login
 * flag. It first stores title and alert in instance fields. sendNotification and
 * updateAppNotification then read those fields, so they must be set before either is called. Both
 * notification paths overwrite the shared static NOTIFICATION_ID with a new value before building
 * anything.
 */
package sg.raldavan.users;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.SplashActivity;
import sg.raldavan.users.activity.WelcomeActivityNew;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.NotificationModel;
import sg.raldavan.users.notification.NotificationUtils;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Values compared against the payload's "type". Several are also reused as broadcast action
     * names, so receivers inside the app register for the same strings.
     */
    public static final String ORDER_NOTIFICATION = "order_notification";
    public static final String ABANDON_CART_NOTIFICATION = "abandon_cart_notification";
    public static final String ACTION_WALLET = "amount_added_wallet";
    public static final String ACTION_CANCEL_ORDER = "cancel_order";
    public static final String MARKETPLACE_ORDER_ACCEPTED = "marketplace_order_accepted";
    public static final String ACTION_PLACE_ORDER = "place_order";
    public static final String ACTION_RIDER_LOCATION = "rider_location";
    public static final String ACTION_COMPLETE_ORDER = "complete_order";
    public static final String ORDER_OUT_FOR_DELIVERY = "order_out_for_delivery";
    public static final String ACTION_WHYQ_AUTO = "whyq_admin_auto_notification";
    public static final String ACTION_WHYQ_ADMIN = "whyq_admin_send_manual_notification";
    public static final String ACTION_ARRIVING_ORDER = "arriving_order";
    public static final String ACTION_USER_CHAT_MSG = "user_chat_msg";
    public static final String CASHBACK_WALLET = "cashback_wallet";
    public static final String WHYQ_NOT_SIGNUP = "whyq_not_signup";
    /**
     * Static and overwritten on every notification, so it holds only the id of the most recently
     * posted notification, in the range 0 to 99.
     */
    public static int NOTIFICATION_ID;
    /**
     * Holds the last parsed "apns" object. The branches of onMessageReceived read their extra keys
     * from it after routing.
     */
    JSONObject obj;
    private static final String TAG = CustomFirebaseMessagingService.class.getSimpleName();
    /**
     * Filled by onMessageReceived and read by both notification builders, which take no title or
     * text parameters.
     */
    String title = "", alert = "";

    /**
     * Writes the same token under two preference names, so readers of either name see the newest
     * token.
     */
    @Override
    public void onNewToken(String s) {
        Logs.e(TAG, "Token refreshed");
        AppData.save("whyq_user_global_pref", getBaseContext(), "token", s);
        AppData.save("whyq_user_global_pref_fcm", getBaseContext(), "token", s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Read once per message; this single flag picks between the logged-out route and all other
        // routes.
        boolean isLogin = AppData.getBoolean(getApplicationContext(), Constant.isLogin);
        Logs.d(TAG, "From: " + remoteMessage.getFrom());
        Logs.d(TAG, "Notification Message Body: " + remoteMessage.getData());
        Map<String, String> res = remoteMessage.getData();
        Logs.d(TAG, "CompleteResponse: " + res);
        try {
            // An empty data map skips everything, so a notification-only message produces no
            // action here.
            if (remoteMessage.getData().size() > 0) {
                Bundle params = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    params.putString(entry.getKey(), entry.getValue());
                }
                // The "apns" entry of the payload map is parsed as text and must hold a JSON
                // object, and any JSONException from here on drops the whole message after
                // printing the stack trace.
                JSONObject jObject = new JSONObject(res);
                obj = new JSONObject(jObject.getString("apns"));
                Logs.e("JSON", obj.toString());
                // A present "title" key is used even when empty; the app name is used only when
                // the key is absent or its value is null.
                if (obj.has("title")) {
                    title = obj.optString("title", getString(R.string.app_name));
                } else {
                    title = getString(R.string.app_name);
                }
                // Both "alert" and "type" are required, and a missing one throws JSONException
                // before any routing.
                alert = obj.getString("alert");
                String type = obj.getString("type");
                // The not-signed-up type is acted on only for logged-out users; a logged-in user
                // gets nothing for it.
                if (type.equalsIgnoreCase(WHYQ_NOT_SIGNUP)) {
                    if (!isLogin) {
                        Intent intent = new Intent(getBaseContext(), WelcomeActivityNew.class);
                        intent.putExtra("type", type);
                        intent.putExtra("notification_id", obj.getString("notification_id"));
                        // The notification id and detail image must both be present, or the
                        // message is dropped by the catch below.
                        intent.putExtra("detail_image", obj.getString("detail_image"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        sendNotification(intent);
                    }
                } else {
                    // Every other type is handled only while logged in; logged-out users silently
                    // ignore them.
                    if (isLogin) {
                        // Rider location updates are broadcast only, with no notification.
                        // setPackage limits delivery to receivers in this app.
                        if (type.equalsIgnoreCase(ACTION_RIDER_LOCATION)) {
                            Intent intent = new Intent(ACTION_RIDER_LOCATION);
                            intent.setPackage(getPackageName());
                            intent.putExtra("data", obj.toString());
                            sendBroadcast(intent);
                        } else {
                            // A completed order both refreshes open screens through the broadcast
                            // and posts a notification that opens the home screen with the order
                            // id.
                            if (type.equalsIgnoreCase(ACTION_COMPLETE_ORDER)) {
                                Intent intent = new Intent(ACTION_COMPLETE_ORDER);
                                intent.setPackage(getPackageName());
                                intent.putExtra("data", obj.toString());
                                sendBroadcast(intent);

                                Intent intent1 = new Intent(this, HomeActivity.class);
                                intent1.putExtra("orderId", obj.getString("order_id"));
                                sendNotification(intent1);
                            } else {
                                // The two reward types open the home screen at once, without a
                                // notification. FLAG_ACTIVITY_NEW_TASK is needed because the start
                                // comes from a non-activity context. The broadcast that follows
                                // then passes the raw JSON to whatever receiver is listening.
                                if (type.equalsIgnoreCase("whyq_dbs_reward_notification_1fa")) {
                                    Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    getApplicationContext().startActivity(intent1);
                                    Intent intent = new Intent("whyq_dbs_reward_notification_1fa");
                                    intent.setPackage(getPackageName());
                                    intent.putExtra("data", obj.toString());
                                    sendBroadcast(intent);
                                } else if (type.equalsIgnoreCase("whyq_dbs_reward_notification_2fa")) {
                                    Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    getApplicationContext().startActivity(intent1);

                                    Intent intent = new Intent("whyq_dbs_reward_notification_2fa");
                                    intent.setPackage(getPackageName());
                                    intent.putExtra("data", obj.toString());
                                    sendBroadcast(intent);
                                } else {
                                    // The update-app type is the only one that uses the
                                    // custom-layout notification, and it opens the splash screen.
                                    if (type.equalsIgnoreCase("whyq_update_app")) {
                                        Intent intent = new Intent(getBaseContext(), SplashActivity.class);
                                        updateAppNotification(intent);
                                    } else {
                                        // Plain order notifications are broadcast only, with no
                                        // visible notification.
                                        if (type.equalsIgnoreCase(ORDER_NOTIFICATION)) {
                                            Intent intent = new Intent(ORDER_NOTIFICATION);
                                            intent.setPackage(getPackageName());
                                            intent.putExtra("data", obj.toString());
                                            sendBroadcast(intent);
                                        } else if (type.equalsIgnoreCase("cancel_order")) {
                                            Intent intent1 = new Intent(ORDER_NOTIFICATION);
                                            intent1.setPackage(getPackageName());
                                            intent1.putExtra("data", obj.toString());
                                            sendBroadcast(intent1);

                                            Intent intent = new Intent(this, HomeActivity.class);
                                            intent.putExtra("orderId", obj.getString("order_id"));
                                            intent.putExtra("type", type);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            sendNotification(intent);
                                        } else {
                                            Intent intent;
                                            // Unlike the equalsIgnoreCase checks above, switch
                                            // matches case exactly. For example "Place_Order"
                                            // falls to default and opens the home screen without
                                            // the tracking action or order id.
                                            switch (type) {
                                                case "place_order":
                                                case "marketplace_order_accepted":
                                                case "order_out_for_delivery":
                                                case "arriving_order":
                                                    intent = new Intent(this, HomeActivity.class);
                                                    // This action makes the home screen open order
                                                    // tracking for the given order id.
                                                    intent.setAction("TRACK_ORDER_FRAGMENT");
                                                    intent.putExtra("orderId", obj.getString("order_id"));
                                                    break;
                                                case "complete_order":
                                                    intent = new Intent(this, HomeActivity.class);
                                                    intent.putExtra("orderId", obj.getString("order_id"));
                                                    break;
                                                // The manual-message type copies its alert, id,
                                                // description and image into a NotificationModel.
                                                // The model goes inside a nested bundle, so the home
                                                // screen can show the detail. All four keys must be
                                                // present or the message is dropped.
                                                case "whyq_admin_send_manual_notification":
                                                    if (obj.has("title")) {
                                                        title = obj.optString("title", getString(R.string.app_name));
                                                    } else {
                                                        title = getString(R.string.app_name);
                                                    }
                                                    alert = obj.getString("alert");
                                                    intent = new Intent(this, HomeActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    NotificationModel model = new NotificationModel();
                                                    model.setTitle(obj.getString("alert"));
                                                    model.setId(obj.getString("notification_id"));
                                                    model.setDetail_desc(obj.getString("detail_desc"));
                                                    model.setDetail_image(obj.getString("detail_image"));
                                                    bundle.putSerializable("model", model);
                                                    bundle.putString("notification_id", obj.getString("notification_id"));
                                                    intent.putExtra("bundle", bundle);
                                                    break;
                                                case "whyq_admin_auto_notification":
                                                    intent = new Intent(this, HomeActivity.class);
                                                    Bundle bundle1 = new Bundle();
                                                    // This type reads the camel-case key
                                                    // "notificationId", not "notification_id" as the
                                                    // other types do.
                                                    bundle1.putString("notificationId", obj.getString("notificationId"));
                                                    intent.putExtra("bundle", bundle1);
                                                    break;
                                                default:
                                                    intent = new Intent(getBaseContext(), HomeActivity.class);
                                            }
                                            // Every switch route gets the type extra and
                                            // SINGLE_TOP, so an already open home screen on top is
                                            // reused instead of stacked.
                                            intent.putExtra("type", type);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            sendNotification(intent);
                                        }

                                    }

                                }
                            }

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a standard notification from the title and alert fields. Math.random() is in [0, 1),
     * so for example 0.4237 * 100 = 42.37 truncates to id 42. On API 26 and later it builds
     * through NotificationUtils' channel builder and notifies directly; below that,
     * NotificationUtils builds and posts it.
     */
    private void sendNotification(Intent intent) {
        NOTIFICATION_ID = (int) (Math.random() * (100 - 0));
        NotificationUtils notificationUtils = new NotificationUtils(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder notification = notificationUtils.getAndroidChannelNotification(title, alert, intent, NOTIFICATION_ID);
            notificationUtils.getManager().notify(NOTIFICATION_ID, notification.build());
        } else {
            notificationUtils.createNotification(title, alert, intent, NOTIFICATION_ID);
        }

    }

    /**
     * Builds the update prompt with a custom expanded layout holding the title, alert and two
     * buttons. It registers its channel on API 26 and later, then posts under a freshly drawn id.
     */
    private void updateAppNotification(Intent intent) {
        NOTIFICATION_ID = (int) (Math.random() * (100 - 0));
        // CLEAR_TOP removes activities above an existing splash screen instance when the prompt is
        // tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = null;
        // From API 31 a PendingIntent must state its mutability, hence FLAG_MUTABLE. Older
        // versions use FLAG_ONE_SHOT, so the content intent fires at most once. The notification
        // id doubles as the request code.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), NOTIFICATION_ID, intent,
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), NOTIFICATION_ID, intent,
                    PendingIntent.FLAG_ONE_SHOT);
        }
        String CHANNEL_ID = getString(R.string.default_notification_channel_id);
        Uri trackSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        RemoteViews remoteViews = new RemoteViews(getBaseContext().getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.txt_title, title);
        remoteViews.setTextViewText(R.id.txt_alert, alert);
        // The cancel and ok buttons both target NotificationIntentService, with the action string
        // and the notification id telling them apart.
        Intent stopSelf = new Intent(this, NotificationIntentService.class);
        stopSelf.setAction("cancel");
        stopSelf.putExtra("NOTIFICATION_ID", NOTIFICATION_ID);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request codes 0 and 1 keep the cancel and ok PendingIntents distinct, since both
            // point at the same service. FLAG_UPDATE_CURRENT makes each one carry the latest
            // notification id.
            PendingIntent pendingIntent2 = PendingIntent.getService(this, 0, stopSelf, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.txt_cancel, pendingIntent2);
        } else {
            PendingIntent pendingIntent2 = PendingIntent.getService(this, 0, stopSelf, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.txt_cancel, pendingIntent2);
        }

        Intent stopSelf2 = new Intent(this, NotificationIntentService.class);
        stopSelf2.setAction("ok");
        stopSelf2.putExtra("NOTIFICATION_ID", NOTIFICATION_ID);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent pendingIntent3 = PendingIntent.getService(this, 1, stopSelf2, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.txt_ok, pendingIntent3);
        } else {
            PendingIntent pendingIntent3 = PendingIntent.getService(this, 1, stopSelf2, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.txt_ok, pendingIntent3);
        }
        // When a builder setter is called twice, such as setWhen or setSound, the later call is
        // the one that takes effect.
        mBuilder = mBuilder.setCustomBigContentView(remoteViews)
                .setTicker(Constant.fromHtml(title))
                .setWhen(0)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentIntent(pendingIntent)
                .setWhen(Calendar.getInstance().getTimeInMillis())
                .setContentTitle(Constant.fromHtml(title))
                .setContentText(Constant.fromHtml(alert))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(trackSound)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        // On API 26 and later the channel must exist before notify. Creating a channel whose id
        // already exists does not add a second one.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "WhyQ",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

}
