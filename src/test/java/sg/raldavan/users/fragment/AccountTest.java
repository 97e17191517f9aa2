/*
 * Exercises the account screens reached from the home drawer, against a stub server and a
 * signed-in home activity. Before each test, the setup restarts the server on its old port, clears
 * the app's static alert guard, simulates a GPS fix and signs in, and every test then drives the
 * resulting home activity. The helpers open drawer items on a 360x640 layout, read the fragment
 * held in R.id.container, and collect the screen's text after a 1080x1920 layout. They also tap
 * views by id name inside a list row or the top dialog. Tests check on-screen text, started
 * intents and the server log; the log is often measured before an action so that only later
 * requests are searched.
 */
package sg.raldavan.users.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sg.raldavan.users.AppTest;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.ChatActivity;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.OTPActivity;
import sg.raldavan.users.activity.StaticPages;
import sg.raldavan.users.activity.WelcomeActivityNew;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.subscription.SubscriptionBuyActivity;
import sg.raldavan.users.subscription.SubscriptionDetailActivity;
import sg.raldavan.users.subscription.SubscriptionFragment;
import sg.raldavan.users.utils.CommonFunctions;
import stubs.server.Server;

/** J62-J76: the account screens opened from the drawer, against a fresh stubs/server per test. */
public class AccountTest extends AppTest {

    private Activity home;

    @Before
    public void signInAtTheOffice() throws IOException {
        // The server restarts on the same port it used before, so the app's configured address
        // stays valid. The tests that change passwords, close the account or add data therefore
        // cannot affect one another.
        server.stop();
        server = Server.start(server.port());
        CommonFunctions.dialog = null;   // the app's one-alert-at-a-time guard outlives a test
        // The fix is latitude 1.2846, longitude 103.8512, with 10 m accuracy. Both the wall-clock
        // time and the elapsed-realtime stamp are set from the current clocks, so the fix carries
        // a full set of timestamps.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(1.2846);
        l.setLongitude(103.8512);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Location and the GPS provider are switched on before simulateLocation, so the simulated
        // fix is reported on an enabled provider.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
        // Asserting here makes a failed sign-in stop the test at setup rather than inside a drawer
        // helper.
        home = signIn();
        assertEquals(HomeActivity.class, home.getClass());
    }

