/*
 * Drives individual app screens under Robolectric, launching each activity directly or hosting
 * each fragment in the home screen's container, then asserts on visible text, started activities,
 * dialogs and the stub server's request log. The static helpers find a view by its visible text,
 * climb to a clickable ancestor and click it, and run a fixed 1080x1920 layout pass so that pagers
 * and lists build their pages and rows before any text is read. Most tests follow the same order:
 * sign in, host or start a screen, let its delayed requests run with advance or loaded, lay it
 * out, then read its text. Server-side state, such as an order's status or its delivery partner,
 * is changed through the stub server between steps.
 */
package sg.raldavan.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import sg.raldavan.users.activity.LoginActivity;
import sg.raldavan.users.activity.OTPActivity;
import sg.raldavan.users.activity.SignupActivity;
import sg.raldavan.users.rewards.MyPointsDetailActivity;
import sg.raldavan.users.rewards.RewardsHomeActivity;

/** The other-version screens (JOBS.md U01-U15), each run from where the program joins it. */
public class LegacyTest extends AppTest {

    /** Taps the first visible view whose text contains s (or its clickable parent). */
    static void click(View root, String s) {
        // find searches depth first, so when several views match, the first one in child order
        // wins. A miss fails with every text on the screen, which makes a wording mismatch easy to
        // spot.
        View v = find(root, s);
        if (v == null) throw new AssertionError("no text " + s + " in\n" + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /**
     * The search starts at the window's decor view, so text in the action bar and anything else in
     * that window can match as well.
     */
    static void click(Activity a, String s) {
        click(a.getWindow().getDecorView(), s);
    }

    static View find(View v, String s) {
        // A view that is not VISIBLE is skipped along with its whole subtree. Text on hidden
        // sections or inactive pages therefore never matches, even when its own visibility is
        // VISIBLE.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matching uses contains, so "Track" also finds "Track order". Buttons are TextViews, so
        // their labels match too.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        return null;
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Puts a screen into the home screen's container, as displayFragment does. */
    static Fragment host(FragmentActivity home, Fragment f) {
        // Tagging with the simple class name and committing with state loss allowed lets this work
        // at any point in the activity's life. No back stack entry is added, so whatever fragment
        // held the container is dropped.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, f, f.getClass().getSimpleName()).commitAllowingStateLoss();
        settle();
        // Until this layout pass the new fragment's views have no size, so pagers and
        // RecyclerViews have not yet created their pages or rows.
        layout(home);
        return f;
    }

    /** A layout pass, as the screen would run it (pagers create their pages then). */
    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 1080 by 1920 pixels, which gives every child a
        // definite size to measure and lay out against.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        settle();
    }

    @Test
    public void u01OldLoginAndSignUp() {
        grantPermissions();
        Activity login = start(LoginActivity.class, new Intent());
        type(login, "ed_email_address", "alex@example.com");
        type(login, "ed_password", "secret123");
        tap(login, "txt_login");
        // Only the class name of the next activity started from the login screen is checked, which
        // shows that a login with both fields filled leads to HomeActivity.
        assertEquals("sg.raldavan.users.activity.HomeActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        tap(login, "txt_signup");
        Activity signup = next(login);
        type(signup, "ed_name", "Robin");
        type(signup, "ed_mobile", "98765432");
        settle();
        type(signup, "ed_email", "robin@example.com");
        type(signup, "ed_password", "secret123");
        tap(signup, "txt_register");
        Activity otp = next(signup);
        assertTrue(otp instanceof OTPActivity);
        // A non-null code from otpFor for the typed mobile number shows that registering sent the
        // number to the server for verification.
        assertNotNull(otpFor("98765432"));
        // This sign-up gives a firm address and no mobile number, and it is expected to lead to a
        // different code screen. The code is then looked up by the e-mail address instead of a
        // phone number.
        Activity firm = start(SignupActivity.class, new Intent());        // the law firm's staff verify by e-mail
        type(firm, "ed_name", "Sam");
        type(firm, "ed_email", "sam@rajahtann.com");
        type(firm, "ed_password", "secret123");
        tap(firm, "txt_register");
        Activity code = next(firm);
        assertTrue(String.valueOf(code), code instanceof sg.raldavan.users.rakutan.RajahtannOTPActivity);
        type(code, "ed_otp", otpFor("sam@rajahtann.com"));
        tap(code, "txt_submit");
        assertTrue(dialog(), dialog().contains("Your mobile number is verified."));
    }

    @Test
    public void u02RewardsRedeem() {
        signIn();
        Activity home = start(RewardsHomeActivity.class, new Intent());
        String t = screen(home);
        // The balance starts at 1200. The points detail later shows 700, which fits a reward that
        // costs 500 points.
        assertTrue(t, t.contains("1200 POINTS") && t.contains("TIER Silver") && t.contains("Free delivery"));
        click(home, "Purchase");
        Activity detail = next(home);
        tap(detail, "buttonRedeem");
        Activity done = next(detail);
        t = screen(done);
        assertTrue(t, t.contains("Reward redeemed!") && t.contains("$5 OFF"));
        // The later taps go through the rewards home again, because next(home) reads the next
        // activity started from that screen and not from the detail screen.
        tap(home, "constraintLayoutMyPoints");
        Activity points = next(home);
        assertTrue(points instanceof MyPointsDetailActivity);
        assertTrue(screen(points), screen(points).contains("700"));
        tap(points, "textViewFaq");
        assertTrue(next(points) instanceof sg.raldavan.users.rewards.MyPointsFaqActivity);
        tap(points, "textViewViewPointsHistory");
        Activity history = next(points);
        // The history rows only exist after a layout pass, so reading the screen before it would
        // miss "Points for your orders".
        layout(history);
        assertTrue(screen(history), screen(history).contains("Points for your orders"));
        tap(home, "constraintLayoutRewards");
        Activity mine = next(home);
        layout(mine);
        assertTrue(screen(mine), screen(mine).contains("$5 off your next order"));
    }

    @Test
    public void u06u07OldOrdersAndTracking() {
        FragmentActivity home = (FragmentActivity) signIn();
        host(home, new sg.raldavan.users.fragment.OrderFragment());
        // The longer advance gives the orders list time to load before its text is checked.
        advance(3000);
        String t = screen(home);
        assertTrue(t, t.contains("#WQ501") && t.contains("Chicken Rice") && t.contains("Cancel"));
        // Three status steps on order 501 move it along far enough that its row offers Track.
        for (int i = 0; i < 3; i++) stubs.server.Orders.advance(server, "501");
        click(home, "Track");
        // Track replaces the container's fragment, so the new screen is found by container id
        // rather than by tag.
        Fragment top = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(top), top instanceof sg.raldavan.users.fragment.TrackOrderFragmentNewDesign);
        t = screen(home);
        assertTrue(t, t.contains("WQ501"));
        tap(home, "txt_track_order");
        Activity map = next(home);
        assertTrue(String.valueOf(map), map instanceof sg.raldavan.users.utils.map.MapMainActivity);
        assertTrue(screen(map), screen(map).contains("#WQ501"));
        // Popping the back stack returns to the orders screen, which means Track added a back
        // stack entry, unlike host.
        home.getSupportFragmentManager().popBackStackImmediate();
        settle();
        click(home, "Order history");
        advance(3000);
        t = screen(home);
        assertTrue(t, t.contains("#WQ406") && t.contains("Refunded"));
    }

    @Test
    public void u07OlderTrackingAndLalaMap() throws Exception {
        FragmentActivity home = (FragmentActivity) signIn();
        // A model that carries only the id 501 is enough for the tracking fragment to show the
        // order.
        sg.raldavan.users.model.PastOrderModel o = new sg.raldavan.users.model.PastOrderModel();
        o.setId("501");
        Bundle b = new Bundle();
        b.putSerializable("model", o);
        Fragment f = new sg.raldavan.users.fragment.TrackOrderFragmentNew();
        f.setArguments(b);
        host(home, f);
        assertTrue(screen(home), screen(home).contains("WQ501"));
        // Reflection reads the stub server's private store field and the orders list inside it, so
        // that one stored order can be edited in place.
        java.lang.reflect.Field st = stubs.server.Server.class.getDeclaredField("store"), os = st.getType().getDeclaredField("orders");
        st.setAccessible(true);
        os.setAccessible(true);
        // Each stored order is a Gson JsonObject. Only order 501 gets the delivery_partner
        // property, which makes tracking choose the partner's map screen.
        for (Object x : (java.util.List<?>) os.get(st.get(server)))        // the order goes out with a Lalamove rider
            if (((com.google.gson.JsonObject) x).get("id").getAsString().equals("501")) ((com.google.gson.JsonObject) x).addProperty("delivery_partner", "lalamove");
        String status = "";
        // The loop makes at most three status steps and stops early once the reported status is
        // moved or nearby. String.matches must match the whole string, so a status that only
        // contains "moved" does not stop it.
        for (int i = 0; i < 3 && !status.matches("moved|nearby"); i++) status = stubs.server.Orders.advance(server, "501");
        tap(home, "txt_track_order");
        Activity map = next(home);
        // With the partner set, the same track button opens LalaMapActivity instead of
        // MapMainActivity.
        assertTrue(String.valueOf(map), map instanceof sg.raldavan.users.utils.map.LalaMapActivity);
        assertTrue(screen(map), screen(map).contains("#WQ501"));
    }

    static String text(Activity a, String id) {
        // A view under the id that is not a TextView fails here with a ClassCastException.
        return ((TextView) view(a, id)).getText().toString();
    }

    static String dialog() {
        android.app.Dialog d = topDialog();
        // When no dialog is open this returns an empty string, so any contains check fails and the
        // assertion message is blank.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    @Test
    public void u05WalletTopUpDeclined() {
        FragmentActivity home = (FragmentActivity) signIn();
        Fragment f = new sg.raldavan.users.fragment.WalletPaymentFragmentNew();
        android.os.Bundle b = new android.os.Bundle();
        b.putString("AMOUNT", "20");
        b.putString("PLAN_ID", "1");
        f.setArguments(b);
        host(home, f);
        ((android.widget.CompoundButton) view(home, "rb_other_card")).setChecked(true);
        settle();
        click(home, "Add New Card");
        type(home, "et_card_name", "Alex Tan");
        type(home, "et_card_number", "378282246310005");   // 15 digits, as American Express cards have
        // The expiry is typed into the month field as month and year together.
        type(home, "et_exp_month", "12/2030");
        type(home, "et_cvv", "123");
        tap(home, "txt_pay_now");
        assertTrue(dialog(), dialog().contains("Your card was declined."));
        // The declined new card must not reach the wallet endpoint, so this decline happens before
        // any addWallet call.
        assertTrue(serverLog(), !serverLog().contains("/apiv36/user/addWallet"));
        // The first decline dialog is kept so the second one can be told apart from it, instead of
        // matching the same text twice.
        android.app.Dialog first = topDialog();
        click(home, "**** 4242");                   // a saved card is charged by the gateway, which declines too
        tap(home, "txt_pay_now");
        assertTrue(serverLog(), serverLog().contains("/apiv36/user/addWallet"));
        assertTrue(dialog(), topDialog() != first && dialog().contains("Your card was declined."));
    }

    @Test
    public void u13BulkOrderInfoAndU11DeliveryZones() {
        FragmentActivity home = (FragmentActivity) signIn();
        host(home, new sg.raldavan.users.fragment.BulkOrderFragment());
        assertTrue(screen(home), screen(home).contains("E-mail us at"));
        host(home, new sg.raldavan.users.fragment.DeliveryLocations());
        // The first entry of the delivery_location array is used as the clickable text, so the
        // test follows the resource rather than a fixed name.
        String first = home.getResources().getStringArray(R.array.delivery_location)[0];
        click(home, first);
        Fragment top = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(top), top instanceof sg.raldavan.users.fragment.DeliveryMapFragment);
    }

    @Test
    public void u14OldHelpAndPromotions() {
        FragmentActivity home = (FragmentActivity) signIn();
        host(home, new sg.raldavan.users.fragment.HelpFragment());
        advance(1000);
        assertEquals("We deliver hawker food to your office.", text(home, "txt_about_content"));
        tap(home, "txt_faq");
        // The FAQ text is searched from the root view that holds txt_faq_content. That root can
        // lie outside the activity's own window text, which the failure message prints.
        assertTrue(screen(home), texts(view(home, "txt_faq_content").getRootView()).contains("How do I track my order?"));
        host(home, new sg.raldavan.users.fragment.RefPromotionFragment());
        advance(1000);
        // The promotions tab is found by its string resource rather than fixed wording.
        click(home, home.getString(R.string.promotions));
        advance(1000);
        assertTrue(screen(home), screen(home).contains("OFF"));
    }

    @Test
    public void u15DbsCardSaveRefused() throws Exception {
        signIn();
        Activity a = start(sg.raldavan.users.activity.DBSCardSaveActivity.class, new Intent().putExtra("request_timestamp", "20261216120000"));
        // Without a WebViewClient set on webView1, page loads would not be handled by the screen.
        assertNotNull(shadowOf((android.webkit.WebView) view(a, "webView1")).getWebViewClient());
        // The request is posted straight to the gateway URL with the app's merchant values and a
        // placeholder signature. The reply must contain "not valid", which shows the gateway
        // rejects the request.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(MyApplication.WIRECARD_URL).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("merchant_account_id=" + MyApplication.merchant_account_id + "&secret_key=" + MyApplication.secret_key
                + "&transaction_type=purchase&requested_amount=0.5&request_signature=x").getBytes());
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("not valid"));
    }

    static Fragment top(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lets the screen's delayed first request run and lays the answer out. */
    static void loaded(Activity a) {
        // One second gives the screen's delayed first request time to answer, and the layout pass
        // then builds the rows for that answer.
        advance(1000);
        layout(a);
    }

    @Test
    public void u10HawkerDirectory() {
        FragmentActivity home = (FragmentActivity) signIn();
        host(home, new sg.raldavan.users.fragment.OurHawkersNew());
        loaded(home);
        // Clicking a centre's name replaces the container with its stall list, which is loaded
        // again before it is checked.
        click(home, "Maxwell Food Centre");
        loaded(home);
        assertTrue(String.valueOf(top(home)), top(home) instanceof sg.raldavan.users.fragment.OurHawkerStallFragment);
        String t = screen(home);
        assertTrue(t, t.contains("Tian Tian Chicken Rice") && t.contains("1 Kadayanallur Street"));

        Bundle b = new Bundle();                                // the older stall menu, with FOOD_MENU_FRAGMENT's arguments
        b.putString("stall_id", "39");
        Fragment menu = new sg.raldavan.users.fragment.FoodMenuFragmentNewDesign();
        menu.setArguments(b);
        host(home, menu);
        loaded(home);
        assertTrue(screen(home), screen(home).contains("WOK HEY EXPRESS") && screen(home).contains("Beef Hor Fun"));
        // The favourite button is clicked on the menu fragment's own view, and the wait that
        // follows lets its request reach the server.
        menu.getView().findViewById(R.id.imageViewFavourite).performClick();
        advance(3000);
        // The menu list for stall 39 is fetched again with the same command the app builds.
        // is_liked equal to 1 in the reply shows that the favourite was stored.
        String r = post(MyApplication.MENU_LIST, new sg.raldavan.users.cmd.CmdFactory(home).createMenuList("", "39"));
        assertTrue(r, r.contains("\"is_liked\":1"));
    }

    @Test
    public void u09OldSearch() {
        FragmentActivity home = (FragmentActivity) signIn();
        Bundle b = new Bundle();
        b.putString("tag_id", "chicken");
        b.putString("tag_name", "Chicken");
        ((sg.raldavan.users.fragment.BaseFragment) top(home)).displayFragment("SEARCH_CUSININE_FRAGMENT", b);
        loaded(home);
        assertTrue(screen(home), screen(home).contains("Tian Tian Chicken Rice"));
        click(home, "Tian Tian Chicken Rice");
        loaded(home);
        assertTrue(String.valueOf(top(home)), top(home) instanceof sg.raldavan.users.fragment.FoodCourtDetailFragmentNewDesign);
    }

    @Test
    public void u04Marketplace() {
        FragmentActivity home = (FragmentActivity) signIn();
        host(home, new sg.raldavan.users.marketplace.MarketPlaceFragment());
        loaded(home);
        String t = screen(home);
        assertTrue(t, t.contains("TIAN TIAN CHICKEN RICE") && t.contains("Restaurant delivers for $2.50"));
        click(home, "see all");
        loaded(home);
        assertTrue(String.valueOf(top(home)), top(home) instanceof sg.raldavan.users.marketplace.MarketPlaceAllStallFragment);
        androidx.recyclerview.widget.RecyclerView list = top(home).getView().findViewById(R.id.recyclerView);
        // A count above one means at least one popular stall came back along with the header.
        assertTrue(list.getAdapter().getItemCount() > 1);       // the header and the popular stalls
        ((sg.raldavan.users.fragment.BaseFragment) top(home)).displayFragment("FOOD_FOLKS_FRAGMENT", null);
        loaded(home);
        assertTrue(String.valueOf(top(home)), top(home) instanceof sg.raldavan.users.marketplace.FoodFolksFragment);
        assertTrue(screen(home), screen(home).contains("Tian Tian Chicken Rice"));
    }

    @Test
    public void u12ReorderTimeSlot() {
        FragmentActivity home = (FragmentActivity) signIn();
        Bundle b = new Bundle();
        // position 1 is passed in the arguments so OrderFragment opens on its second tab.
        b.putInt("position", 1);
        Fragment orders = new sg.raldavan.users.fragment.OrderFragment();
        orders.setArguments(b);
        host(home, orders);
        loaded(home);
        for (Fragment f : orders.getChildFragmentManager().getFragments())     // the first completed order is the second row
            if (f instanceof sg.raldavan.users.fragment.PastOrdersFragment)
                ((androidx.recyclerview.widget.RecyclerView) f.getView().findViewById(R.id.recyclerView)).scrollToPosition(1);
        settle();
        click(home, "Reorder");
        androidx.fragment.app.DialogFragment d = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof sg.raldavan.users.fragment.TimeSlotDialogFragmentNewDesign) d = (androidx.fragment.app.DialogFragment) f;
        assertNotNull(serverLog(), d);
        View w = d.getDialog().getWindow().getDecorView();
        // The first text containing a colon inside the slot container is taken to be a clock time,
        // such as 12:30, and clicking it selects that slot.
        click(w.findViewById(R.id.time_slot_container), ":");
        click(w, "Proceed now");
        // Proceeding with the chosen slot has to post to saveTime.
        assertTrue(serverLog(), serverLog().contains("POST /apiv36/feedme/saveTime"));
    }

    @Test
    public void u08OldCartAndCoupons() {
        FragmentActivity home = (FragmentActivity) signIn();
        host(home, new sg.raldavan.users.fragment.CartFragment());
        loaded(home);
        assertTrue(serverLog(), serverLog().contains("POST /apiv36/cart/getCartData"));
        tap(home, "txt_have_a_promocode");
        Activity coupons = next(home);
        assertTrue(String.valueOf(coupons), coupons instanceof sg.raldavan.users.activity.ApplyCoupon);
        layout(coupons);
        assertTrue(screen(coupons), screen(coupons).contains("OFF"));
    }

    @Test
    public void u11OldAddressPicker() {
        signIn();
        // isCallingFromFoodCourt is false, so the address screen opens on its own rather than from
        // a food court.
        Activity a = start(sg.raldavan.users.activity.SearchAddressActivity.class, new Intent().putExtra("isCallingFromFoodCourt", false));
        layout(a);
        assertTrue(serverLog(), serverLog().contains("POST /apiv36/user/getAddresses"));
        type(a, "ed_search", "harbour");
        // The pause gives the search results for "harbour" time to arrive before the list is read.
        advance(1000);
        assertTrue(screen(a), screen(a).contains("Harbour Centre"));
        click(a, "Harbour Centre");
        advance(1000);
        androidx.appcompat.app.AlertDialog yes = (androidx.appcompat.app.AlertDialog) topDialog();
        yes.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();       // change the delivery building
        settle();
        // Confirming the dialog stores building 12 as the selected one in the app-wide field and
        // sends updateBuilding.
        assertEquals("12", MyApplication.SELECTED_BUILDING_ID);
        assertTrue(serverLog(), serverLog().contains("POST /apiv36/feedme/updateBuilding"));
    }
}
