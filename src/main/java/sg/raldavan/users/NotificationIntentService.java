package sg.raldavan.users;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

/**
 * Buttons of the "update app" notification: both remove the notification given by
 * "NOTIFICATION_ID"; "ok" also opens the store page.
 */
public class NotificationIntentService extends IntentService {

    public NotificationIntentService() {
        super("NotificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        NotificationManagerCompat.from(this).cancel(intent.getIntExtra("NOTIFICATION_ID", 0));
        if ("ok".equals(intent.getAction())) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.KEY_UPDATE_URL));
            store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(store);
        }
    }
}
