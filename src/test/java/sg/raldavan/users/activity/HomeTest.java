/*
 * Robolectric tests that drive the home screen end to end against the test server. Each test puts
 * a GPS fix in the LocationManager, signs in and lets pending work settle. It then checks the
 * shown fragments, dialogs, toasts, started intents, the static selection fields on MyApplication
 * and the server's request log. The nested Geocoder shadow answers reverse geocoding from the
 * server's seed places, so the fix a test chooses decides which building the app starts at. Some
 * tests change the live seed JSON through reflection and restore it in a finally block, and reset
 * clears the static selection so nothing carries over between tests.
 */
package sg.raldavan.users.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import sg.raldavan.users.AppTest;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.fragment.FoodCourtFragment;
import sg.raldavan.users.fragment.HomeFragmentNew;
import sg.raldavan.users.fragment.HomePopupFragment;
import sg.raldavan.users.fragment.SubmitFeedback;
import sg.raldavan.users.orders.TrackOrderBottomSheet;

/** J17-J25: home start-up, delivery location, banners, web pages, active orders, rate us. */
@Config(shadows = HomeTest.PlacesGeocoder.class)
public class HomeTest extends AppTest {

    /** The device's reverse geocoder: the server's place within 100 m of the point, if any. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * Walks the seed places in order and returns the first one within 100 m as a one-element
         * list, or an empty list when none is close enough. At most one address comes back,
         * whatever max is.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws ReflectiveOperationException {
            for (JsonElement e : seed().getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject();
                float[] m = new float[1];
                // Places without coordinates are skipped rather than measured.
                if (!p.has("lat")) continue;
                // distanceBetween writes the great-circle distance in metres into m[0].
                Location.distanceBetween(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), m);
                // The nearby test expects its building 0.24 KM from CLIFFORD, which is past this
                // cut-off, so the geocoder finds nothing at that point.
                if (m[0] > 100) continue;
                Address a = new Address(Locale.getDefault());
                // A matched place must carry address and postal_code, or getAsString is called on
                // a missing member and throws.
                a.setAddressLine(0, p.get("address").getAsString());
                a.setPostalCode(p.get("postal_code").getAsString());
                return List.of(a);
            }
            return List.of();
        }
    }

    /**
     * Latitude and longitude pairs, one per case: RAFFLES resolves to building 11, CLIFFORD only
     * lists nearby buildings, and WOODLANDS leaves the selection empty.
     */
    static final double[] RAFFLES = {1.2846, 103.8512}, CLIFFORD = {1.2837, 103.8532}, WOODLANDS = {1.4360, 103.7865};

    /**
     * Runs both before and after each test because these fields are static and outlive a single
     * activity.
     */
    @Before
    @After
    public void reset() {
        // A chained assignment, so all three selection fields become the empty string.
        MyApplication.SELECTED_BUILDING_ID = MyApplication.SELECTED_BUILDING_LABEL = MyApplication.SELECTED_BUILDING_TITLE = "";
        MyApplication.UNIT_NO = MyApplication.FLOOR_NO = MyApplication.BLOCK_NO = "";
        MyApplication.isUpdateAlertShown = false;
        // Drops the shared dialog reference so a dialog from an earlier test is not reused.
        sg.raldavan.users.utils.CommonFunctions.dialog = null;
    }

