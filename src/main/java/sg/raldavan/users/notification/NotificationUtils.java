/*
 * Builds and posts the app's push notifications, wrapping a Context so it can reach resources and
 * the notification service. On Android 8.0 and later the constructor registers one high-importance
 * channel, and every notification built here is posted to that channel's ID. Two paths exist:
 * getAndroidChannelNotification returns an unposted Notification.Builder, which the caller must
 * post through getManager(), while createNotification builds with NotificationCompat and posts at
 * once. Both paths add FLAG_ACTIVITY_CLEAR_TOP to the caller's Intent, wrap it in a PendingIntent
 * keyed by pushId, and use pushId so that a later push with the same value replaces the earlier
 * notification.
 */
package sg.raldavan.users.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.Constant;

public class NotificationUtils extends ContextWrapper {
    private NotificationManager mManager;
    /**
     * Instance initializers run after super(base) and before the constructor body, so the base
     * context is already attached here and both values are set before createChannels reads them.
     */
    String ANDROID_CHANNEL_ID = getApplicationContext().getString(R.string.default_notification_channel_id);
    /**
     * The channel name is read from the same string resource as the ID, so users see the ID text
     * as the channel name in system settings.
     */
    String ANDROID_CHANNEL_NAME = getApplicationContext().getString(R.string.default_notification_channel_id);

    public NotificationUtils(Context base) {
        super(base);
        // Notification channels exist only from API 26; on older versions, priority and sound on
        // each notification stand in for channel settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels() {

        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets whether notification posted to this channel should vibrate.
        androidChannel.enableVibration(true);
        // Sets the vibration pattern for notifications posted to this channel
        androidChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        androidChannel.setLightColor(Color.YELLOW);
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // Creating a channel whose ID already exists does not reset the user's choices for it, so
        // running this on every construction only re-registers the same channel.
        getManager().createNotificationChannel(androidChannel);
    }

    /**
     * Fetches the system NotificationManager once and caches it in mManager; later calls return
     * the cached instance.
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * Returns a configured builder without posting it; the caller must pass its build() result to
     * getManager().notify, ideally with the same pushId used for the PendingIntent request code.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getAndroidChannelNotification(String title, String body, Intent intent, int pushId) {

        // Alters the caller's Intent in place, so the flag stays on that object after this
        // returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pi;

        // From API 31 a PendingIntent must declare its mutability. Below that, FLAG_ONE_SHOT lets
        // the intent fire only once. pushId is also the notification id, so a push that reuses it
        // replaces the earlier notification; FLAG_CANCEL_CURRENT drops that notification's
        // PendingIntent, so a tap opens this push's intent and not the replaced one's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(getApplicationContext(), pushId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            pi = PendingIntent.getActivity(getApplicationContext(), pushId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
        }


        return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(Constant.fromHtml(title))
                .setWhen(Calendar.getInstance().getTimeInMillis())
                .setColor(getApplicationContext().getResources().getColor(R.color.colorPrimary))
                .setContentText(Constant.fromHtml(body))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pi)
                .setAutoCancel(true);
    }

    /**
     * Builds the notification with NotificationCompat so it also works below API 26, then posts it
     * at once under pushId. The PendingIntent flags match those in getAndroidChannelNotification,
     * with the same reasons.
     */
    public void createNotification(String title, String body, Intent intent, int pushId) {
        PendingIntent pi;
        Context context = getApplicationContext();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(getApplicationContext(), pushId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            pi = PendingIntent.getActivity(getApplicationContext(), pushId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

        }
        // The channel ID is ignored below API 26, where no channel is registered.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, ANDROID_CHANNEL_ID);
        notification.setSmallIcon(R.drawable.ic_notification);

        // BigTextStyle lets an expanded notification show the whole body; setContentText still
        // gives the single-line collapsed text.
        notification.setContentTitle(Constant.fromHtml(title))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Constant.fromHtml(body)))
                .setTicker(Constant.fromHtml(title))
                .setWhen(Calendar.getInstance().getTimeInMillis())
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentText(Constant.fromHtml(body))
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pi);


        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // notify with an ID already showing replaces that notification rather than adding a second
        // one.
        notificationManager.notify(pushId, notification.build());
    }
}
