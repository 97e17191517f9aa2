/*
 * Robolectric tests that carry an order from the cart through the payment fragment to the
 * order-placed screen for each way of paying. Before each test the stub server is restarted on the
 * port from the app.server property. checkout() then seeds a slot and an item through server
 * commands and taps through to the payment fragment. Payment web pages are played by plain HTTP
 * requests whose redirects end at an appCallback address handed to the web view's client.
 * Server-side outcomes are read back from the server log or delivered as pushes through the
 * messaging service.
 */
package sg.raldavan.users.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.checkout.android_sdk.CheckoutAPIClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sg.raldavan.users.AppTest;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.activity.DBSWebViewActivity;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.OrderPlacedActivity;
import sg.raldavan.users.activity.PayUsingPaylahActivity;
import sg.raldavan.users.activity.StripeCheckoutActivity;
import sg.raldavan.users.cmd.CmdFactory;

/** J50-J57: checkout from the cart to the order-placed screen, each way of paying. */
public class CheckoutTest extends AppTest {

    /** Each test starts from the seed data (wallet, carts, orders). */
    @Before
    public void freshServer() throws IOException {
        sg.raldavan.users.utils.CommonFunctions.dialog = null;    // an alert left open by an earlier test
        // The new server listens on the port taken from app.server, so the address the app is
        // configured with keeps working.
        server.stop();
        server = stubs.server.Server.start(java.net.URI.create(System.getProperty("app.server")).getPort());
    }

    /** Signs in, puts qty iced lime juice in the cart for the first open slot (as the stall's menu would), opens the
     *  cart and taps place order. */
    private static FragmentActivity checkout(int qty) {
        FragmentActivity home = (FragmentActivity) signIn();
        String timing = post(MyApplication.FOOD_COURT_TIMING, req(home, "FoodCourtId", "21", "stallId", "34"));
        // The first ten-digit number in the timing reply is sent back as the slot's deliveryTime.
        Matcher slot = Pattern.compile("(\\d{10})").matcher(timing);
        assertTrue(timing, slot.find());
        String r = post(MyApplication.SAVE_TIME, req(home, "foodCourtId", "21", "stall_id", "34", "deliveryTime", slot.group(1), "buildingId", "11"));
        Matcher cart = Pattern.compile("\"cartId\":\"(\\d+)\"").matcher(r);
        assertTrue(r, cart.find());
        // The cartId from SAVE_TIME is stored under CART_ID before the item is added.
        sg.raldavan.users.database.AppData.save(home, "CART_ID", cart.group(1));
        r = post(MyApplication.ADD_TO_CART, new CmdFactory(home).addToCart("1121", String.valueOf(qty), "[]", "", "remove", ""));
        assertTrue(r, r.contains("\"status\":\"1\""));
        tap(home, "cart_layout");
        tap(home, "txt_place_order");
        // Place order may raise an alert first; it is accepted if present, and the payment
        // fragment must exist afterwards.
        Dialog weekday = topDialog();
        if (weekday != null) click(weekday, "btn_ok");
        assertNotNull(payout(home));
        return home;
    }