    /** What the device's location providers hold. */
    static void location(double[] at) {
        // Builds a GPS fix at the given pair and feeds it through the shadow LocationManager so
        // the app reads it as the device's position.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(at[0]);
        l.setLongitude(at[1]);
        // Both the wall-clock and elapsed-realtime stamps are set so the fix looks current and
        // complete.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The provider is enabled before the fix is simulated, so the fix goes to a provider that
        // is turned on.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /** The server's seed data, as its operator would set it. */
    static JsonObject seed() throws ReflectiveOperationException {
        // Returns the server's live data object, so edits made here change what the server answers
        // until they are undone.
        return (JsonObject) store("data");
    }

    /**
     * Reads the server's private "store" field and then the named field inside it, both by
     * reflection, and returns that object itself.
     */
    static Object store(String name) throws ReflectiveOperationException {
        Field f = server.getClass().getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(server);
        Field u = store.getClass().getDeclaredField(name);
        u.setAccessible(true);
        return u.get(store);
    }

    /**
     * Order matters: permissions and the fix must be in place before signIn, because start-up asks
     * the server for the current building at that spot.
     */
    static HomeActivity home(double[] at) {
        grantPermissions();
        location(at);
        HomeActivity home = (HomeActivity) signIn();
        settle();
        return home;
    }

    /**
     * Looks for the tag in the activity's manager, then in each top-level fragment's child
     * manager, then one level deeper; returns null when it is found nowhere.
     */
    static Fragment shown(FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        if (f != null) return f;
        for (Fragment p : a.getSupportFragmentManager().getFragments()) {
            f = p.getChildFragmentManager().findFragmentByTag(tag);
            if (f != null) return f;
            for (Fragment c : p.getChildFragmentManager().getFragments())
                if ((f = c.getChildFragmentManager().findFragmentByTag(tag)) != null) return f;
        }
        return null;
    }

    /**
     * Returns the fragment hosted in the view whose id is named "container", resolved by name at
     * run time.
     */
    static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(a.getResources().getIdentifier("container", "id", a.getPackageName()));
    }

    /**
     * Resolves the id by its resource name, so the tests need no generated R constants for these
     * views.
     */
    static View find(View root, String idName) {
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    static void click(View root, String idName) {
        find(root, idName).performClick();
        // Settles after the click so work the click starts has finished before the caller asserts.
        settle();
    }

    static View sheet(FragmentActivity a, String tag) {
        // Throws if nothing with that tag is shown or if it is not a DialogFragment with a dialog.
        return ((DialogFragment) shown(a, tag)).getDialog().getWindow().getDecorView();
    }

    /** The app's alert dialog on top. */
    static View alert() {
        // Keeps the last shown dialog that is still showing and has a btn_ok, taking it as the one
        // on top; returns null if there is none.
        View top = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && find(d.getWindow().getDecorView(), "btn_ok") != null) top = d.getWindow().getDecorView();
        return top;
    }

    static void chooseFirst(FragmentActivity a) {
        View v = sheet(a, "popup_bottom_sheet");
        RecyclerView list = (RecyclerView) find(v, "recyclerView");
        // The list inside the sheet has no children until it is measured and laid out; 1000 by
        // 1000 is enough room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        // Choosing a row only marks it, and buttonOk confirms the choice.
        click(v, "buttonOk");
    }

