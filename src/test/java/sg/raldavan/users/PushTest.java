/*
 * Feeds push payloads into CustomFirebaseMessagingService the way the messaging library delivers
 * them. It then inspects the notifications posted through Robolectric's NotificationManager shadow
 * and the intents their content intents hold. openHome starts HomeActivity with such an intent and
 * waits for the site settings call before reading which fragment fills the container, so routing
 * is checked end to end. Other tests cover guest users, the update prompt's button service,
 * connectivity broadcasts, partner links into the splash screen, and the error report sent when a
 * web call fails.
 */
package sg.raldavan.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.SplashActivity;
import sg.raldavan.users.activity.WelcomeActivityNew;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.NotificationDetails;
import sg.raldavan.users.orders.OrdersFragmentNew;
import sg.raldavan.users.utils.ConnectivityReceiver;
import sg.raldavan.users.webservice.WebserviceExecutor;

/** H01 pushes (CustomFirebaseMessagingService), H02 their routing in HomeActivity, H03-H07 the other handlers. */
public class PushTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Delivers a push as FCM does: the MESSAGING_EVENT intent with the "apns" JSON as a string extra. */
    private static void push(String apns) {
        // The whole payload travels as one string extra named apns. Setting the package keeps the
        // intent within this app.
        Intent in = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName()).putExtra("apns", apns);
        // The service is created and given the intent through startCommand with flags 0 and start
        // id 1, which matches a single delivery.
        Robolectric.buildService(CustomFirebaseMessagingService.class, in).create().startCommand(0, 1);
        settle();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The notification showing this text. */
    private static Notification note(String alert) {
        for (Notification n : notifications())
            if (alert.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        throw new AssertionError("no notification " + alert);
    }

    /** The screen the notification showing this text opens. */
    private static Intent opens(String alert) {
        // getSavedIntent returns the intent the PendingIntent would launch, so the target can be
        // checked without launching it.
        return shadowOf(note(alert).contentIntent).getSavedIntent();
    }

    private static int count(String text) {
        // split with limit -1 keeps trailing empty pieces, so the result is one more than the
        // number of occurrences. For example, a log holding siteSetting twice gives 3. Callers
        // only compare counts taken before and after, so the extra one cancels out.
        return serverLog().split(text, -1).length;
    }

    /** Opens Home as a tapped notification does; the screen in its container once site settings have come back. */
    private static Fragment openHome(Intent tap) {
        // The count is taken before HomeActivity starts. The loop then settles up to 20 times
        // until a new siteSetting entry appears, and one more settle lets the container change
        // that follows the reply happen. The bound stops a missing call from hanging the test, and
        // the caller's assertion then fails instead.
        int settings = count("siteSetting");
        Activity home = start(HomeActivity.class, tap);
        for (int i = 0; i < 20 && count("siteSetting") == settings; i++) settle();
        settle();
        return shown(home);
    }

    private static Fragment shown(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void orderPushNotifiesAndOpensMyOrders() {
        signIn();
        push("{\"type\":\"place_order\",\"title\":\"Order placed\",\"alert\":\"Your order WQ501 is confirmed.\",\"order_id\":\"501\"}");
        assertEquals("Order placed", note("Your order WQ501 is confirmed.").extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = opens("Your order WQ501 is confirmed.");
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // The target travels as the intent action, and the order id as the orderId extra.
        assertEquals("TRACK_ORDER_FRAGMENT", tap.getAction());
        assertEquals("501", tap.getStringExtra("orderId"));

        // Even though the action names a track-order fragment, Home is expected to show
        // OrdersFragmentNew.
        assertTrue(openHome(tap) instanceof OrdersFragmentNew);
    }

    @Test
    public void orderUpdatesReachTheOpenHomeScreen() {
        signIn();
        settle();
        int before = notifications().size();
        int polls = count("getTodayActiveOrders");
        push("{\"type\":\"order_notification\",\"alert\":\"Your food is being prepared.\",\"order_id\":\"501\"}");
        push("{\"type\":\"rider_location\",\"alert\":\"\",\"order_id\":\"501\",\"latitude\":\"1.283\",\"longitude\":\"103.85\"}");
        // Neither of these two push types posts a notification. They only make the app ask the
        // server for today's active orders again, which shows up as a higher log count.
        assertEquals(before, notifications().size());
        assertTrue(count("getTodayActiveOrders") > polls);

        push("{\"type\":\"cancel_order\",\"alert\":\"Your order WQ501 was cancelled.\",\"order_id\":\"501\"}");
        assertTrue(openHome(opens("Your order WQ501 was cancelled.")) instanceof OrdersFragmentNew);
        push("{\"type\":\"complete_order\",\"alert\":\"Enjoy your meal!\",\"order_id\":\"501\"}");
        assertEquals("501", opens("Enjoy your meal!").getStringExtra("orderId"));
        // The completed-order intent carries the order id but no type extra.
        assertNull(opens("Enjoy your meal!").getStringExtra("type"));
    }

    @Test
    public void guestsGetOnlyTheSignUpPrompt() {
        // With no signed-in user, an order push posts nothing at all.
        push("{\"type\":\"place_order\",\"alert\":\"x\",\"order_id\":\"501\"}");
        assertEquals(0, notifications().size());
        // The sign-up prompt is still posted for guests, and it opens the welcome screen with its
        // notification id.
        push("{\"type\":\"whyq_not_signup\",\"alert\":\"Sign up for $5 off\",\"notification_id\":\"9\",\"detail_image\":\"\"}");
        assertEquals(WelcomeActivityNew.class.getName(), opens("Sign up for $5 off").getComponent().getClassName());
        assertEquals("9", opens("Sign up for $5 off").getStringExtra("notification_id"));
    }

    @Test
    public void updatePromptButtonsCloseItAndOpenTheStore() {
        signIn();
        push("{\"type\":\"whyq_update_app\",\"title\":\"Update\",\"alert\":\"A new version is available.\"}");
        assertEquals(SplashActivity.class.getName(), opens("A new version is available.").getComponent().getClassName());
        // A non-null bigContentView means the expanded notification uses the custom layout that
        // holds the buttons.
        assertNotNull(note("A new version is available.").bigContentView);
        // This is the intent the ok button would send: action ok with the same NOTIFICATION_ID the
        // messaging service posted under.
        Intent ok = new Intent(app(), NotificationIntentService.class).setAction("ok")
                .putExtra("NOTIFICATION_ID", CustomFirebaseMessagingService.NOTIFICATION_ID);
        Robolectric.buildIntentService(NotificationIntentService.class, ok).create().handleIntent();
        // Handling ok removes the notification and starts a view intent for KEY_UPDATE_URL.
        assertEquals(0, notifications().size());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse(MyApplication.KEY_UPDATE_URL), store.getData());
    }

    @Test
    public void adminMessageOpensItsDetailsAndRewardPushOpensHome() {
        signIn();
        push("{\"type\":\"whyq_admin_send_manual_notification\",\"alert\":\"Free delivery today\",\"notification_id\":\"12\","
                + "\"detail_desc\":\"All day long.\",\"detail_image\":\"\"}");
        assertTrue(openHome(opens("Free delivery today")) instanceof NotificationDetails);

        push("{\"type\":\"whyq_dbs_reward_notification_1fa\",\"alert\":\"DBS rewards\"}");
        // The reward push starts HomeActivity directly rather than only posting a notification.
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownOrBrokenPushesChangeNothing() {
        signIn();
        push("{\"type\":\"mystery\",\"alert\":\"Hello\"}");
        // An unknown type is still posted, keeps its type extra, and leads Home to its default
        // HomeFragmentNew.
        assertEquals("mystery", opens("Hello").getStringExtra("type"));
        assertTrue(openHome(opens("Hello")) instanceof sg.raldavan.users.fragment.HomeFragmentNew);

        int count = notifications().size();
        // Text that is not JSON, and JSON with no type, both leave the notification count
        // unchanged.
        push("not json");
        push("{\"title\":\"no type\"}");
        assertEquals(count, notifications().size());
    }

    @Test
    public void connectivityChangesReachTheOpenScreen() {
        Activity home = signIn();
        // The fragment in the container registers itself as the receiver's static listener, so the
        // broadcast reaches the open screen.
        assertEquals(shown(home), ConnectivityReceiver.connectivityReceiverListener);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app().getPackageName()));
        settle();
        // queryBroadcastReceivers lists the receivers declared in the manifest, so exactly one of
        // them handles CONNECTIVITY_ACTION.
        assertEquals(1, app().getPackageManager().queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0).size());
    }

    @Test
    public void partnerLinkSelectsThePartner() {
        AppData.save("whyq_user_global_pref", app(), "app_version", 1);
        grantPermissions();
        // In the link path, the first segment names the partner and the last is the postal code.
        // The splash screen turns them into partner id 7 and postal code 048616.
        start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/acme/048616")));
        assertEquals("7", MyApplication.PARTNER_ID);
        assertEquals("048616", MyApplication.POSTAL_CODE);
    }

    @Test
    public void appStartPointsTheAppAtTheServerAndFailedCallsAreReported() {
        // The app.server property holds the stub server's base URL, and the endpoint constants are
        // expected to be built on it.
        String server = System.getProperty("app.server");
        assertTrue(MyApplication.MY_ORDERS.startsWith(server) && MyApplication.SEND_REPORT_EMAIL.startsWith(server));
        assertNotNull(MyApplication.getInstance());

        Activity home = signIn();
        // The callback does nothing because only the error report is checked.
        WebserviceInterface none = (code, response) -> { };
        // An unknown endpoint makes the call fail. The expected report holds the empty request
        // parameters and the full URL.
        new WebserviceExecutor(home, home, none).sendDataOnServer("test", new HashMap<>(), server + "apiv36/user/noSuchCall", 1, 1, false);
        settle();
        assertTrue(serverLog().contains("error report mail:\nrequestParams==={}\n\nURL===" + server + "apiv36/user/noSuchCall"));
    }
}
