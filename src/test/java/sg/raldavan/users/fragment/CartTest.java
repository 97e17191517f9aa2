/*
 * Robolectric tests that drive the cart fragment through its views against the server that
 * AppTest's post reaches. Each test signs in, empties the server cart and seeds it with the same
 * commands the menu screens send: pick a delivery slot with SAVE_TIME, store the returned cart id,
 * then ADD_TO_CART. Only then is the cart opened from the toolbar, so the fragment loads the
 * seeded lines. Views are looked up by resource name at run time, and each click is followed by
 * settle() before anything is asserted. Alerts are answered through the top dialog, and reset()
 * clears the app's static alert before every test.
 */
package sg.raldavan.users.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sg.raldavan.users.AppTest;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.activity.applycoupon.ui.ApplyCouponActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.database.AppData;

/** J39-J49: the cart, from the toolbar cart icon. */
public class CartTest extends AppTest {

    /**
     * Menu item ids sent to ADD_TO_CART: PLAIN is added with an empty add-on list, and WITH_ADDONS
     * with add-on 801, which the add-on tests expect the row to list as Regular.
     */
    static final String PLAIN = "1102", WITH_ADDONS = "1101";    // Tian Tian Chicken Rice, Maxwell Food Centre

    /** The first open delivery slot of Maxwell Food Centre, as the time sheet offers it. */
    private static JSONObject slot(Activity a) throws JSONException {
        // The timing reply carries data.timing as a JSON string inside the JSON body, so it is
        // parsed a second time into an array of days.
        String t = post(MyApplication.FOOD_COURT_TIMING, new CmdFactory(a).getFoodCourtTimingCMD("21", "11", "32", ""));
        JSONArray days = new JSONArray(new JSONObject(t).getJSONObject("data").getString("timing"));
        // Takes the first day's first slot and copies that day's dateText into it as day, so add()
        // finds every SAVE_TIME field in one object; put returns the same object, which is what is
        // returned.
        return days.getJSONObject(0).getJSONArray("timing").getJSONObject(0).put("day", days.getJSONObject(0).getString("dateText"));
    }

    /** Picks the first delivery slot and puts qty of a menu item in the cart, as the menu screens send them. */
    private static String add(Activity a, String menuId, int qty, String addons) {
        try {
            JSONObject t = slot(a);
            // SAVE_TIME with the slot's time, delivery_cycle_id, dcr_id and day answers with a
            // cartId, which is stored in AppData under CART_ID before ADD_TO_CART is built.
            String r = post(MyApplication.SAVE_TIME, new CmdFactory(a).createFoodStallSaveTime("11", t.getString("time"), "21",
                    t.getString("delivery_cycle_id"), "", "", t.getString("dcr_id"), "", "32", t.getString("day"), "", "", "", "", ""));
            AppData.save(a, "CART_ID", new JSONObject(r).getString("cartId"));
        } catch (JSONException e) {
            // A malformed slot or reply fails the test as an unchecked exception, so callers need
            // not declare JSONException.
            throw new IllegalStateException(e);
        }
        // A reply without status 1 fails the test, with the whole reply as the message.
        String r = post(MyApplication.ADD_TO_CART, new CmdFactory(a).addToCart(menuId, String.valueOf(qty), addons, "", "remove", ""));
        assertTrue(r, r.contains("\"status\":\"1\""));
        return r;
    }

    /** A fresh start: no alert left over from an earlier test (the app keeps one in a static) and an empty cart. */
    @Before
    public void reset() {
        sg.raldavan.users.utils.CommonFunctions.dialog = null;
    }

    /**
     * Clearing the server cart right after sign-in means each test sees only the lines it adds
     * itself.
     */
    private static FragmentActivity signInEmpty() {
        FragmentActivity home = (FragmentActivity) signIn();
        post(MyApplication.CLEAR_CART, new CmdFactory(home).clearAllItem());
        return home;
    }

    /** Signs in, fills the cart with qty of the plain item and opens the cart from the toolbar icon. */
    private static CartFragmentNewDesign cart(int qty) {
        FragmentActivity home = signInEmpty();
        add(home, PLAIN, qty, "[]");
        return open(home);
    }