    @Test
    public void homeStartsAtTheBuildingWhereTheDeviceIs() {
        HomeActivity home = home(RAFFLES);
        String log = serverLog();
        // Checks that each start-up call reached the server, in any order.
        for (String call : new String[]{"currentBuilding", "getProfile", "getTodayActiveOrders", "siteSetting", "quickPopularSlides"})
            assertTrue(call, log.contains("/" + call));
        assertTrue(current(home) instanceof HomeFragmentNew);
        String screen = texts(home.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Deliver at 1 Raffles Place") && screen.contains("Tian Tian Chicken Rice"));
        // Building 11 is what the seed serves at RAFFLES.
        assertEquals("11", MyApplication.SELECTED_BUILDING_ID);
    }

    @Test
    public void noBuildingServesTheSpotSoTheLocationSheetOpensAndOffersToNotify() {
        // The geocoder finds no place at WOODLANDS, so no building is selected and the location
        // sheet opens by itself.
        HomeActivity home = home(WOODLANDS);
        assertEquals("", MyApplication.SELECTED_BUILDING_ID);
        View sheet = sheet(home, "search_location_bottom_sheet");
        click(sheet, "constraintLayoutUseCurrentLocation");
        // This dialog lives in the framework fragment manager, not the support one.
        android.app.DialogFragment notify = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("email_notify_dialog_fragment");
        assertNotNull(notify);
        View d = notify.getDialog().getWindow().getDecorView();
        ((TextView) find(d, "editTextEmail")).setText("not-an-email");
        // A malformed email must leave the dialog open.
        click(d, "buttonSubmit");
        assertTrue(notify.getDialog().isShowing());
        ((TextView) find(d, "editTextEmail")).setText("alex@example.com");
        click(d, "buttonSubmit");
        // A valid email is sent to the server, which logs the notify request.
        assertTrue(serverLog().contains("[server] notify alex@example.com when delivering to"));
        String confirm = texts(alert());
        assertTrue(confirm, confirm.contains("We will email alex@example.com"));
    }

    @Test
    public void underMaintenanceShowsTheMaintenanceScreen() throws Exception {
        // The flag is a string; it is set back to "0" in finally because later tests share the
        // seed.
        seed().getAsJsonObject("site").addProperty("under_maintenance", "1");
        try {
            HomeActivity home = home(RAFFLES);
            // With maintenance on, no fragment is placed in the container and the activity starts
            // the maintenance screen instead.
            assertNull(current(home));
            assertEquals(AppUnderMaintenance.class, next(home).getClass());
        } finally {
            seed().getAsJsonObject("site").addProperty("under_maintenance", "0");
        }
    }

    @Test
    public void forcedUpdateAndAdminPopupWhenTheServerSaysSo() throws Exception {
        // Two objects are declared here: the site's data block and a fresh popup setting.
        JsonObject data = seed().getAsJsonObject("site").getAsJsonObject("data"), popup = new JsonObject();
        popup.addProperty("status", "1");
        popup.addProperty("key", "cny-2027");
        // A non-empty expiry, unlike the test below, which leaves it blank.
        popup.addProperty("expire_at", "4102444800");
        popup.addProperty("title", "Happy New Year");
        popup.addProperty("body", "Festive menus are here");
        data.add("popUpSettings", popup);
        // Turns on the forced update together with its message, which the test then finds among
        // the shown dialogs by text.
        data.addProperty("update_android", "1");
        data.addProperty("update_message", "Please update to the new version");
        try {
            HomeActivity home = home(RAFFLES);
            assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomePopupFragment));
            Dialog update = null;
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (texts(d.getWindow().getDecorView()).contains("Please update to the new version")) update = d;
            assertNotNull(update);
            click(update.getWindow().getDecorView(), "btn_ok");
            // OK on the update dialog starts a view intent for the update URL.
            assertEquals(MyApplication.KEY_UPDATE_URL, shadowOf(home).getNextStartedActivity().getDataString());
        } finally {
            data.remove("popUpSettings");
            data.addProperty("update_android", "0");
        }
    }

    /** A popup without an expiry shows once; the next start, with the same key, still reaches the home screen. */
    @Test
    public void aPopupWithoutExpiryLetsTheNextStartReachHome() throws Exception {
        JsonObject data = seed().getAsJsonObject("site").getAsJsonObject("data"), popup = new JsonObject();
        popup.addProperty("status", "1");
        popup.addProperty("key", "welcome");
        // The blank expiry is the case under test.
        popup.addProperty("expire_at", "");
        data.add("popUpSettings", popup);
        try {
            // The first start shows the popup and is finished; a second start with the same key
            // must still put the home fragment in the container.
            home(RAFFLES).finish();
            assertTrue(current(home(RAFFLES)) instanceof HomeFragmentNew);
        } finally {
            data.remove("popUpSettings");
        }
    }

    @Test
    public void nearbyBuildingChosenFromTheListWhenNoneIsAtTheSpot() {
        // CLIFFORD is not within 100 m of any place, so the tests pick the building from the
        // nearby list, which shows each name with its distance.
        HomeActivity home = home(CLIFFORD);
        tap(home, "constraintLayoutDeliveryAddress");
        click(sheet(home, "search_location_bottom_sheet"), "constraintLayoutUseCurrentLocation");
        String list = texts(sheet(home, "popup_bottom_sheet"));
        assertTrue(list, list.contains("1 Raffles Place 0.24 KM"));
        chooseFirst(home);
        assertEquals("11", MyApplication.SELECTED_BUILDING_ID);
        // Choosing a building reloads the home slides for it.
        assertTrue(serverLog().contains("/quickPopularSlides"));
    }

    /** Opens "add address" from the delivery-address sheet, as the user does; the form's view. */
    private static View addAddress(HomeActivity home) {
        tap(home, "constraintLayoutDeliveryAddress");
        click(sheet(home, "search_location_bottom_sheet"), "constraintLayoutAddAddress");
        return sheet(home, "add_address_fragment");
    }

    /** Types into the location search as a user does: the suggestions follow the last key. */
    private static void typeLocation(AutoCompleteTextView search, String text) {
        // Sets all but the last character, then appends the last one, so the suggestions are
        // filtered on the full text; "abc" becomes "ab" and then "c". Text must not be empty, or
        // substring throws.
        search.setText(text.substring(0, text.length() - 1));
        search.append(text.substring(text.length() - 1));
        settle();
    }

    @Test
    public void newAddressOnTheMapIsSavedAndThenOfferedAmongSavedAddresses() {
        HomeActivity home = home(RAFFLES);
        View add = addAddress(home);
        AutoCompleteTextView search = (AutoCompleteTextView) find(add, "autoCompleteTextViewLocation");
        typeLocation(search, "Harbour Centr");
        assertEquals(1, search.getAdapter().getCount());
        // Calls the listener with null views to stand in for picking suggestion 0.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        settle();
        click(add, "btn_submit");
        // Saving moves the user to the food court for the new building, 12.
        assertTrue(current(home) instanceof FoodCourtFragment);
        assertEquals("12", MyApplication.SELECTED_BUILDING_ID);
        assertTrue(serverLog().contains("/saveAddress"));

        tap(home, "constraintLayoutDeliveryAddress");
        View sheet = sheet(home, "search_location_bottom_sheet");
        RecyclerView saved = (RecyclerView) find(sheet, "recyclerViewSavedAddress");
        // The saved-address list has no children until it is measured and laid out.
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 1000);
        assertTrue(texts(saved), texts(saved).contains("Work"));
        // The selection is reset to 11 first, so the check below proves that tapping the saved
        // address switched it back to 12.
        MyApplication.SELECTED_BUILDING_ID = "11";
        saved.getChildAt(0).performClick();
        settle();
        assertEquals("12", MyApplication.SELECTED_BUILDING_ID);
        assertEquals("Harbour Centre(099253)", MyApplication.SELECTED_BUILDING_LABEL);
    }

    @Test
    public void aHomeBuildingAsksForTheUnitBeforeSaving() {
        HomeActivity home = home(RAFFLES);
        View add = addAddress(home);
        AutoCompleteTextView search = (AutoCompleteTextView) find(add, "autoCompleteTextViewLocation");
        typeLocation(search, "Tampines GreenRidges");
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        settle();
        click(add, "btn_submit");
        // The unit form is a second dialog with the same tag, nested inside the add-address
        // fragment that sits in the location sheet.
        Fragment sheet = shown(home, "search_location_bottom_sheet").getChildFragmentManager().findFragmentByTag("add_address_fragment");
        View form = ((DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("add_address_fragment")).getDialog().getWindow().getDecorView();
        // Submitting without a unit must be refused with the unit and block toast.
        click(form, "btn_submit");
        assertEquals(home.getString(sg.raldavan.users.R.string.unit_block_alert), ShadowToast.getTextOfLatestToast());
        ((TextView) find(form, "et_unit_no")).setText("12-34");
        click(form, "btn_submit");
        assertEquals("Address saved.", ShadowToast.getTextOfLatestToast());
        // This home building is 14, and the unit typed above is stored with it.
        assertEquals("14", MyApplication.SELECTED_BUILDING_ID);
        assertEquals("12-34", MyApplication.UNIT_NO);
        assertTrue(current(home) instanceof FoodCourtFragment);
    }

    @Test
    public void searchErrorsEmptyResultAndAPlaceWithoutDetails() {
        HomeActivity home = home(RAFFLES);
        View add = addAddress(home);
        AutoCompleteTextView search = (AutoCompleteTextView) find(add, "autoCompleteTextViewLocation");
        // An empty search is refused before any place is looked up.
        search.setText("");
        click(add, "btn_submit");
        assertEquals(home.getString(sg.raldavan.users.R.string.please_select_address), ShadowToast.getTextOfLatestToast());
        typeLocation(search, "Atlantis Towe");
        // An unknown name yields no suggestions.
        assertEquals(0, search.getAdapter().getCount());
        typeLocation(search, "Marina Old Pier");
        assertEquals(1, search.getAdapter().getCount());
        // This place is suggested but has no usable details, so saving it is refused.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        settle();
        click(add, "btn_submit");
        assertEquals(home.getString(sg.raldavan.users.R.string.please_select_valid_address), ShadowToast.getTextOfLatestToast());
        // The selection still holds the building from start-up.
        assertEquals("11", MyApplication.SELECTED_BUILDING_ID);
    }

    @Test
    public void bannersCopyACouponAndOpenAPromotionPage() {
        HomeActivity home = home(RAFFLES);
        // The slider's first child holds the banner views: index 1 is the one that carries a
        // coupon code, and index 0 links to a page.
        ViewGroup slider = (ViewGroup) ((ViewGroup) find(current(home).getView(), "homeBannerSlider")).getChildAt(0);
        slider.getChildAt(1).performClick();
        assertEquals("SAVE5", ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Coupon code copied to clipboard.", ShadowToast.getTextOfLatestToast());
        slider.getChildAt(0).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "pages/lunch-deals", page.getStringExtra("staticLink"));
        // Starting WebViewActivity with the captured intent checks that the web view loads that
        // link.
        Activity web = start(WebViewActivity.class, page);
        assertEquals(page.getStringExtra("staticLink"), shadowOf((android.webkit.WebView) view(web, "webView1")).getLastLoadedUrl());
        ViewGroup slider1 = (ViewGroup) ((ViewGroup) find(current(home).getView(), "homeBannerSlider1")).getChildAt(0);
        // The banner at index 1 of the second slider opens the notification fragment in the
        // container.
        slider1.getChildAt(1).performClick();
        settle();
        assertTrue(current(home) instanceof sg.raldavan.users.fragment.NotificationFragment);
    }

    @Test
    public void activeOrderOpensTracking() {
        HomeActivity home = home(RAFFLES);
        ViewPager2 orders = (ViewPager2) find(home.getWindow().getDecorView(), "viewPagerHomeActiveOrders");
        // ViewPager2 keeps its pages in an inner RecyclerView, which must be laid out before it
        // has any page views.
        RecyclerView pages = (RecyclerView) orders.getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 1000);
        assertTrue(texts(pages), texts(pages).contains("Order #WQ501"));
        pages.getChildAt(0).performClick();
        settle();
        TrackOrderBottomSheet track = (TrackOrderBottomSheet) home.getSupportFragmentManager().findFragmentByTag("track_order_bottomsheet");
        // The tracking sheet gets the order's id, 501, as an argument.
        assertEquals("501", track.getArguments().getString("order_id"));
    }

    @Test
    public void rateUsGoesToTheStoreOrToFeedback() throws Exception {
        // The fourth server user is kept as a live object so its rated field can be read at the
        // end.
        Object dana = ((List<?>) store("users")).get(3);    // has a delivered order and has not answered yet
        HomeActivity home = rater();
        // Declining the first prompt brings up a second one, and OK there leads to the feedback
        // screen.
        click(alert(), "btn_cancel");
        click(alert(), "btn_ok");
        assertTrue(current(home) instanceof SubmitFeedback);

        home = rater();
        // Accepting both prompts opens this package's store details page and reports the answer to
        // the server.
        click(alert(), "btn_ok");
        click(alert(), "btn_ok");
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(serverLog().contains("/trackUserRatingPopup"));
        // The server has recorded the rating answer on that user.
        assertEquals(1, dana.getClass().getField("rated").getInt(dana));
    }

    private static HomeActivity rater() {
        // Unlike home, this signs in with the given account and does not grant permissions first.
        location(RAFFLES);
        HomeActivity home = (HomeActivity) signIn("dana@example.com", "secret123");
        settle();
        return home;
    }
}
