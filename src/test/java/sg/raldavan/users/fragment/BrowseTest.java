package sg.raldavan.users.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sg.raldavan.users.AppTest;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.PdfActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.database.AppData;

@Config(qualifiers = "w360dp-h2400dp")
/** J26-J38: browsing food courts, stalls, menus, search, picks, collections, stores, catering and set meals. */
public class BrowseTest extends AppTest {

    @Before
    public void reset() {
        sg.raldavan.users.utils.CommonFunctions.dialog = null;
    }

    /** Signs in, empties the cart and opens the food courts of the building (Home card "Shiok delivery"). */
    private static Activity courts() {
        Activity home = atRafflesPlace();
        post(MyApplication.CLEAR_CART, new CmdFactory(home).clearAllItem());
        tap(home, "cardViewShioakDelivery");
        wait3();
        return home;
    }

    /** Signs in with the device at 1 Raffles Place (building 11). */
    private static Activity atRafflesPlace() {
        grantPermissions();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(1.2846);
            l.setLongitude(103.8512);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(p, l);
            shadowOf(lm).simulateLocation(l);
        }
        Activity home = signIn();
        advance(3000);
        return home;
    }

    /** The screen's texts once they contain the text (waiting up to 10 s of device time). */
    private static String waitFor(Activity a, String text) {
        for (int i = 0; i < 5 && !screen(a).contains(text); i++) wait3();
        return screen(a);
    }

    /** The texts of the screen and of the dialogs showing over it. */
    private static String screen(Activity a) {
        StringBuilder b = new StringBuilder(texts(a.getWindow().getDecorView()));
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) b.append(texts(d.getWindow().getDecorView()));
        return b.toString();
    }

    /** Taps the visible text (or its clickable parent), in the top dialog first, as a user would. */
    private static void tapText(Activity a, String text) {
        waitFor(a, text);
        Dialog d = topDialog();
        if (!(d != null && click(d.getWindow().getDecorView(), text)) && !click(a.getWindow().getDecorView(), text)) throw new AssertionError("no text " + text + " in\n" + screen(a));
        wait3();
    }

    /** Lets the server's answers (and the screens they open) arrive. */
    private static void wait3() {
        advance(2000);
        settle();
    }

    private static boolean click(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            (c.isClickable() ? c : v).performClick();
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps a view by id in the top dialog. */
    private static void tapInDialog(String id) {
        View root = topDialog().getWindow().getDecorView();
        root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName())).performClick();
        wait3();
    }

    private static boolean noticeShown() {
        Dialog top = topDialog();
        return top != null && top.getClass().getName().contains("BottomSheet") || serverLog().contains("lau-pa-sat-notice");
    }

    private static JSONObject cart(Activity a) throws Exception {
        return new JSONObject(post(MyApplication.GET_CART, new CmdFactory(a).getCartData())).getJSONObject("data");
    }

    /** J26-J31: food court, time slot, stall list, menu (tabs, allergens), add-ons, quantity and note, into the cart. */
    @Test
    public void browseAndAddToCart() throws Exception {
        Activity home = courts();
        String s = screen(home);
        assertTrue(s, s.contains("Maxwell Food Centre") && s.contains("Lau Pa Sat") && s.contains("Hawker Picks")
                && s.contains("Wok Hey Express") && !s.contains("Tampines Round Market"));
        tapText(home, "Maxwell Food Centre");
        assertTrue(screen(home).contains("Proceed now"));
        tapInDialog("buttonProceedNow");
        s = waitFor(home, "Zhen Zhen Porridge is closed today.");
        assertTrue(s, s.contains("Tian Tian Chicken Rice") && s.contains("Zhen Zhen Porridge is closed today."));
        tapText(home, "Tian Tian Chicken Rice");
        s = screen(home);
        assertTrue(s, s.contains("TIAN TIAN CHICKEN RICE") && s.contains("Drinks"));
        tapText(home, "Ingredients");
        assertTrue(screen(home).contains("Contains soy and sesame"));
        topDialog().dismiss();
        settle();
        tapText(home, "Steamed Chicken Rice");
        tapText(home, "Large");
        tapText(home, "Braised egg");
        tapInDialog("qty_plus");
        ((TextView) topDialog().getWindow().getDecorView().findViewById(
                home.getResources().getIdentifier("ed_note", "id", home.getPackageName()))).setText("less rice");
        tapInDialog("btn_add_cart");
        assertEquals(2, AppData.getInt(home, "CART_COUNT"));
        JSONObject line = cart(home).getJSONArray("items").getJSONObject(0);
        assertEquals("2", line.getString("item_qty"));
        assertEquals("14.60", line.getString("item_total_with_add_ons"));
        assertEquals("less rice", line.getString("item_notes"));
    }

    /** J28: a closed stall is listed, but opening it only says it is closed; the heart makes the food court a favourite. */
    @Test
    public void closedStall() {
        Activity home = courts();
        tapText(home, "Maxwell Food Centre");
        tapInDialog("buttonProceedNow");
        tapText(home, "Zhen Zhen Porridge");
        assertTrue(screen(home).contains("Zhen Zhen Porridge is closed today."));
        tapInDialog("btn_ok");
        assertTrue(screen(home).contains("Tian Tian Chicken Rice"));
        tap(home, "imageViewFavourite");
        wait3();
        String r = post(MyApplication.STALL_LIST, new CmdFactory(home).createFoodStallList("", "21"));
        assertTrue(r, r.contains("\"is_favorite\":1"));
    }

    /** J27: a slot at another food court asks to reset the cart; yes empties it and shows that court's notice. */
    @Test
    public void cartResetAndNotice() throws Exception {
        Activity home = courts();
        JSONObject r = new JSONObject(post(MyApplication.ADD_TO_CART, new CmdFactory(home).addToCart("1102", "1", "[]", "", "", "")));
        AppData.save(home, "CART_ID", r.getString("cart_id"));
        tapText(home, "Lau Pa Sat");
        tapInDialog("buttonProceedNow");
        assertTrue(screen(home), screen(home).contains("Your cart has items from Maxwell Food Centre. Clear your cart and order from Lau Pa Sat?"));
        tapInDialog("btn_ok");
        for (int i = 0; i < 5 && !noticeShown(); i++) wait3();
        assertTrue(noticeShown());
        assertTrue(post(MyApplication.GET_CART, new CmdFactory(home).getCartData()).contains("Your cart is empty."));
    }

    /** J31 rules: sold out, a required add-on group, a slot no longer open, another stall's cart (asked, then replaced). */
    @Test
    public void addToCartRules() throws Exception {
        Activity home = courts();
        CmdFactory f = new CmdFactory(home);
        String r = post(MyApplication.ADD_TO_CART, f.addToCart("1103", "1", "[]", "", "", ""));
        assertTrue(r, r.contains("Sorry, Chicken Soup is sold out."));
        r = post(MyApplication.ADD_TO_CART, f.addToCart("1101", "1", "[\"803\"]", "", "", ""));
        assertTrue(r, r.contains("Please choose Portion."));
        long past = System.currentTimeMillis() / 1000 - 3600;
        r = post(MyApplication.SAVE_TIME, f.createFoodStallSaveTime("11", "" + past, "21", "", "", "0", "", "", "32", "", "", "", "", "", ""));
        assertTrue(r, r.contains("no longer open"));
        JSONObject ok = new JSONObject(post(MyApplication.ADD_TO_CART, f.addToCart("1102", "1", "[]", "", "", "")));
        AppData.save(home, "CART_ID", ok.getString("cart_id"));
        f = new CmdFactory(home);
        r = post(MyApplication.ADD_TO_CART, f.addToCart("1141", "1", "[]", "", "", ""));
        assertTrue(r, r.contains("\"is_confirm_required\":1"));
        r = post(MyApplication.ADD_TO_CART, f.addToCart("1141", "1", "[]", "", "", "confirm_yes"));
        assertTrue(r, r.contains("\"status\":\"1\""));
        JSONArray items = cart(home).getJSONArray("items");
        assertEquals(1, items.length());
        assertEquals("1141", items.getJSONObject(0).getString("item_id"));
    }

    /** J32 picks and J33 a curated collection; the toolbar button's word follows its art (Back inside, Menu on top-level screens). */
    @Test
    public void picksAndCollections() {
        Activity home = courts();
        TextView toolbarWord = home.findViewById(R.id.txt_menu_icon);
        assertEquals("Menu", toolbarWord.getText().toString());
        tapText(home, "Hawker Picks");
        tapInDialog("buttonProceedNow");
        String s = screen(home);
        assertTrue(s, s.contains("CHICKEN SATAY (10 STICKS)") && s.contains("From: Tian Tian Chicken Rice"));
        assertEquals("Back", toolbarWord.getText().toString());
        tapText(home, "CHICKEN SATAY (10 STICKS)");
        tapText(home, "Peanut sauce");
        tapInDialog("btn_add_cart");
        assertEquals(1, AppData.getInt(home, "CART_COUNT"));
        home.onBackPressed();
        settle();
        assertEquals("Menu", toolbarWord.getText().toString());
        tapText(home, "Michelin-listed stalls");
        s = screen(home);
        assertTrue(s, s.contains("TIAN TIAN CHICKEN RICE") && s.contains("BEST SATAY"));
    }

    /** J35 app-wide search: cuisines, results, and a search with no result; J29 suggestions inside one food court. */
    @Test
    public void search() {
        Activity home = atRafflesPlace();
        tap(home, "et_search");
        wait3();
        assertTrue(screen(home), screen(home).contains("All cuisines") && screen(home).contains("Chinese"));
        String r = post(MyApplication.SEARCH_SUGGESTION_DATA, new CmdFactory(home).searchFilterFragmentCmd("laksa", "", "11"));
        assertTrue(r, r.contains("Sungei Road Laksa"));
        r = post(MyApplication.SEARCH_SUGGESTION_DATA, new CmdFactory(home).searchFilterFragmentCmd("pizza", "", "11"));
        assertTrue(r, r.contains("No stalls or dishes match"));
        r = post(MyApplication.SEARCH_SUGGESTIONS, new CmdFactory(home).searchFragmentForStallCmd("sa", "11", "22"));
        assertTrue(r, r.contains("Best Satay") && !r.contains("Tian Tian"));
    }

    /** J37: the Home "Bulk order" card lists the packages; "menu" opens the PDF, "order now" sends the enquiry. */
    @Test
    public void corporateCatering() {
        Activity home = atRafflesPlace();
        tap(home, "cardViewBulkOrder");
        wait3();
        String s = screen(home);
        assertTrue(s, s.contains("Hawker Buffet A") && s.contains("$450"));
        ((RecyclerView) view(home, "recyclerView")).findViewHolderForAdapterPosition(0).itemView
                .findViewById(home.getResources().getIdentifier("txt_menu", "id", home.getPackageName())).performClick();
        Intent pdf = shadowOf(home).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("document").endsWith("docs/buffet-a.pdf"));
        ((RecyclerView) view(home, "recyclerView")).findViewHolderForAdapterPosition(0).itemView
                .findViewById(home.getResources().getIdentifier("txt_order_now", "id", home.getPackageName())).performClick();
        wait3();
        type(home, "et_name", "Alex Tan");
        type(home, "et_company_name", "Acme Pte Ltd");
        type(home, "et_email", "alex@example.com");
        type(home, "et_phone_no", "91234567");
        type(home, "et_postal_code", "048616");
        type(home, "et_no_of_pax", "30");
        type(home, "et_select_date", "24/12/2026");
        tap(home, "btn_submit");
        wait3();
        assertTrue(serverLog().contains("corporate enquiry from Acme Pte Ltd <alex@example.com>, 30 pax on 24/12/2026"));
    }

    /** J36: the e-store screens (their Home card is hidden by the app), opened as the card would open them. */
    @Test
    public void stores() {
        Activity home = atRafflesPlace();
        Fragment f = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(
                home.getResources().getIdentifier("container", "id", home.getPackageName()));
        ((BaseFragment) f).displayFragment("STORE_FRAGMENT", null);
        wait3();
        String s = screen(home);
        assertTrue(s, s.contains("TIONG BAHRU BAKERY") && s.contains("GOLDEN BAKKWA SHOP"));
        tap(home, "txt_see_all_featured");   // the featured merchants only (EASTSIDE GROCER is not one)
        wait3();
        s = screen(home);
        assertTrue(s, s.contains("Featured") && s.contains("MARINA VIEW BREAD HOUSE") && !s.contains("EASTSIDE GROCER"));
        String r = post(MyApplication.GET_STORE_TOKEN, new CmdFactory(home).createStoreTokenRequest(server.url() + "estore/tiong-bahru-bakery", "app://back"));
        assertTrue(r, r.contains("estore/tiong-bahru-bakery?token="));
    }

    /** J38: the corporate (Rakuten) user's set meals by date; a date whose orders have closed is refused. */
    @Test
    public void rakutenSetMeals() throws Exception {
        Activity home = signInCorporate();
        wait3();
        String s = screen(home);
        assertTrue(s, s.matches("(?s).*(CHICKEN RICE|LAKSA|MEE POK|HOR FUN|SATAY).*") && s.contains("Rice") && s.contains("Noodles"));
        RecyclerView list = (RecyclerView) view(home, "recyclerView");
        assertTrue(s, list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        wait3();
        assertTrue(topDialog() != null);
        String r = post(MyApplication.ADD_TO_CART_RAKUTEN, new CmdFactory(home).canRakutenOrder("2020-01-06"));
        assertTrue(r, r.contains("have closed"));
    }

    /** J29: the stall list's search suggests dishes; a suggestion opens the filter sheet at once, over the open
     *  search sheet; a match opens its stall's menu. */
    @Test
    public void searchInCourt() {
        Activity home = courts();
        tapText(home, "Maxwell Food Centre");
        tapInDialog("buttonProceedNow");
        tap(home, "ed_search");
        wait3();
        ((TextView) topDialog().getWindow().getDecorView().findViewById(
                home.getResources().getIdentifier("ed_search", "id", home.getPackageName()))).setText("chicken");
        wait3();
        String s = screen(home);
        assertTrue(s, s.contains("Roasted chicken rice") && s.contains("Tian tian chicken rice") && !s.contains("Fish porridge"));
        tapText(home, "Steamed chicken rice");
        s = screen(home);
        assertTrue(s, s.contains("STEAMED CHICKEN RICE") && s.contains("$5.00") && serverLog().contains("savePopularKeywords"));
        tapText(home, "Tian Tian Chicken Rice");
        s = screen(home);
        assertTrue(s, s.contains("TIAN TIAN CHICKEN RICE") && s.contains("Poached chicken, fragrant rice, chilli") && topDialog() == null);
    }

    /** J30: a stall's menu: the heart makes the stall a favourite; "change delivery time" moves the cart to another slot. */
    @Test
    public void stallMenu() throws Exception {
        Activity home = courts();
        tapText(home, "Wok Hey Express");
        // The first open day is today, or tomorrow once today's last cut-off has passed; the sheet's second day follows it.
        boolean today = screen(home).contains("Your are ordering for Today");
        assertTrue(screen(home), today || screen(home).contains("Your are ordering for Tomorrow"));
        java.time.LocalDate second = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Singapore")).plusDays(today ? 1 : 2);
        tapInDialog("btn_ok");
        tap(home, "imageViewFavourite");
        wait3();
        String r = post(MyApplication.MENU_LIST, new CmdFactory(home).createMenuList("", "39"));
        assertTrue(r, r.contains("\"is_favorite\":1"));
        tapText(home, "Beef Hor Fun");
        tapInDialog("btn_add_cart");
        tap(home, "delivery_time_layout");
        wait3();
        View day = topDialog().getWindow().getDecorView().findViewById(home.getResources().getIdentifier("radioButtonTomorrow", "id", home.getPackageName()));
        day.setPressed(true);
        day.performClick();
        wait3();
        tapText(home, "12:00 PM-12:30 PM");
        tapInDialog("buttonProceedNow");
        assertEquals(today ? "Tomorrow" : second.format(java.time.format.DateTimeFormatter.ofPattern("EEE, d MMM", java.util.Locale.US)),
                ((TextView) view(home, "txt_delivery_date")).getText().toString());
        assertEquals("12:00 PM-12:30 PM", ((TextView) view(home, "txt_delivery_time")).getText().toString());
        assertEquals(second.toString(), new JSONObject(post(MyApplication.GET_CART, new CmdFactory(home).getCartData())).getString("cart_delivery_date"));
    }
}