    /** The app's request header (user, token, cart) with these fields. */
    private static Map<String, String> req(Activity a, String... kv) {
        try {
            // Starts from the reqObject JSON the app builds for get-cart and puts each key and
            // value over it, replacing keys that exist. kv must have even length.
            org.json.JSONObject o = new org.json.JSONObject(new CmdFactory(a).getCartData().get("reqObject"));
            for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
            Map<String, String> m = new HashMap<>();
            m.put("reqObject", o.toString());
            return m;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PayoutFragmentNewDesign payout(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof PayoutFragmentNewDesign) return (PayoutFragmentNewDesign) f;
        return null;
    }

    private static void click(Dialog d, String id) {
        // The id is resolved by name and searched in the dialog's own window.
        d.findViewById(d.getContext().getResources().getIdentifier(id, "id", d.getContext().getPackageName())).performClick();
        settle();
    }

    private static String dialogText() {
        Dialog d = topDialog();
        // Gives an empty string when no dialog is open, so the callers' contains checks fail with
        // a message instead of throwing.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    private static void check(Activity a, String id) {
        ((CompoundButton) view(a, id)).setChecked(true);
        settle();
    }

    /** A request as a web view makes it: {Location header, body}. */
    private static String[] http(String url, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed, so the caller can read the Location header itself.
            c.setInstanceFollowRedirects(false);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            c.getResponseCode();
            // For error statuses the body comes from the error stream, so refusal pages are
            // returned too; Location is null when the reply is no redirect.
            InputStream in = c.getErrorStream() != null ? c.getErrorStream() : c.getInputStream();
            return new String[]{c.getHeaderField("Location"), in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills and sends the unit-number sheet that opens on pay. */
    private static void confirmUnit(FragmentActivity home, String unit) {
        tap(home, "txt_pay_now");
        // Pay opens the unit sheet as a child of the payment fragment. Floor is set to 12 only
        // when a unit is given and block is left blank, so an empty unit leaves all three fields
        // blank.
        Fragment sheet = payout(home).getChildFragmentManager().findFragmentByTag("add_address_fragment");
        assertNotNull("unit sheet", sheet);
        View v = sheet.getView();
        ((TextView) v.findViewById(id(home, "et_unit_no"))).setText(unit);
        ((TextView) v.findViewById(id(home, "et_floor_no"))).setText(unit.isEmpty() ? "" : "12");
        ((TextView) v.findViewById(id(home, "et_block_no"))).setText("");
        v.findViewById(id(home, "btn_proceed")).performClick();
        settle();
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** Opens the order-placed screen the payment led to, and what it leads to after 5 s. */
    private static Activity orderPlaced(Activity from) {
        // next(from) is the activity the previous one started. After 5000 ms the order-placed
        // screen must go on to home with action TRACK_ORDER_FRAGMENT.
        Activity placed = next(from);
        assertEquals(OrderPlacedActivity.class, placed.getClass());
        advance(5000);
        Activity home = next(placed);
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("TRACK_ORDER_FRAGMENT", home.getIntent().getAction());
        return home;
    }

    /** The first value of key=value in the last server log line that has marker. */
    private static String logged(String marker, String regex) {
        String line = "";
        // line is overwritten on each match, so the last matching line wins; with no match it
        // stays empty and the assertion fails showing the marker.
        for (String l : serverLog().split("\n")) if (l.contains(marker)) line = l;
        Matcher m = Pattern.compile(regex).matcher(line);
        assertTrue(marker + " in " + line, m.find());
        return m.group(1);
    }

    /** Delivers the push the server logged last, as Firebase would. */
    private static void deliverPush() {
        // Everything after apns= to the end of the last push line is put on a messaging intent and
        // passed to a freshly created messaging service.
        String apns = logged("[server] push to user", "apns=(.*)$");
        Intent in = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("apns", apns);
        org.robolectric.Robolectric.buildService(sg.raldavan.users.CustomFirebaseMessagingService.class, in).create().startCommand(0, 1);
        settle();
    }

    /** Lets the web page at url answer, following its redirects, then hands the app's address to the view's client. */
    private static void browse(WebView w, String url, String body) {
        String[] r = http(url, body);
        while (r[0] != null && !r[0].contains("appCallback")) r = http(r[0], null);
        assertNotNull(r[1], r[0]);
        // The app learns the outcome only from the address its web view client is asked to load.
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, r[0]);
        settle();
    }

    @Test
    public void walletPaysAfterTheUnitNumberIsConfirmed() {
        FragmentActivity home = checkout(1);
        assertTrue(((CompoundButton) view(home, "checkbox_wallet")).isChecked());
        assertEquals(View.GONE, view(home, "rb_cash").getVisibility());    // J52: the code hides cash though the server offers it
        // A blank unit is refused with the unit alert; unit 05 then pays from the wallet.
        confirmUnit(home, "");
        assertEquals(home.getString(sg.raldavan.users.R.string.unit_block_alert), ShadowToast.getTextOfLatestToast());
        confirmUnit(home, "05");
        assertEquals(home.getString(sg.raldavan.users.R.string.your_order_placed_successfully), ShadowToast.getTextOfLatestToast());
        Activity orders = orderPlaced(home);
        String list = texts(orders.getWindow().getDecorView());
        // The orders screen must show a WQ1 id with three more digits, then Pending, then the food
        // centre name, on consecutive lines.
        assertTrue(list, list.matches("(?s).*Order ID #WQ1\\d{3}\nPending\nMaxwell Food Centre.*"));
        assertTrue(post(MyApplication.GET_CART, new CmdFactory(home).getCartData()).contains("Your cart is empty."));
    }

    @Test
    public void walletShortOfTheTotalNeedsPaylahWhichAnswersUnpaid() {
        FragmentActivity home = checkout(3);
        // Three items cost more than the wallet holds, so the difference block shows and paying
        // without a second method is refused.
        assertEquals(View.VISIBLE, view(home, "difference_bal_layout").getVisibility());
        confirmUnit(home, "05");
        assertEquals("Please select any payment method.", ShadowToast.getTextOfLatestToast());
        // Choosing the wallet-app option keeps the wallet checked; while that app is not
        // installed, paying shows the not-installed toast.
        check(home, "dbs_paylah");
        assertTrue(((CompoundButton) view(home, "checkbox_wallet")).isChecked());
        confirmUnit(home, "05");
        assertEquals(home.getString(sg.raldavan.users.R.string.dbs_paylah_not_installed), ShadowToast.getTextOfLatestToast());
        PackageInfo paylahApp = new PackageInfo();
        paylahApp.packageName = MyApplication.DBS_PAYLAH_PAKCAGE;
        paylahApp.applicationInfo = new android.content.pm.ApplicationInfo();
        paylahApp.applicationInfo.packageName = paylahApp.packageName;
        // Registers a package under the wallet app's package name with the shadow package manager,
        // so the app sees it as installed.
        shadowOf(home.getPackageManager()).installPackage(paylahApp);
        confirmUnit(home, "05");
        Activity paylah = next(home);
        assertEquals(PayUsingPaylahActivity.class, paylah.getClass());
        Intent app = shadowOf(paylah).getNextStartedActivity();
        // The started intent must be the wallet app's deep link with a transaction reference.
        // After 330 000 ms the payment screen must show an expired dialog, and the server must log
        // the payment as not received.
        assertTrue(String.valueOf(app), app.getData().toString().startsWith("dbspaylah://com.dbs.paylah/?txnrefId=PL"));
        advance(330_000);
        assertTrue(dialogText(), dialogText().contains("expired"));
        assertTrue(serverLog().contains("Payment not received"));
    }

    @Test
    public void cardsAreCheckedThenDeclined() {
        FragmentActivity home = checkout(1);
        check(home, "rb_other_card");
        confirmUnit(home, "05");
        // A saved card without CVV is refused. The CVV is then typed into the second child of the
        // first saved-card row, and the server declines it.
        assertTrue(dialogText(), dialogText().contains("Please enter CVV"));
        click(topDialog(), "btn_ok");
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) view(home, "other_bank_card_layout")).getChildAt(0)).getChildAt(0);
        ((TextView) row.getChildAt(1)).setText("123");
        confirmUnit(home, "05");
        assertTrue(dialogText(), dialogText().contains("Your card was declined."));
        click(topDialog(), "btn_ok");
        // A number that fails the card check only shows the invalid-number snackbar; a well-formed
        // number reaches the server and is declined.
        newCard(home, "4111111111111112");
        confirmUnit(home, "05");
        advance(500); // the snackbar slides in
        assertTrue(texts(home.getWindow().getDecorView()).contains(home.getString(sg.raldavan.users.R.string.card_number_are_invalid)));
        newCard(home, "4242424242424242");
        confirmUnit(home, "05");
        assertTrue(dialogText(), dialogText().contains("Your card was declined."));
    }

