// Backend replacement (stubs/server), part of it: my orders (paged), order detail, tracking, cancelling,
// the rider's position (track data and the MilkRun delivery-partner poll) and Google Directions.
// An order in Store.orders (as Checkout places it): id, order_unique_id, user_id, order_status ("placed" counts as
// pending), created_at or placed_at (epoch ms), delivery_date (yyyy-MM-dd), delivery_time (HH:mm or h:mm a),
// food_court_name, address_text, payment_method_text, order_total or total, items [{name|item_name, qty|item_qty,
// price or item_total_with_add_ons, stall_name, notes|item_notes}]; optional delivery_fee, discount, coupon_code,
// fc_lat/fc_long, area_lat/area_long. A live order moves one step along FLOW every server.orderStepSeconds
// (default 300), or at once by advance().
package stubs.server;

import static stubs.server.Server.m;
import static stubs.server.Server.reply;
import static stubs.server.Server.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Orders {
    static final List<String> FLOW = List.of("pending", "accepted", "food_under_preparation", "moved", "nearby", "completed");
    static final Map<String, String> TEXT = Map.of("pending", "Pending", "accepted", "Accepted", "food_under_preparation",
            "Preparing", "moved", "On the way", "nearby", "Nearby", "completed", "Completed", "cancelled", "Cancelled",
            "failed", "Failed", "refunded", "Refunded");
    static final String[][] STEPS = {{"Order placed", "Order received", "The stall has received your order."},
            {"Preparing", "Your food is being prepared", "The hawker is cooking your order."},
            {"On the way", "Rider on the way", "Your rider has picked up your food."},
            {"Nearby", "Rider is nearby", "Your rider is almost at your door."},
            {"Delivered", "Delivered", "Enjoy your meal!"}};
    static final int PAGE = 5;
    static final ZoneId SG = ZoneId.of("Asia/Singapore");

    static long stepMs() {
        return Long.getLong("server.orderStepSeconds", 300) * 1000;
    }

    static void register(Server s) {
        String u = "/apiv36/user/";
        for (JsonElement e : s.store.table("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!o.has("placed_at")) o.addProperty("created_at", System.currentTimeMillis());
            if (str(o, "delivery_date").isEmpty()) o.addProperty("delivery_date", LocalDate.now(SG).toString());
            s.store.orders.add(o);
        }
        s.on(u + "myOrders", q -> myOrders(s, q));
        s.on(u + "orderDetail", q -> withOrder(s, q, o -> reply("1", "", "data", detail(o))));
        s.on(u + "trackOrder", q -> withOrder(s, q, o -> track(s, o)));
        s.on(u + "cancelOrder", q -> withOrder(s, q, Orders::cancel));
        s.on("/milkrun/v1/orders/", q -> milkrun(s, q));
        s.on("/maps/api/directions/json", Orders::directions);
    }

    /** Adds a live order for the user, placed now with status pending; returns its id. For tests and seeds. */
    public static String place(Server s, String userId, String foodCourt, double total) {
        JsonObject o = new JsonObject();
        String id = String.valueOf(s.store.nextId++);
        o.addProperty("id", id);
        o.addProperty("order_unique_id", "WQ" + id);
        o.addProperty("user_id", userId);
        o.addProperty("order_status", "pending");
        o.addProperty("created_at", System.currentTimeMillis());
        java.time.LocalDateTime at = java.time.LocalDateTime.now(SG).plusMinutes(45).withSecond(0).withNano(0);
        o.addProperty("delivery_date", at.toLocalDate().toString());
        o.addProperty("delivery_time", at.toLocalTime().toString());
        o.addProperty("food_court_name", foodCourt);
        o.addProperty("total", total);
        synchronized (s.store) {
            s.store.orders.add(o);
        }
        return id;
    }

    /** Moves a live order one step on at once (as the stall and rider would); returns the new status. */
    public static String advance(Server s, String id) {
        synchronized (s.store) {
            JsonObject o = find(s, id, false);
            int i = FLOW.indexOf(status(o)) + 1;
            if (i <= 0 || i >= FLOW.size()) return str(o, "order_status");
            o.addProperty("order_status", FLOW.get(i));
            o.addProperty("placed_at", System.currentTimeMillis() - i * stepMs());
            o.remove("created_at");
            return FLOW.get(i);
        }
    }

    /** The order's status after the time passed since it was placed. */
    static String status(JsonObject o) {
        String st = str(o, "order_status").equals("placed") ? "pending" : str(o, "order_status");
        int i = FLOW.indexOf(st);
        if (i < 0 || placed(o) == 0) return st;
        long k = (System.currentTimeMillis() - placed(o)) / stepMs();
        st = FLOW.get((int) Math.max(i, Math.min(k, FLOW.size() - 1)));
        o.addProperty("order_status", st);
        return st;
    }

    static long placed(JsonObject o) {
        return o.has("placed_at") ? o.get("placed_at").getAsLong() : o.has("created_at") ? o.get("created_at").getAsLong() : 0;
    }

    /** The first of these fields that is set. */
    static String f(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    static JsonObject find(Server s, String id, boolean isPublic) {
        for (JsonObject o : s.store.orders)
            if (str(o, isPublic ? "order_unique_id" : "id").equalsIgnoreCase(id)) return o;
        return null;
    }

    interface OrderHandler {
        Object handle(JsonObject o);
    }

    static Object withOrder(Server s, Server.Req q, OrderHandler h) {
        Store.User u = s.auth(q);
        if (u == null) return Server.expired();
        JsonObject o = find(s, q.s("orderId"), q.s("isPublicId").equals("1"));
        if (o == null || !u.id.equals(str(o, "user_id"))) return reply("0", "Sorry, we could not find this order.");
        status(o);
        return h.handle(o);
    }

    static double num(JsonObject o, String... k) {
        try {
            return f(o, k).isEmpty() ? 0 : Double.parseDouble(f(o, k).replace("$", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format(Locale.US, "$%.2f", d);
    }

    static double subTotal(JsonObject o) {
        double t = 0;
        for (JsonElement e : items(o)) t += line(e.getAsJsonObject());
        return t;
    }

    static double line(JsonObject it) {
        return it.has("price") ? num(it, "price") * Math.max(1, num(it, "qty", "item_qty")) : num(it, "item_total_with_add_ons", "item_subtotal");
    }

    static JsonArray items(JsonObject o) {
        return o.has("items") ? o.getAsJsonArray("items") : new JsonArray();
    }

    static double total(JsonObject o) {
        return !f(o, "total", "order_total").isEmpty() ? num(o, "total", "order_total") : subTotal(o) + num(o, "delivery_fee") - Math.abs(num(o, "discount"));
    }

    static int qty(JsonObject o) {
        int n = (int) num(o, "total_qty");
        for (JsonElement e : items(o)) n += o.has("total_qty") ? 0 : (int) Math.max(1, num(e.getAsJsonObject(), "qty", "item_qty"));
        return Math.max(n, 1);
    }

    /** The start of the delivery window, HH:mm. */
    static String start(JsonObject o) {
        for (String p : new String[] {"H:mm", "h:mm a"})
            try {
                return LocalTime.parse(str(o, "delivery_time").toUpperCase(Locale.US), DateTimeFormatter.ofPattern(p, Locale.US)).toString();
            } catch (RuntimeException e) {
                // next pattern
            }
        return "12:00";
    }

    static String end(JsonObject o) {
        return LocalTime.parse(start(o)).plusMinutes(30).toString();
    }

    static LocalDate date(JsonObject o) {
        try {
            return LocalDate.parse(str(o, "delivery_date"));
        } catch (RuntimeException e) {
            return LocalDate.now(SG);
        }
    }

    static String dateLabel(JsonObject o) {
        LocalDate d = date(o);
        if (!str(o, "date_label_text").isEmpty()) return str(o, "date_label_text");
        return d.equals(LocalDate.now(SG)) ? "Today" : d.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH));
    }

    /** Cancelling is allowed while the order is pending, until it would move on to the stall. */
    static Map<String, Object> canCancel(JsonObject o) {
        boolean can = status(o).equals("pending") && placed(o) > 0;
        long until = can ? placed(o) + stepMs() : 0;
        return m("canCancel", can ? 1 : 0, "countdown", can ? Math.max(0, (until - System.currentTimeMillis()) / 1000) : 0,
                "orderCancelTime", String.valueOf(stepMs() / 60000),
                "max_cancel_date_time", can ? DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(until).atZone(SG)) : "");
    }

    /** The card of today's active orders on the home screen. */
    static JsonObject card(JsonObject o) {
        JsonObject c = o.deepCopy();
        String st = status(o);
        int i = step(st);
        c.addProperty("order_total", money(total(o)));
        c.addProperty("delivery_time", start(o) + "-" + end(o));
        c.addProperty("status_name", STEPS[i][0]);
        c.addProperty("order_status_text", STEPS[i][1]);
        return c;
    }

    static Object myOrders(Server s, Server.Req q) {
        Store.User u = s.auth(q);
        if (u == null) return Server.expired();
        int page;
        try {
            page = Math.max(0, Integer.parseInt(q.s("page")));
        } catch (NumberFormatException e) {
            page = 0;
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : s.store.orders) if (u.id.equals(str(o, "user_id"))) mine.add(o);
        mine.sort((a, b) -> Long.compare(placed(b), placed(a)));
        if (mine.isEmpty()) return reply("0", "You have not placed any orders yet.");
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : mine.subList(Math.min(page * PAGE, mine.size()), Math.min((page + 1) * PAGE, mine.size()))) {
            String st = status(o);
            rows.add(m("id", str(o, "id"), "order_unique_id", str(o, "order_unique_id"), "order_total", money(total(o)),
                    "total_qty", String.valueOf(qty(o)), "food_court_name", str(o, "food_court_name"),
                    "order_date", date(o).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                    "delivery_time", start(o) + "-" + end(o), "order_status_text", TEXT.getOrDefault(st, f(o, "order_status_text", "order_status")),
                    "order_status", st, "date_label_text", dateLabel(o), "canCancel", canCancel(o)));
        }
        return reply("1", "", "data", rows, "total", mine.size(), "next_page", (page + 1) * PAGE < mine.size() ? page + 1 : 0);
    }

    static Map<String, Object> detail(JsonObject o) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : items(o)) {
            JsonObject it = e.getAsJsonObject();
            double qty = Math.max(1, num(it, "qty", "item_qty"));
            items.add(m("id", str(it, "id"), "name", f(it, "name", "item_name"), "stall_name", str(it, "stall_name"),
                    "notes", f(it, "notes", "item_notes"), "item_qty", String.valueOf((int) qty), "item_price", money(line(it) / qty),
                    "item_image", "", "item_subtotal", money(line(it)), "original_item_subtotal", "0",
                    "current_status", TEXT.getOrDefault(status(o), status(o))));
        }
        Map<String, Object> d = m("id", str(o, "id"), "order_unique_id", str(o, "order_unique_id"), "delivery_type", "whyq_delivery",
                "order_status", status(o), "canCancel", canCancel(o), "building_id", str(o, "building_id"),
                "food_court_id", str(o, "food_court_id"), "total_qty", String.valueOf(qty(o)), "date_label_text", dateLabel(o),
                "order_type", "simple", "extra_discount", "0", "delivery_time", start(o),
                "delivery_date", str(o, "delivery_date"), "time_diff_label", end(o), "original_order_sub_total", "0",
                "order_sub_total", money(subTotal(o)), "total_delivery_fee", money(num(o, "delivery_fee")),
                "total_takeaway_charge", money(0), "order_total", money(total(o)), "address_text", str(o, "address_text"),
                "takeaway_charge_per_item", money(0), "delivery_fee_text_value", "Delivery fee",
                "payment_method_text", f(o, "payment_method_text", "payment_method"), "items", items);
        if (num(o, "discount") != 0) {
            d.put("coupon_discount_amount", "-" + money(Math.abs(num(o, "discount"))));
            d.put("coupon_code", str(o, "coupon_code"));
        }
        return d;
    }

    static int step(String st) {
        return switch (st) {
            case "pending" -> 0;
            case "accepted", "food_under_preparation" -> 1;
            case "moved" -> 2;
            case "nearby" -> 3;
            default -> 4;
        };
    }

    static double coord(JsonObject o, String k, double d) {
        return o.has(k) ? o.get(k).getAsDouble() : d;
    }

    /** Where the rider is: from the food court to the customer while the order is moved or nearby. */
    static double[] rider(JsonObject o) {
        double[] a = {coord(o, "fc_lat", 1.2806), coord(o, "fc_long", 103.8450), coord(o, "area_lat", 1.2846), coord(o, "area_long", 103.8512)};
        int i = FLOW.indexOf(status(o));
        double f = i < 3 ? 0 : i > 4 ? 1 : Math.min(1, (System.currentTimeMillis() - placed(o) - 3 * stepMs()) / (2.0 * stepMs()));
        f = Math.max(f, i == 4 ? 0.5 : 0);
        return new double[] {a[0] + (a[2] - a[0]) * f, a[1] + (a[3] - a[1]) * f, a[0], a[1], a[2], a[3]};
    }

    static Object track(Server s, JsonObject o) {
        String st = status(o);
        int at = step(st);
        List<Object> steps = new ArrayList<>();
        for (int i = 0; i < STEPS.length; i++)
            steps.add(m("name", STEPS[i][0], "order_status_text", STEPS[i][1], "order_status_text_desc", STEPS[i][2],
                    "description", STEPS[i][2], "is_completed", i <= at ? 1 : 0, "icon", ""));
        double[] r = rider(o);
        boolean map = st.equals("moved") || st.equals("nearby");
        String contact = str(s.site().getAsJsonObject("data"), "contact_order_query");
        return reply("1", "", "order_id", str(o, "id"), "order_unique_id", str(o, "order_unique_id"), "order_status", st,
                "order_total", String.format(Locale.US, "%.2f", total(o)), "food_court_name", str(o, "food_court_name"),
                "canCancel", canCancel(o), "expected_delivery_time", start(o), "time_diff_label", end(o),
                "expected_delivery_date", date(o).format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH)),
                "date_label_text", dateLabel(o), "moved_alert_text", "Your rider is on the way and will arrive soon.",
                "ep_left_alert_text", "Your rider is about to arrive. Please be ready to collect your food.",
                "show_map", map, "contact_order_query", contact, "email_order_query", contact, "delivery_text", "", "delivery_location_img_url", str(o, "delivery_location_img_url"), "is_residential", "0", "address_text", str(o, "address_text"),
                "upcoming_order_count", s.store.orders.stream().filter(x -> str(x, "user_id").equals(str(o, "user_id")) && FLOW.subList(0, 5).contains(status(x))).count(),
                "call_order_track", FLOW.subList(0, 5).contains(st) ? 1 : 0, "can_cancel", canCancel(o).get("canCancel"), "can_cancel_countdown", canCancel(o).get("countdown"), "order_type", "simple", "takeaway_pickup_id", 0,
                "orderStatusArray", m("steps", steps, "completed_step_index", at),
                "data", m("latitude", r[0], "longitude", r[1], "fc_lat", r[2], "fc_long", r[3], "area_lat", r[4], "area_long", r[5],
                        "delivery_partner", map ? "milkrun" : "", "milkrun_order_id", "MR" + str(o, "id")));
    }

    static Object cancel(JsonObject o) {
        String st = status(o);
        if (st.equals("completed")) return reply("0", "This order has already been delivered and can't be cancelled.");
        if (st.equals("cancelled")) return reply("0", "This order has already been cancelled.");
        if (!st.equals("pending")) return reply("0", "The stall has already accepted this order, so it can no longer be cancelled.");
        o.addProperty("order_status", "cancelled");
        o.addProperty("cancelled_at", System.currentTimeMillis());
        return reply("1", "Your order has been cancelled. The amount paid will be refunded.");
    }

    /** MilkRun's order API: GET {MILKRUN_API_URL}/{milkrun order id} with X-Api-Key. */
    static Object milkrun(Server s, Server.Req q) {
        String key = str(s.site().getAsJsonObject("data"), "MILKRUN_API_KEY");
        if (!key.equals(q.header("X-Api-Key"))) return m("error", "invalid api key");
        String id = q.path.substring(q.path.lastIndexOf('/') + 1);
        JsonObject o = id.startsWith("MR") ? find(s, id.substring(2), false) : null;
        if (o == null) return m("error", "order not found");
        double[] r = rider(o);
        boolean out = FLOW.indexOf(status(o)) >= 3;
        return m("id", id, "status", status(o), "driver_lat", out ? r[0] : null, "driver_lng", out ? r[1] : null);
    }

    /**
     * The route is built from the two coordinates alone. Origin and destination must each be
     * "lat,lng"; any other form, such as an address or place name, gives INVALID_REQUEST here,
     * whereas Google's Directions service also accepts those. No API key is read or checked,
     * unlike Google, which denies requests without a valid key.
     */
    static Object directions(Server.Req q) {
        double[] a, b;
        try {
            String[] o = q.s("origin").split(","), d = q.s("destination").split(",");
            a = new double[] {Double.parseDouble(o[0]), Double.parseDouble(o[1])};
            b = new double[] {Double.parseDouble(d[0]), Double.parseDouble(d[1])};
        } catch (RuntimeException e) {
            return m("status", "INVALID_REQUEST", "routes", List.of());
        }
        StringBuilder line = new StringBuilder();
        long pLat = 0, pLng = 0;
        // The polyline is a straight line cut into eleven evenly spaced points, not a road route
        // as Google returns. For example, 1.28,103.84 to 1.29,103.85 gives points 0.001 apart in
        // each coordinate.
        for (int i = 0; i <= 10; i++) {
            long lat = Math.round((a[0] + (b[0] - a[0]) * i / 10) * 1e5), lng = Math.round((a[1] + (b[1] - a[1]) * i / 10) * 1e5);
            encode(lat - pLat, line);
            encode(lng - pLng, line);
            pLat = lat;
            pLng = lng;
        }
        // Distance is Server.km's figure times 1.3, and duration assumes 25 km/h, rounded to whole
        // minutes with at least one; Google derives both from the road network. For example, 10 km
        // becomes 13.0 km, and 13 / 25 * 60 = 31.2 rounds to 31 mins. The single route and leg
        // carry only the polyline, distance and duration, without the steps, addresses and bounds
        // that Google's response includes.
        double km = Server.km(a[0], a[1], b[0], b[1]) * 1.3;
        long mins = Math.max(1, Math.round(km / 25 * 60));
        return m("status", "OK", "routes", List.of(m("overview_polyline", m("points", line.toString()),
                "legs", List.of(m("distance", m("text", String.format(Locale.US, "%.1f km", km), "value", Math.round(km * 1000)),
                        "duration", m("text", mins + (mins == 1 ? " min" : " mins"), "value", mins * 60))))));
    }

    /** Google's encoded polyline format, one value. */
    static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
        out.append((char) (v + 63));
    }
}