    /** Opens the drawer on a phone-sized screen, scrolls its list to the item, which must stand clear of Logout below it, and taps it. */
    private void drawer(int itemId) {
        // The menu icon opens the drawer; its NavigationView holds its items in a RecyclerView,
        // which only creates views for rows in view.
        tap(home, "img_menu_icon");
        View decor = home.getWindow().getDecorView(), item = null;
        RecyclerView menu = (RecyclerView) ((NavigationView) home.findViewById(R.id.nav_view)).getChildAt(0);
        // Each pass lays the window out at exactly 360x640 so the RecyclerView binds the rows
        // brought in by the last scroll. It then looks for the item, and if absent scrolls 200 px,
        // for at most 20 passes (4000 px). If the item never appears, item stays null and the next
        // line throws a NullPointerException.
        for (int i = 0; i < 20; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 360, 640);
            if ((item = menu.findViewById(itemId)) != null) break;
            menu.scrollBy(0, 200);
        }
        android.graphics.Rect at = new android.graphics.Rect(), logout = new android.graphics.Rect();
        item.getGlobalVisibleRect(at);
        home.findViewById(R.id.txt_logout).getGlobalVisibleRect(logout);
        // Both rectangles are in screen coordinates; the item's bottom may touch but not pass the
        // top of Logout, and the failure message prints both.
        assertTrue(at + " under " + logout, at.bottom <= logout.top);
        item.performClick();
        settle();
    }

    /**
     * Returns whichever fragment currently fills R.id.container; tests check its type after each
     * navigation.
     */
    private Fragment shown() {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Lays out at 1080x1920 before collecting text, so views changed since the last layout are
     * measured and bound; this is larger than the drawer's 360x640.
     */
    private String screen() {
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return texts(decor);
    }

    private static Dialog dialog() {
        return topDialog();
    }

    private static String dialogText() {
        return texts(dialog().getWindow().getDecorView());
    }

    /**
     * The id name is resolved at run time in the app's package; an unknown name, or a view missing
     * under root, fails assertNotNull with the name as the message.
     */
    private static void tapIn(View root, String idName) {
        View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        assertNotNull(idName, v);
        v.performClick();
        settle();
    }

    private static void tapInDialog(String idName) {
        tapIn(dialog().getWindow().getDecorView(), idName);
    }

    /**
     * Returns null for a position the layout manager has not laid out; tests call screen() first,
     * which forces a layout.
     */
    private static View row(Activity a, int index) {
        return ((RecyclerView) view(a, "recyclerView")).getLayoutManager().findViewByPosition(index);
    }

    /**
     * Settings is reached through the profile hub, not directly from the drawer.
     */
    private void openSettings() {
        drawer(R.id.nav_my_profile);
        tap(home, "textViewSetting");
        assertTrue(shown() instanceof SettingsFragment);
    }

    @Test
    public void profileHubShowsTheAccountAndLinksToItsScreens() {
        drawer(R.id.nav_my_profile);
        assertTrue(shown() instanceof ProfileFragmentNew);
        // The collected text doubles as the assertion message, so a failure prints what was on
        // screen; later tests follow the same pattern.
        String s = screen();
        assertTrue(s, s.contains("ALEX Tan") && s.contains("alex@example.com"));
        tap(home, "textViewPayment");
        assertTrue(shown() instanceof PaymentFragment);
    }

    @Test
    public void editingTheNameSavesAtOnceButANewMobileNumberAsksForAnOtp() {
        drawer(R.id.nav_my_profile);
        tap(home, "textViewPersonalData");
        assertTrue(shown() instanceof EditProfileFragmentNew);
        type(home, "et_name", "Alexander");
        tap(home, "btn_submit");
        // screen() runs twice, once for the message and once for the check; the saved name is
        // shown uppercased.
        assertTrue(screen(), screen().contains("ALEXANDER"));

        type(home, "ed_mobile", "98887777");
        tap(home, "btn_submit");
        // A changed mobile number is not saved at once: a dialog asks for verification, and its OK
        // opens the OTP screen for the new number.
        assertTrue(dialogText(), dialogText().contains("Please verify your new mobile number"));
        tapInDialog("btn_ok");
        Activity otp = next(home);
        assertEquals(OTPActivity.class, otp.getClass());
        type(otp, "et_otp", otpFor("98887777"));
        tap(otp, "btn_submit");
        assertEquals(HomeActivity.class, next(otp).getClass());
        drawer(R.id.nav_my_profile);   // the old screen is still there; its profile now reads the new number
        tap(home, "textViewPersonalData");
        assertTrue(screen(), screen().contains("98887777"));
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeAnythingIsSent() {
        drawer(R.id.nav_my_profile);
        tap(home, "textViewPersonalData");
        type(home, "ed_email", "alex-at-example");
        // The log length is taken before submitting, so the substring holds only requests made
        // after the tap; no editProfile call means the email was refused on the device.
        int logged = serverLog().length();
        tap(home, "btn_submit");
        assertTrue(screen(), screen().contains(home.getString(R.string.invalid_email)));
        assertFalse(serverLog().substring(logged).contains("/apiv36/user/editProfile"));
    }

    @Test
    public void changingThePasswordNeedsTheCurrentOne() {
        openSettings();
        tap(home, "txt_change_password");
        assertEquals(View.VISIBLE, view(home, "ti_current_password").getVisibility());
        type(home, "ed_current_pwd", "wrong-one");
        type(home, "ed_new_pwd", "newsecret1");
        tap(home, "btn_submit");
        // A wrong current password is reported by the server in an alert, which must be closed
        // before the fields can be retyped.
        assertTrue(dialogText(), dialogText().contains("Your current password is incorrect."));
        tapInDialog("btn_ok");

        type(home, "ed_current_pwd", "secret123");
        type(home, "ed_new_pwd", "abc");
        tap(home, "btn_submit");
        // A too-weak new password is shown inline on the screen, not in an alert.
        assertTrue(screen(), screen().contains(home.getString(R.string.pass_validation)));

        type(home, "ed_new_pwd", "newsecret1");
        tap(home, "btn_submit");
        assertTrue(dialogText(), dialogText().contains("Your password has been changed."));
        tapInDialog("btn_ok");
        // Signing in again with the new password shows the server kept the change.
        assertEquals(HomeActivity.class, signIn("alex@example.com", "newsecret1").getClass());
    }

    @Test
    public void theNewsletterSwitchIsKept() {
        openSettings();
        View sw = view(home, "switchNewsletter");
        // The switch is marked pressed before the click, so the change looks like a user's touch.
        sw.setPressed(true);
        sw.performClick();
        settle();
        // Reopening settings rebuilds the screen, so a checked switch here shows the choice was
        // kept.
        openSettings();
        assertTrue(((android.widget.Switch) view(home, "switchNewsletter")).isChecked());
    }

    @Test
    public void closingTheAccountAsksWhyThenSignsOut() {
        openSettings();
        tap(home, "textViewCloseAccount");
        tapInDialog("buttonContinue");
        // Measured before the first submit so the check below sees only what the submit without a
        // note sent.
        int logged = serverLog().length();
        tapInDialog("buttonSubmit");
        assertFalse(serverLog().substring(logged).contains("delete_account"));   // a reason is required
        ((TextView) dialog().findViewById(R.id.editTextNote)).setText("Moving abroad");
        tapInDialog("buttonSubmit");
        assertTrue(dialogText(), dialogText().contains("Your account has been closed."));
        tapInDialog("btn_ok");
        assertEquals(WelcomeActivityNew.class, next(home).getClass());
        assertNull(signIn());   // the account is gone
    }

    @Test
    public void aSavedAddressIsListedAndCanBeDeleted() throws IOException {
        // The userId and accessToken pair comes from the signed-in session's saved access_token,
        // so the address is saved for the user the app shows.
        String who = "\"userId\":\"1\",\"accessToken\":\"" + AppData.getString(home, "access_token") + "\"";
        // app.server must end with a slash, since the path is appended without one.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "apiv36/user/saveAddress").openConnection();
        c.setDoOutput(true);   // saved as the add-address screen (the home screens' job) saves one
        // The body is form-encoded: reqObject= followed by the URL-encoded JSON.
        c.getOutputStream().write(("reqObject=" + URLEncoder.encode("{" + who + ",\"title\":\"Office\",\"area_id\":\"11\",\"block_no\":\"1\","
                + "\"unit_no\":\"05-01\",\"floor_no\":\"5\",\"address_type\":\"work\"}", StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        drawer(R.id.nav_my_addresses);
        assertTrue(shown() instanceof MyAddressFragment);
        // Three seconds of device time let the address list arrive before its text is read.
        advance(3000);
        // The request sent only area_id 11, yet the list shows 1 Raffles Place, so the server
        // supplies the address line.
        assertTrue(screen(), screen().contains("Office") && screen().contains("1 Raffles Place"));
        // Row 0 is the only address in the fresh server data, so its delete icon removes Office;
        // OK in the confirm dialog sends the delete.
        tapIn(row(home, 0), "img_delete");
        tapInDialog("btn_ok");
        assertFalse(screen(), screen().contains("Office"));
    }

    @Test
    public void walletShowsBalanceAndHistory() {
        drawer(R.id.nav_payment);
        String s = screen();
        // Balance, history label and signed amount must all be on the wallet screen at once.
        assertTrue(s, s.contains("$10.00") && s.contains("Referral reward") && s.contains("+10.00"));
    }

    @Test
    public void aSavedCardCanBeDeleted() {
        drawer(R.id.nav_payment);
        ((TabLayout) view(home, "tabs")).getTabAt(1).select();
        settle();
        assertTrue(screen(), screen().contains("4242") && screen().contains("5454"));
        View card = null;
        // The card list lives in a child fragment of the payment screen; the loop takes row 1 of
        // its list. If no MyCardFragment is found, card stays null and tapIn throws.
        for (Fragment f : shown().getChildFragmentManager().getFragments())
            if (f instanceof MyCardFragment) card = ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(1);
        tapIn(card, "img_delete");
        tapInDialog("btn_ok");
        // Only the card at row 1, ending 5454, is removed; the card ending 4242 stays.
        assertFalse(screen(), screen().contains("5454"));
        assertTrue(screen().contains("4242"));
    }

    @Test
    public void referralCodeIsSharedBySms() {
        drawer(R.id.nav_referral_promotion);
        assertTrue(shown() instanceof RefPromotionFragmentNewDesign);
        assertEquals("ALEX10", ((TextView) view(home, "txt_referral_code")).getText().toString());
        tap(home, "img_sms");
        // getNextStartedActivity hands back the share intent the SMS icon started, without opening
        // anything.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Use my code to get $5 off your first order", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPromoCodeAddsItsCouponToMyList() {
        drawer(R.id.nav_referral_promotion);
        // SAVE5 is already in the list before any code is applied; WELCOME3 is not.
        assertTrue(screen(), screen().contains("SAVE5") && !screen().contains("WELCOME3"));
        type(home, "et_promo_code", "NOSUCHCODE");
        tap(home, "btn_apply");
        assertTrue(screen(), screen().contains("Invalid promo code."));
        RecyclerView list = (RecyclerView) view(home, "recyclerView");
        // A refused code leaves the list at its three coupons.
        assertEquals(3, list.getAdapter().getItemCount());
        // The code is typed in lowercase and still accepted, adding a fourth coupon.
        type(home, "et_promo_code", "welcome3");
        tap(home, "btn_apply");
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 3 is scrolled into view so that screen() binds it before its text is read.
        list.scrollToPosition(3);
        assertTrue(screen(), screen().contains("$3 off, added with a promo code"));
    }

    @Test
    public void notificationsOpenTheirDetails() {
        drawer(R.id.nav_my_notifications);
        advance(3000);
        assertTrue(screen(), screen().contains("Your $10 referral reward") && screen().contains("Welcome to the app"));
        // Row 0 is laid out by the screen() calls above; clicking it swaps the container to the
        // detail fragment.
        row(home, 0).performClick();
        settle();
        assertTrue(shown() instanceof NotificationDetails);
        assertTrue(screen(), screen().contains("is in your wallet"));
    }

    @Test
    public void anAutoNotificationIsMarkedRead() {
        // Starts HomeActivity again with the payload an automatic notification carries, with its
        // id inside a nested bundle. next brings up that activity so its start-up handling runs,
        // and the log then shows notification 71 read by user 1.
        Bundle b = new Bundle();
        b.putString("notificationId", "71");
        Intent i = new Intent(home, HomeActivity.class).putExtra("type", "whyq_admin_auto_notification").putExtra("bundle", b);
        home.startActivity(i);
        next(home);
        assertTrue(serverLog(), serverLog().contains("notification 71 read by 1"));
    }

    @Test
    public void helpOpensTheFaqPage() throws IOException {
        drawer(R.id.nav_help);
        assertTrue(screen(), screen().contains("FAQs") && screen().contains("Privacy policy"));
        tap(home, "ll_faqs");
        Intent page = shadowOf(home).getNextStartedActivity();
        // The FAQ link starts StaticPages, carrying the page address in its redirect extra.
        assertEquals(StaticPages.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("redirect");
        // The address is fetched directly to check that the server serves the page;
        // try-with-resources closes the stream.
        try (var in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>FAQ</h1>"));
        }
    }

    @Test
    public void supportCanBeMailedCalledOrChatted() {
        // No drawer is opened: the contact views are found on the home screen directly.
        tap(home, "txt_contact_email");
        // Email goes through a chooser, so the started intent is ACTION_CHOOSER, not the mail
        // intent itself.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        tap(home, "txt_contact_call");
        assertEquals("tel:60000000", shadowOf(home).getNextStartedActivity().getData().toString());
        tap(home, "txt_chat");
        assertEquals(ChatActivity.class, next(home).getClass());
    }

    @Test
    public void feedbackMustNotBeEmpty() {
        drawer(R.id.nav_my_profile);
        tap(home, "textViewFeedback");
        tap(home, "txt_submit");
        // Submitting empty feedback raises an alert, which must be closed before retyping.
        assertTrue(dialogText(), dialogText().contains("Please input your feedback"));
        tapInDialog("btn_ok");
        type(home, "et_feedback", "More vegetarian stalls, please");
        tap(home, "txt_submit");
        assertTrue(dialogText(), dialogText().contains("Thank you for your feedback."));
        // The server log records the sender's user id and the exact text.
        assertTrue(serverLog().contains("feedback from 1: More vegetarian stalls, please"));
    }

    @Test
    public void partnerPromosOpenWithNothingToLoad() {
        // Only checks that the fragment appears.
        drawer(R.id.partner_promos);
        assertTrue(shown() instanceof PartnerPromoFragment);
    }

    @Test
    public void aSubscriptionCanBeViewedGiftedAndItsCardPaymentIsDeclined() {
        drawer(R.id.nav_subscription);
        assertTrue(shown() instanceof SubscriptionFragment);
        advance(3000);
        assertTrue(screen(), screen().contains("Lunch Saver") && screen().contains("For $9.90/month"));

        // The gift dialog opened from row 0 takes the recipient's email; the server names the
        // recipient in its reply.
        tapIn(row(home, 0), "btn_send_gift");
        ((TextView) dialog().findViewById(R.id.editTextEmail)).setText("sam@example.com");
        tapInDialog("buttonGiftNow");
        assertTrue(dialogText(), dialogText().contains("successfully gifted to sam@example.com"));

        tapIn(row(home, 0), "btn_buy_now");
        Activity detail = next(home);
        assertEquals(SubscriptionDetailActivity.class, detail.getClass());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("2 free delivery vouchers"));
        tap(detail, "buttonBuyNow");
        Activity buy = next(detail);
        assertEquals(SubscriptionBuyActivity.class, buy.getClass());
        // Puts 123 into the second child of the first entry in other_bank_card_layout; paying with
        // it gets a declined alert from the server.
        ViewGroup first = (ViewGroup) ((ViewGroup) view(buy, "other_bank_card_layout")).getChildAt(0);
        ((TextView) first.getChildAt(1)).setText("123");
        tap(buy, "txt_pay_now");
        assertTrue(dialogText(), dialogText().contains("Your card was declined."));
    }
}
