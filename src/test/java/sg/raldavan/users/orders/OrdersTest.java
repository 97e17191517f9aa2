/*
 * Tests drive the My orders screen the way a user would: they open it from the drawer, find an
 * order's row by its number, tap rows and buttons, and read the sheets and alert dialogs that
 * appear. Most tests first place a fresh pending order through Orders.place, so the screen has to
 * load it from the server. openMyOrders sets the shared orders field, and every helper that reads
 * the screen depends on it. So openMyOrders must run before any of those helpers. The tracking
 * test imitates push messages with broadcasts built by broadcast.
 */
package sg.raldavan.users.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sg.raldavan.users.AppTest;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import stubs.server.Orders;

/** J58 my orders, J59 tracking, J60 a finished order's details, J61 cancelling. */
public class OrdersTest extends AppTest {

    /**
     * Set only by openMyOrders; until then screen, row, sheet and broadcast fail with a
     * NullPointerException.
     */
    private OrdersFragmentNew orders;

    /** Signs in and opens My orders from the drawer, as the user does. */
    private OrdersFragmentNew openMyOrders() {
        HomeActivity home = (HomeActivity) signIn();
        ((NavigationView) view(home, "nav_view")).getMenu().performIdentifierAction(R.id.nav_my_orders, 0);
        settle();
        orders = (OrdersFragmentNew) home.getSupportFragmentManager().findFragmentById(R.id.container);
        return orders;
    }

    private String screen() {
        return texts(orders.getView());
    }

    /** The list row of this order number, scrolled into view (loading more pages as the user scrolls). */
    private View row(String orderNo) {
        // Up to five passes. Each pass looks for the order among the loaded items and, when no
        // child row shows it, jumps to the bottom so the list loads its next page. For example,
        // with pages of 5, an order at index 7 is found on the second pass.
        for (int tries = 0; tries < 5; tries++) {
            for (int p = 0; p < orders.arrayList.size(); p++)
                if (orders.arrayList.get(p).order_unique_id.equals(orderNo)) {
                    // Scrolling to the adapter position makes the row a child, but child indexes
                    // are not adapter positions, so the row is then matched by its "#"-prefixed
                    // text.
                    orders.recyclerView.scrollToPosition(p);
                    settle();
                    for (int i = 0; i < orders.recyclerView.getChildCount(); i++)
                        if (texts(orders.recyclerView.getChildAt(i)).contains("#" + orderNo)) return orders.recyclerView.getChildAt(i);
                }
            orders.recyclerView.scrollBy(0, 100000);
            settle();
        }
        // The screen's text goes into the failure message to show what was listed instead.
        throw new AssertionError("no row " + orderNo + " in\n" + screen());
    }

    private void tapRow(String orderNo) {
        row(orderNo).performClick();
        settle();
    }

    private View inRow(String orderNo, int id) {
        return row(orderNo).findViewById(id);
    }

    private <T extends DialogFragment> T sheet(String tag) {
        settle();
        @SuppressWarnings("unchecked")
        T f = (T) orders.getChildFragmentManager().findFragmentByTag(tag);
        return f;
    }

    /** The app's alert dialog: its message, after which OK is tapped. */
    private String answerAlert(boolean yes) {
        Dialog d = topDialog();
        // The text is read before the click, because the click may close the dialog. Despite the
        // comment above, false taps btn_cancel rather than OK.
        String text = texts(d.getWindow().getDecorView());
        d.findViewById(yes ? R.id.btn_ok : R.id.btn_cancel).performClick();
        settle();
        return text;
    }

    /** A new pending order of the seed account, placed now; its id. */
    private static String placeOrder() {
        // The amount 8.5 is what the tracking sheet is expected to show as $8.50.
        return Orders.place(server, "1", "Maxwell Food Centre", 8.5);
    }