    private static void newCard(FragmentActivity home, String number) {
        android.view.ViewGroup cards = (android.view.ViewGroup) view(home, "other_bank_card_layout");
        ((CompoundButton) cards.getChildAt(cards.getChildCount() - 1)).setChecked(true);
        settle();
        type(home, "et_card_name", "Alex Tan");
        type(home, "et_card_number", number);
        type(home, "et_exp_month", "12");
        type(home, "et_exp_year", "2030");
        type(home, "et_cvv", "123");
    }

    @Test
    public void approvedCardPassesTheIssuersCheck() {
        FragmentActivity home = checkout(1);
        check(home, "rb_other_card");
        newCard(home, "4242424242424242");
        // A static switch makes the card client approve; finally resets it, so later tests see
        // declines even if paying throws.
        CheckoutAPIClient.testApproves = true;
        try {
            confirmUnit(home, "05");
        } finally {
            CheckoutAPIClient.testApproves = false;
        }
        Activity secure = next(home);
        assertEquals(StripeCheckoutActivity.class, secure.getClass());
        WebView w = (WebView) view(secure, "webView1");
        // The check page is fetched directly, and its confirm=1 link is followed through to the
        // app callback that leads to the order-placed screen.
        String page = http(shadowOf(w).getLastLoadedUrl(), null)[1];
        Matcher confirm = Pattern.compile("href='([^']*confirm=1)'").matcher(page);
        assertTrue(page, confirm.find());
        browse(w, confirm.group(1), null);
        orderPlaced(secure);
    }