    /**
     * Opens the cart with a tap on the toolbar icon and returns the cart fragment found among the
     * activity's fragments; if the tap added none, the test fails with "no cart".
     */
    private static CartFragmentNewDesign open(FragmentActivity home) {
        tap(home, "cart_layout");
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof CartFragmentNewDesign) return (CartFragmentNewDesign) f;
        throw new AssertionError("no cart");
    }

    private static View find(View root, String id) {
        // Turns an id name such as qty_plus into the app's resource id and searches only under
        // root; getIdentifier gives 0 for an unknown name.
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    private static void click(View root, String id) {
        // Settling after every click lets the listeners' work and server replies land before the
        // caller reads any view.
        find(root, id).performClick();
        settle();
    }

    /** The first cart row. */
    private static View row(CartFragmentNewDesign f) {
        // item_container holds one child per cart line; tests that seed a single line read its
        // first child.
        return ((ViewGroup) find(f.getView(), "item_container")).getChildAt(0);
    }

    private static String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static Dialog dialog() {
        // The topmost open dialog, or null when none is open; the checkout test relies on that
        // null.
        return topDialog();
    }

    /** Answers the open alert with OK. */
    private static void ok() {
        Dialog d = dialog();
        assertNotNull("no dialog", d);
        // The OK button is searched for under the dialog's window, not under the fragment's view.
        click(d.getWindow().getDecorView(), "btn_ok");
    }

    private static boolean shown(View root, String id) {
        return find(root, id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void viewChangeQuantityAndDelete() {
        CartFragmentNewDesign f = cart(2);
        View v = f.getView();
        assertEquals("2x", text(row(f), "txt_item_quantity"));
        // The row price is read as the total for the 2 items. If it showed 6.00, the sub total
        // after plus must contain 6.00 / 2 * 3 = 9.00, formatted to two decimals.
        String price = text(row(f), "txt_price");
        click(row(f), "qty_plus");
        assertEquals("3x", text(row(f), "txt_item_quantity"));
        assertTrue(text(v, "txt_sub_total") + " " + price, text(v, "txt_sub_total").contains(String.format("%.2f",
                Double.parseDouble(price.replaceAll("[^0-9.]", "")) / 2 * 3)));
        // Deleting the only line asks for confirmation; after OK the empty-cart view shows and the
        // stored CART_COUNT is 0.
        click(row(f), "imageViewDeleteItem");
        ok();
        assertTrue(shown(v, "constraintLayoutEmptyCart"));
        assertEquals(0, AppData.getInt(f.getContext(), "CART_COUNT"));
    }

    @Test
    public void quantityTakenToZeroInThePopupDeletesTheLine() {
        CartFragmentNewDesign f = cart(1);
        // The quantity tap opens a PopupWindow rather than a dialog, so it is taken from
        // Robolectric's latest popup; minus at quantity 1 asks to delete the line.
        click(row(f), "txt_item_quantity");
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView(), "qty_minus_dialog");
        ok();
        assertTrue(shown(f.getView(), "constraintLayoutEmptyCart"));
    }

    @Test
    public void emptyCartOffersToOrder() {
        FragmentActivity home = signInEmpty();
        CartFragmentNewDesign f = open(home);
        assertTrue(shown(f.getView(), "constraintLayoutEmptyCart"));
        click(f.getView(), "txt_order_now");
        // Order now must put the home fragment into the activity's container.
        assertTrue(home.getSupportFragmentManager().findFragmentById(find(home.getWindow().getDecorView(), "container").getId()) instanceof HomeFragmentNew);
    }

    @Test
    public void editNote() {
        CartFragmentNewDesign f = cart(1);
        click(row(f), "txt_note");
        // The note dialog's edit1 field is filled and confirmed with OK, and the row's note must
        // then contain the text.
        Dialog d = dialog();
        ((TextView) find(d.getWindow().getDecorView(), "edit1")).setText("No chilli");
        click(d.getWindow().getDecorView(), "btn_ok");
        assertTrue(text(row(f), "txt_note"), text(row(f), "txt_note").contains("No chilli"));
    }

    @Test
    public void couponAppliedRemovedAndRefused() {
        CartFragmentNewDesign f = cart(1);
        View v = f.getView();
        // The grand total before any coupon, which must come back once the coupon is removed.
        String total = text(v, "txt_grand_total");
        // Codes that are unknown, expired, below the minimum spend and valid, each checked against
        // the toast the cart shows after applying it.
        assertEquals("Invalid coupon code.", coupon(f, "NOPE"));
        assertEquals("The coupon OLD5 has expired.", coupon(f, "OLD5"));
        assertEquals("Spend $15.00 or more to use the coupon LUNCH10.", coupon(f, "LUNCH10"));
        assertEquals("Coupon SAVE5 applied.", coupon(f, "SAVE5"));
        assertTrue(shown(v, "cardViewPromoApplied"));
        assertEquals("-$5.00", text(v, "txt_coupon_discount"));
        // Removing the coupon asks for OK, brings back the apply-promo block and restores the
        // earlier total.
        click(v, "imageViewDeletePromo");
        ok();
        assertTrue(shown(v, "constraintLayoutApplyPromo"));
        assertEquals(total, text(v, "txt_grand_total"));
    }

    /** Opens the coupon screen from the cart, types code, applies it and returns the cart's toast. */
    private static String coupon(CartFragmentNewDesign f, String code) {
        FragmentActivity home = f.requireActivity();
        click(f.getView(), "textViewApplyPromo");
        // The cart starts the coupon screen for a result, and Robolectric only records that start,
        // so the intent is taken from the shadow and started here by hand.
        Intent i = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ApplyCouponActivity.class.getName(), i.getComponent().getClassName());
        Activity screen = start(ApplyCouponActivity.class, i);
        String list = texts(screen.getWindow().getDecorView());
        assertTrue(list, list.contains("SAVE5") && list.contains("LUNCH10") && !list.contains("WELCOME3"));
        type(screen, "et_promo_code", code);
        tap(screen, "textViewApplyPromo");
        // The coupon screen's result intent is delivered to the home activity as the result for
        // the recorded intent, so the cart reacts as it would on return.
        shadowOf(home).receiveResult(i, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        settle();
        // Only the latest toast is read, so each call returns the message of its own apply.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cutleryGreetingCardAndContactless() {
        CartFragmentNewDesign f = cart(1);
        View v = f.getView();
        ((CompoundButton) find(v, "switch_cutlery")).setChecked(false);
        ((CompoundButton) find(v, "checkbox_greeting")).setChecked(true);
        ((CompoundButton) find(v, "switchContactLessDelivery")).setChecked(true);
        // Each toggle should reach the server. GET_CART must then carry is_cutlery 0,
        // is_greeting_card 1 and hang_on_door 1, and the no-cutlery label must show.
        settle();
        String c = post(MyApplication.GET_CART, new CmdFactory(f.requireContext()).getCartData());
        assertTrue(c, c.contains("\"is_cutlery\":0") && c.contains("\"is_greeting_card\":1") && c.contains("\"hang_on_door\":1"));
        assertTrue(shown(v, "textViewNoCutlery"));
    }

    @Test
    public void saveAddressWithNickname() {
        CartFragmentNewDesign f = cart(1);
        View v = f.getView();
        ((CompoundButton) find(v, "checkbox_save_address")).setChecked(true);
        // With the checkbox on and no nickname, the save is refused with a toast. With one it
        // saves and hides the checkbox, and a reopened cart shows the nickname in upper case.
        click(v, "txt_save_address");
        assertEquals("Please give a Nickname to this address.", ShadowToast.getTextOfLatestToast());
        ((TextView) find(v, "et_address_title")).setText("Office");
        click(v, "txt_save_address");
        assertEquals("Address saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, find(v, "checkbox_save_address").getVisibility());
        assertEquals("OFFICE", text(open(f.requireActivity()).getView(), "textViewDeliveryPerson"));
    }

    @Test
    public void clearTheCart() {
        CartFragmentNewDesign f = cart(2);
        // The clear-cart animation view takes the click; after OK both the screen and the server
        // cart must be empty.
        click(f.getView(), "animationViewClearCart");
        ok();
        assertTrue(shown(f.getView(), "constraintLayoutEmptyCart"));
        assertTrue(post(MyApplication.GET_CART, new CmdFactory(f.requireContext()).getCartData()).contains("Your cart is empty."));
    }

    @Test
    public void checkoutOpensPaymentAfterTheWeekdayNotice() {
        CartFragmentNewDesign f = cart(1);
        FragmentActivity home = f.requireActivity();
        tap(home, "txt_place_order");
        // Place order may first raise an alert, which is accepted when present; the payment
        // fragment must then be among the activity's fragments.
        if (dialog() != null) click(dialog().getWindow().getDecorView(), "btn_ok");
        boolean payout = false;
        for (Fragment x : home.getSupportFragmentManager().getFragments()) payout |= x instanceof PayoutFragmentNewDesign;
        assertTrue(payout);
    }

    @Test
    public void guestIsAskedToLogInAtCheckout() {
        grantPermissions();
        // A guest skips login on the welcome screen, and the activity it starts is used as home.
        Activity welcome = start(sg.raldavan.users.activity.WelcomeActivityNew.class, new Intent());
        tap(welcome, "txt_skip_login");
        FragmentActivity home = (FragmentActivity) next(welcome);
        add(home, PLAIN, 1, "[]");
        CartFragmentNewDesign f = open(home);
        tap(home, "txt_place_order");
        // For a guest, place order must open the welcome bottom sheet inside the cart fragment.
        assertNotNull(f.getChildFragmentManager().findFragmentByTag("welcome_screen_bottom_sheet"));
    }

    /** All views of a class under root, in layout order. */
    private static <T extends View> java.util.List<T> all(View root, Class<T> c, java.util.List<T> into) {
        // Depth-first with the parent before its children, so index 0 is the first match in layout
        // order; one list is shared through the recursion and returned.
        if (c.isInstance(root)) into.add(c.cast(root));
        if (root instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) all(((ViewGroup) root).getChildAt(k), c, into);
        return into;
    }

    @Test
    public void editAddOnsOfALine() {
        FragmentActivity home = signInEmpty();
        add(home, WITH_ADDONS, 1, "[\"801\"]");
        CartFragmentNewDesign f = open(home);
        assertEquals("Regular", text(row(f), "textViewAddOnOptions"));
        click(row(f), "txt_item_name");
        AdonDialogFragment d = (AdonDialogFragment) f.getChildFragmentManager().findFragmentByTag("popup_bottom_sheet");
        // Clicks the first checkbox in the add-on sheet. After adding, the row lists both add-ons
        // and the line price becomes $5.80.
        all(d.getDialog().getWindow().getDecorView(), android.widget.CheckBox.class, new java.util.ArrayList<>()).get(0).performClick();
        click(d.getDialog().getWindow().getDecorView(), "btn_add_cart");
        assertEquals("Regular, Braised egg", text(row(f), "textViewAddOnOptions"));
        assertEquals("$5.80", text(row(f), "txt_price"));
    }

    @Test
    public void addMoreFromTheUpsellStrip() {
        FragmentActivity home = signInEmpty();
        add(home, WITH_ADDONS, 1, "[\"801\"]");
        CartFragmentNewDesign f = open(home);
        RecyclerView strip = (RecyclerView) find(f.getView(), "recyclerViewAddMoreItems");
        // RecyclerView creates its rows only once measured and laid out, so the strip is given a
        // 1000 by 400 box before its first child is read.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 400);
        // Plus on the first suggested item opens the add-on sheet; adding from it must leave a
        // second line whose name appears in the cart.
        click(strip.getChildAt(0), "qty_plus");
        AdonDialogFragment d = (AdonDialogFragment) f.getChildFragmentManager().findFragmentByTag("popup_bottom_sheet");
        click(d.getDialog().getWindow().getDecorView(), "btn_add_cart");
        assertEquals(2, ((ViewGroup) find(f.getView(), "item_container")).getChildCount());
        assertTrue(texts(f.getView()).contains("Roasted Chicken Rice"));
    }

    @Test
    public void changeTheDeliveryTime() {
        CartFragmentNewDesign f = cart(1);
        // The sheet's second day is the day after the cart's first open day (today, or tomorrow late at night).
        java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("EEE, d MMM", java.util.Locale.US);
        // Finds the cart's shown date among seven days from today in Singapore time and expects
        // the day after it. The loop stops at the first match; if none of the seven days matches,
        // next stays null and the assertion fails showing the date.
        String before = text(f.getView(), "txt_delivery_date"), next = null;
        java.time.LocalDate d = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Singapore"));
        for (int i = 0; i < 7 && next == null; i++, d = d.plusDays(1))
            if (d.format(shown).equals(before)) next = d.plusDays(1).format(shown);
        assertNotNull(before, next);
        // In the time sheet, the second day's radio button and then a time radio button are
        // pressed before proceeding.
        click(f.getView(), "imageViewEditDeliveryDateTime");
        View sheet = dialog().getWindow().getDecorView();
        press(find(sheet, "radioButtonTomorrow"));
        press(find(sheet, "radioButton"));
        click(sheet, "buttonProceedNow");
        assertEquals(next, text(f.getView(), "txt_delivery_date"));
    }

    /** A touch: the time sheet reacts only to pressed buttons. */
    private static void press(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        settle();
    }

    /** Signs in the corporate (Rakuten) account, whose orders are paid by its company (PAYMENT 0). */
    private static FragmentActivity corporate() {
        // Signs in the corporate account and clears its cart before adding one item.
        Activity a = signInCorporate();
        post(MyApplication.CLEAR_CART, new CmdFactory(a).clearAllItem());
        // The item is dated for the next weekday after today; from a Friday, tomorrow is Saturday
        // (6), then Sunday (7), so the loop lands on Monday.
        java.time.LocalDate d = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Singapore")).plusDays(1);
        while (d.getDayOfWeek().getValue() > 5) d = d.plusDays(1);
        // One menu id per weekday, indexed by getValue() - 1: Monday 0 up to Friday 4.
        String[] second = {"1141", "1161", "1141", "1161", "1172"};
        String r = post(MyApplication.ADD_TO_CART, new CmdFactory(a).addToCartRakuten(second[d.getDayOfWeek().getValue() - 1], "1", "[]", "", "", d.toString()));
        assertTrue(r, r.contains("\"status\":\"1\""));
        return (FragmentActivity) a;
    }

    @Test
    public void corporateUserPlacesTheOrderWithoutPaying() {
        FragmentActivity home = corporate();
        CartFragmentNewDesign f = open(home);
        // With no payment due, the total block is hidden and the button reads PLACE ORDER.
        assertEquals(View.GONE, find(f.getView(), "total_price_layout").getVisibility());
        assertEquals("PLACE ORDER", text(f.getView(), "txt_place_order"));
        tap(home, "txt_place_order");
        assertEquals(home.getString(sg.raldavan.users.R.string.your_order_placed_successfully), ShadowToast.getTextOfLatestToast());
        // The started activity must ask for the orders list, and the server cart must be empty
        // afterwards.
        Intent i = shadowOf(home).getNextStartedActivity();
        assertTrue(i.getBooleanExtra("isShowMyOrder", false));
        assertTrue(post(MyApplication.GET_CART, new CmdFactory(home).getCartData()).contains("Your cart is empty."));
    }

    @Test
    public void addAndRemoveAnAlternativeItem() {
        CartFragmentNewDesign f = open(corporate());
        // The alternative-item block stays hidden until an alternative is chosen.
        assertEquals(View.GONE, find(row(f), "constraintLayoutOptionItem").getVisibility());
        click(row(f), "textViewAddAnotherOptionLabel");
        AddOptionalItemBottomSheet sheet = (AddOptionalItemBottomSheet) f.getChildFragmentManager().findFragmentByTag("add_optional_item_bottom_sheet");
        RecyclerView list = (RecyclerView) find(sheet.getView(), "recyclerView");
        list.measure(0, 0);
        // Lays the sheet's list out so its rows exist; the first line of the first row's text is
        // the dish name checked later.
        list.layout(0, 0, 1000, 2000);
        String name = texts(list.getChildAt(0)).split("\n")[0];
        list.getChildAt(0).performClick();    // the stall's dishes (its one dish has no add-ons to choose)
        settle();
        // The add-on sheet is a child of the optional-item sheet, not of the cart fragment.
        AdonDialogFragment d = (AdonDialogFragment) sheet.getChildFragmentManager().findFragmentByTag("popup_bottom_sheet");
        click(d.getDialog().getWindow().getDecorView(), "btn_add_cart");
        assertTrue(shown(row(f), "constraintLayoutOptionItem"));
        assertTrue(name, name.equalsIgnoreCase(text(row(f), "textViewOptionItemName")));
        // Deleting the alternative asks for OK and brings back the add-another label.
        click(row(f), "imageViewDeleteOptionalItem");
        ok();
        assertTrue(shown(row(f), "textViewAddAnotherOptionLabel"));
    }
}