    @Test
    public void myOrdersPageOnScrollAndRefreshOnPull() {
        String mine = placeOrder();
        openMyOrders();
        // The first page holds 5 orders while the server reports at least 8, so more remain to
        // load. The order just placed is on that page and the older WQ406 is not.
        assertEquals(5, orders.arrayList.size());
        assertTrue(orders.totalResult >= 8);
        String first = screen();
        assertTrue(first, first.contains("#WQ" + mine) && first.contains("Pending") && first.contains("Cancel within"));
        assertFalse(first.contains("#WQ406"));

        orders.recyclerView.scrollBy(0, 100000);
        settle();
        // One scroll to the bottom loads a second page: with a total of 8 the list holds 8, with
        // 12 it holds 10.
        assertEquals(Math.min(10, orders.totalResult), orders.arrayList.size());

        String id = placeOrder();
        SwipeRefreshLayout pull = orders.getView().findViewById(R.id.swiperefresh);
        try {
            // The private listener is invoked directly, which is the same call a pull gesture ends
            // in. A missing field becomes an IllegalStateException.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(pull)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
        // A refresh goes back to a single page of 5, with the newest order first.
        assertEquals(5, orders.arrayList.size());
        assertEquals(id, orders.arrayList.get(0).id);
    }

    @Test
    public void trackingShowsStepsAndFollowsTheRider() {
        String id = placeOrder();
        openMyOrders();
        tapRow("WQ" + id);
        TrackOrderBottomSheet track = sheet("track_order_bottomsheet");
        String s = texts(track.getView());
        assertTrue(s, s.contains("Order received") && s.contains("Maxwell Food Centre") && s.contains("$8.50"));
        assertEquals(View.GONE, track.cardViewMap.getVisibility());

        // Three steps on the server are expected to bring the order to the rider stage, which
        // shows the map card once the push makes the sheet reload.
        for (int i = 0; i < 3; i++) Orders.advance(server, id);
        pushOrderNotification(id);
        s = texts(track.getView());
        assertTrue(s, s.contains("Rider on the way"));
        assertEquals(View.VISIBLE, track.cardViewMap.getVisibility());
        advance(1000);
        assertTrue(serverLog().contains("GET /milkrun/v1/orders/MR" + id));
        // Splitting with limit -1 gives one part more than the number of requests, so routes > 1
        // means at least one directions request was made.
        int routes = serverLog().split("GET /maps/api/directions/json", -1).length;
        assertTrue(routes > 1);
        // A rider position must trigger one more directions request than were counted before it.
        broadcast("rider_location", "\"order_id\":\"" + id + "\",\"latitude\":\"1.2830\",\"longitude\":\"103.8508\"");
        assertTrue(serverLog().split("GET /maps/api/directions/json", -1).length > routes);
        track.imageViewClose.performClick();
        settle();
    }

    /** What CustomFirebaseMessagingService broadcasts for an order push. */
    private void broadcast(String type, String fields) {
        // setPackage limits delivery to the app's own receivers. For example, order_notification
        // with order id 42 sends the extra {"type":"order_notification","order_id":"42"}.
        Intent i = new Intent(type).setPackage(orders.requireContext().getPackageName());
        i.putExtra("data", "{\"type\":\"" + type + "\"," + fields + "}");
        orders.requireContext().sendBroadcast(i);
        settle();
    }

    private void pushOrderNotification(String orderId) {
        broadcast("order_notification", "\"order_id\":\"" + orderId + "\"");
    }

    @Test
    public void finishedOrderShowsItsDetails() {
        openMyOrders();
        tapRow("WQ401");
        OrderDetailBottomSheet detail = sheet("order_detail_bottomsheet");
        String s = texts(detail.getView());
        assertTrue(s, s.contains("Laksa") && s.contains("Sungei Road Laksa") && s.contains("LUNCH1") && s.contains("$7.00"));
        // A finished order offers neither tracking nor cancelling.
        assertEquals(View.GONE, detail.textViewTrackOrder.getVisibility());
        assertEquals(View.GONE, detail.textViewCancelOrder.getVisibility());
    }

    @Test
    public void cancelAPendingOrder() {
        String id = placeOrder();
        openMyOrders();
        inRow("WQ" + id, R.id.buttonCancel).performClick();
        settle();
        topDialog().onBackPressed();    // backing out of the question once leaves the next one free to show
        settle();
        inRow("WQ" + id, R.id.buttonCancel).performClick();
        settle();
        // Taps OK on the confirmation question, after which a toast, the row's status and the
        // hidden button must all show the cancellation.
        assertTrue(answerAlert(true).contains("Are you sure"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("cancelled"));
        assertTrue(texts(inRow("WQ" + id, R.id.txt_status)).contains("Cancelled"));
        assertEquals(View.GONE, inRow("WQ" + id, R.id.buttonCancel).getVisibility());
    }

    @Test
    public void deliveredOrUnknownOrdersCannotBeCancelledOrTracked() {
        String id = placeOrder();
        openMyOrders();
        // Five steps take the order past delivery, so after confirming, a second alert must report
        // that it was already delivered.
        for (int i = 0; i < 5; i++) Orders.advance(server, id);
        inRow("WQ" + id, R.id.buttonCancel).performClick();
        settle();
        answerAlert(true);
        assertTrue(answerAlert(true).contains("already been delivered"));

        // The sheet is opened directly with an id the server is expected not to know, and it must
        // answer with an error alert.
        TrackOrderBottomSheet track = TrackOrderBottomSheet.newInstance();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("order_id", "999999");
        track.setArguments(args);
        track.show(orders.getChildFragmentManager(), "track_order_bottomsheet");
        settle();
        assertTrue(answerAlert(true).contains("could not find this order"));
    }
}