    @Test
    public void dbsCardPageAnswersUnpaid() {
        FragmentActivity home = checkout(1);
        check(home, "dbs_bank_card");
        confirmUnit(home, "05");
        assertTrue(dialogText(), dialogText().contains("Do you want to save this card?"));
        // Declining to save the card goes on to the bank's card page activity.
        click(topDialog(), "btn_cancel");
        Activity bank = next(home);
        assertEquals(DBSWebViewActivity.class, bank.getClass());
        StringBuilder form = new StringBuilder();
        // Rebuilds the form the app posted from the last logged request. Each key=value pair of
        // the braced body is split at its first equals sign, its value URL-encoded, and the pairs
        // joined with ampersands.
        for (String kv : logged("hpp_request_android", "order [^:]+:[^:]+: \\{(.*)\\}$").split(", "))
            form.append(form.length() == 0 ? "" : "&").append(kv.replaceFirst("=.*", "")).append('=')
                    .append(URLEncoder.encode(kv.replaceFirst("^[^=]*=", ""), StandardCharsets.UTF_8));
        // Without card fields the page asks for card_number. With them it ends at the callback,
        // and the app shows the bank's refusal and goes on to home after OK.
        assertTrue(http(MyApplication.WIRECARD_URL, form.toString())[1].contains("card_number"));
        browse((WebView) view(bank, "webView1"), MyApplication.WIRECARD_URL, form + "&card_number=4111111111111111&expiry=1230&cvv=123");
        assertTrue(dialogText(), dialogText().contains("The bank did not approve this payment"));
        click(topDialog(), "btn_ok");
        assertEquals(HomeActivity.class, next(bank).getClass());
    }

    @Test
    public void dbsRewardsLogInShowsPointsThenRedemptionIsRefused() {
        FragmentActivity home = checkout(1);
        // Choosing rewards asks to log in. OK starts the login address, which is requested with
        // login=1, and the logged push is then delivered so the points show.
        check(home, "dbs_reward");
        assertTrue(dialogText(), dialogText().contains("Log in to DBS"));
        click(topDialog(), "btn_ok");
        String login = shadowOf(home).getNextStartedActivity().getData().toString();
        http(login + "&login=1", null);
        deliverPush();
        assertTrue(texts(home.getWindow().getDecorView()), texts(home.getWindow().getDecorView()).contains("1500 DBS Points"));
        confirmUnit(home, "05");
        Intent second = shadowOf(home).getNextStartedActivity();
        while (second != null && second.getData() == null) second = shadowOf(home).getNextStartedActivity();
        http(second.getData() + "&login=1", null);
        deliverPush();
        assertTrue(dialogText(), dialogText().contains("DBS could not redeem your points"));
    }
}
