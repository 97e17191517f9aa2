// Backend replacement (stubs/server): the catalogue and adding to the cart. Food courts
// ("courts": buildings served, delivery slots "HH:mm" with a cut-off in minutes, stalls with menus, add-on
// groups and options), picks, premium tiles, e-stores, corporate packages and Rakuten set meals come from
// data.json; carts are Store.Cart (Cart.java prices and shows them).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;

import static stubs.server.Cart.SG;
import static stubs.server.Server.m;
import static stubs.server.Server.reply;
import static stubs.server.Server.str;

class Catalog {
    final Server s;
    final Store st;
    final Map<String, JsonObject> stalls = new LinkedHashMap<>(), items = new HashMap<>(), courtOf = new HashMap<>();
    final Set<String> favourites = new HashSet<>();          // "user:type:id"
    final Map<String, Integer> keywords = new LinkedHashMap<>();

    Catalog(Server s) {
        this.s = s;
        st = s.store;
        for (JsonElement c : st.table("courts"))
            for (JsonElement x : c.getAsJsonObject().getAsJsonArray("stalls")) add(c.getAsJsonObject(), x.getAsJsonObject());
        for (JsonElement x : st.table("stalls")) add(court(str(x.getAsJsonObject(), "food_court_id")), x.getAsJsonObject());
    }

    /** Indexes a stall and marks it and its items with their stall and food court. */
    void add(JsonObject court, JsonObject stall) {
        if (court == null) return;
        stall.addProperty("food_court_id", str(court, "id"));
        stalls.put(str(stall, "id"), stall);
        courtOf.put(str(stall, "id"), court);
        for (JsonElement e : stall.getAsJsonArray("menu")) {
            JsonObject i = e.getAsJsonObject();
            for (String k : new String[]{"stall_id", "food_court_id", "stall_name", "food_court_name", "cluster_id"})
                i.addProperty(k, k.equals("stall_id") ? str(stall, "id") : k.equals("stall_name") ? str(stall, "name")
                        : k.equals("food_court_name") ? str(court, "name") : str(court, "id"));
            for (String k : new String[]{"addon", "categories", "tags"}) if (!i.has(k)) i.add(k, new JsonArray());
            for (JsonElement g : i.getAsJsonArray("addon"))
                for (JsonElement o : g.getAsJsonObject().getAsJsonArray("options"))
                    if (!o.getAsJsonObject().has("original_option_price")) o.getAsJsonObject().addProperty("original_option_price", "0.00");
            items.put(str(i, "id"), i);
        }
    }

    static void register(Server s) {
        Catalog c = new Catalog(s);
        String f = "/apiv36/feedme/", k = "/apiv36/cart/";
        s.on(f + "quickStallsAndFoodcourt", c::courts);
        s.on(f + "foodcourt_timing", c::timing);
        s.on(f + "saveTime", c::saveTime);
        s.on(f + "stallList", c::stallList);
        s.on(f + "save_user_favorite", c::favourite);
        s.on(f + "menuList", c::menu);
        s.on(f + "search_suggestions", c::suggestions);
        s.on(f + "savePopularKeywords", q -> {
            c.keywords.merge(q.s("keyword").toLowerCase(), 1, Integer::sum);
            return reply("1", "");
        });
        s.on(f + "search_suggestions_data", c::search);
        s.on(f + "whyq_picks", c::picks);
        s.on(f + "tile_data", c::tile);
        s.on(f + "get_eStore_stalls", q -> c.stores(q, true));
        s.on(f + "estore_detail_data", q -> c.stores(q, false));
        s.on("/apiv36/common/estore_token", c::storeToken);
        s.on("/apiv36/common/corporate_order", q -> reply("1", "", "menus", c.site(c.st.table("corporate"))));
        s.on("/apiv36/common/corporate_enquiry", c::enquiry);
        s.on(f + "rakuten", c::rakuten);
        s.on(k + "addItem", c::addItem);
        s.on(k + "saveWhyqPick", c::addItem);
        s.on(k + "rakutenAddItem", q -> c.rakutenOpen(q.s("order_item_date")) ? reply("1", "")
                : m("status", "0", "msg", "Orders for " + q.s("order_item_date") + " have closed.", "message", ""));
    }

    JsonObject court(String id) {
        for (JsonElement e : st.table("courts")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The "{server}" links of a data.json part, made absolute. */
    JsonArray site(JsonArray a) {
        return Server.gson.fromJson(a.toString().replace("{server}", s.url()), JsonArray.class);
    }

    static boolean serves(JsonObject court, String building) {
        for (JsonElement b : court.getAsJsonArray("buildings")) if (b.getAsString().equals(building)) return true;
        return false;
    }

    static boolean on(JsonObject o, String k) {
        return str(o, k).equals("1");
    }

    Store.User user(Server.Req q) {
        return s.auth(q);
    }

    // ---- delivery slots ----

    /** The open slots of a court: up to two days, from today, of slots whose cut-off has not passed. */
    JsonArray slots(JsonObject court) {
        JsonArray days = new JsonArray();
        LocalDateTime now = LocalDateTime.now(SG);
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
        for (int d = 0; d < 7 && days.size() < 2; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            JsonArray t = new JsonArray();
            int n = 0;
            for (JsonElement e : court.getAsJsonArray("slots")) {
                LocalDateTime at = day.atTime(LocalTime.parse(e.getAsString()));
                n++;
                if (!now.plusMinutes(court.get("cutoff").getAsInt()).isBefore(at)) continue;
                String cycle = str(court, "id") + "0" + n;
                JsonObject x = Server.gson.toJsonTree(m("dcr_id", cycle + day.getDayOfYear(), "is_active", "1",
                        "time_label", at.format(hm), "time_diff_label", at.plusMinutes(30).format(hm),
                        "time", at.atZone(SG).toEpochSecond(), "delivery_cycle_id", cycle, "cluster_id", str(court, "id"),
                        "food_court_id", str(court, "id"), "cut_off_time", at.minusMinutes(court.get("cutoff").getAsInt()).format(hm),
                        "is_residential", "0", "timeout", "0")).getAsJsonObject();
                t.add(x);
            }
            if (t.size() > 0) days.add(Server.gson.toJsonTree(m("dayText", d == 0 ? "Today" : d == 1 ? "Tomorrow"
                    : day.format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.US)), "dateText", day.toString(), "timing", t)));
        }
        return days;
    }

    /** True when the time (epoch seconds) is one of the court's open slots. */
    boolean open(JsonObject court, String time) {
        for (JsonElement d : slots(court))
            for (JsonElement t : d.getAsJsonObject().getAsJsonArray("timing"))
                if (str(t.getAsJsonObject(), "time").equals(time)) return true;
        return false;
    }

    String day(String time) {
        if (time.isEmpty()) return "";    // no slot yet (a Rakuten date, or no time picked)
        return LocalDateTime.ofEpochSecond(Long.parseLong(time), 0, SG.getRules().getOffset(java.time.Instant.now())).toLocalDate().toString();
    }

    // ---- food courts and stalls ----

    Map<String, Object> courtRow(JsonObject c) {
        JsonArray t = slots(c);
        String next = t.size() == 0 ? "" : t.get(0).getAsJsonObject().getAsJsonArray("timing").get(0).getAsJsonObject().get("time_label").getAsString();
        return m("id", str(c, "id"), "name", str(c, "name"), "image_path", "", "address", str(c, "address"),
                "time_label", next.isEmpty() ? "No delivery slots" : "Next delivery " + next, "delivery_fee", str(c, "delivery_fee"),
                "delivery_text", "Delivery $" + str(c, "delivery_fee"), "open_for_text", t.size() == 0 ? "Closed" : "",
                "is_disable", t.size() == 0 ? 1 : 0, "timing", t);
    }

    Map<String, Object> stallRow(JsonObject stall, String keyword) {
        JsonObject c = courtOf.get(str(stall, "id"));
        List<Object> meals = new ArrayList<>();
        for (JsonElement e : stall.getAsJsonArray("menu"))
            if (!keyword.isEmpty() && str(e.getAsJsonObject(), "name").toLowerCase().contains(keyword))
                meals.add(m("meal_id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name"),
                        "display_price", str(e.getAsJsonObject(), "display_price"), "image_path", "", "meal_exist", "1"));
        return m("type", "stall", "id", str(stall, "id"), "name", str(stall, "name"), "stall_id", str(stall, "id"),
                "stall_name", str(stall, "name"), "food_court_id", str(c, "id"), "food_court_name", str(c, "name"),
                "image_path", "", "hawker_less", on(c, "hawker_less") ? 1 : 0, "meals", meals, "meal_exist", meals.isEmpty() ? "0" : "1",
                "can_order", on(stall, "closed") ? "0" : "1", "label_txt", on(stall, "closed") ? "Closed today" : "",
                "is_disable", on(stall, "closed") ? 1 : 0, "delivery_fee", str(c, "delivery_fee"), "open_for_text", "", "item_id", "");
    }

    Object courts(Server.Req q) {
        String b = q.s("buildingId");
        List<Object> courts = new ArrayList<>(), popular = new ArrayList<>(), hawkerLess = new ArrayList<>();
        for (JsonElement e : st.table("courts")) {
            JsonObject c = e.getAsJsonObject();
            if (!serves(c, b)) continue;
            if (!on(c, "hidden")) courts.add(courtRow(c));
            if (on(c, "hawker_less")) for (JsonElement x : c.getAsJsonArray("stalls")) hawkerLess.add(stallRow(x.getAsJsonObject(), ""));
            if (c.has("popular")) for (JsonElement p : c.getAsJsonArray("popular")) {
                JsonObject x = stalls.get(p.getAsString());
                popular.add(m("id", str(x, "id"), "name", str(x, "name"), "image_path", "", "description", str(x, "description"),
                        "food_court_name", str(c, "name"), "food_court_id", str(c, "id"), "cuisines", str(x, "cuisine"), "hawker_less", 0));
            }
        }
        if (courts.isEmpty() && hawkerLess.isEmpty()) return reply("1", "", "show_notify_popup", "1");
        List<Object> tiles = new ArrayList<>();
        for (JsonElement e : st.table("tiles")) {
            JsonObject t = e.getAsJsonObject();
            tiles.add(m("id", str(t, "id"), "title", str(t, "title"), "img", "", "type", str(t, "type"), "tag_line", str(t, "tag_line"),
                    "display_type", str(t, "display_type"), "food_court_id", "", "link", ""));
        }
        Map<String, Object> out = reply("1", "", "show_notify_popup", "0", "slides", List.of(), "hawker_less_stalls", hawkerLess,
                "data", m("whyq_tiles", tiles, "popular", popular, "foodcourt", courts.isEmpty() ? "false" : courts, "lunchLabel", ""));
        JsonObject picks = st.data.getAsJsonObject("picks"), first = pickCourts(b).isEmpty() ? null : court(pickCourts(b).get(0));
        if (picks != null && first != null && slots(first).size() > 0)
            out.putAll(m("whyqPicks", "1", "whyqPicks_timing", m("timing", pickSlots(b).toString()), "whyqPicks_name", str(picks, "name"),
                    "whyqPicks_decription", str(picks, "description"), "whyqPicks_promotext", str(picks, "promotext"),
                    "whyqPicks_image", str(picks, "banner").replace("{server}", s.url())));
        return out;
    }

    /** Courts serving the building that have pick items. */
    List<String> pickCourts(String building) {
        List<String> ids = new ArrayList<>();
        for (JsonObject i : items.values()) {
            JsonObject c = court(str(i, "food_court_id"));
            if (on(i, "pick") && serves(c, building) && !ids.contains(str(c, "id"))) ids.add(str(c, "id"));
        }
        return ids;
    }

    /** Picks are delivered on the slots of the first picks court, from all picks courts at once. */
    JsonArray pickSlots(String building) {
        JsonArray days = slots(court(pickCourts(building).get(0)));
        for (JsonElement d : days)
            for (JsonElement t : d.getAsJsonObject().getAsJsonArray("timing")) {
                t.getAsJsonObject().addProperty("cluster_ids", String.join(",", pickCourts(building)));
                t.getAsJsonObject().addProperty("food_court_ids", String.join(",", pickCourts(building)));
            }
        return days;
    }

    Object timing(Server.Req q) {
        JsonObject c = court(q.s("FoodCourtId")), stall = stalls.get(q.s("stallId"));
        if (c == null && stall != null) c = courtOf.get(str(stall, "id"));
        if (c == null) return reply("0", "This food court is not available.");
        if (stall != null && on(stall, "closed")) return reply("1", str(stall, "name") + " is closed today.", "stall_close", "1");
        return reply("1", "", "stall_close", "0", "data", m("timing", slots(c).toString(), "lunchLabel", "", "food_court_id", str(c, "id"),
                "showDeliveryFeeLabel", 0));
    }

    /** The caller's cart (Cart.find), or a new empty one. */
    Store.Cart cart(Store.User u, String cartId, boolean create) {
        Store.Cart c = new Cart(s).find(u, cartId);
        if (c == null && create) {
            c = new Store.Cart();
            c.id = String.valueOf(st.nextId++);
            c.user_id = u == null ? "" : u.id;
            st.carts.put(c.id, c);
        }
        return c;
    }

    Object saveTime(Server.Req q) {
        Store.User u = user(q);
        if (u == null && !q.s("userId").isEmpty()) return Server.expired();
        JsonObject c = court(q.s("foodCourtId")), stall = stalls.get(q.s("stall_id"));
        if (c == null) return reply("0", "This food court is not available.");
        if (stall != null && on(stall, "closed")) return reply("0", str(stall, "name") + " is closed today.");
        if (!open(c, q.s("deliveryTime"))) return reply("0", "This delivery slot is no longer open. Please choose another time.");
        Store.Cart cart = cart(u, q.s("cartId"), true);
        if (!cart.lines.isEmpty() && !cart.court_id.equals(str(c, "id"))) {
            if (!q.s("isConfirm").equals("confirm_yes"))
                return reply("0", "Your cart has items from " + str(court(cart.court_id), "name") + ". Clear your cart and order from "
                        + str(c, "name") + "?", "is_confirm_required", 1);
            cart.lines.clear();
        }
        when(cart, c, q.s("stall_id"), q.s("deliveryTime"), q.s("deliveryCycleId"), q.s("buildingId"));
        boolean notice = !str(c, "disclaimer_image").isEmpty();
        return reply("1", "", "cartId", cart.id, "cart_count", (int) Cart.total(cart)[1], "show_disclaimer_popup", notice ? 1 : 0,
                "disclaimer_image", str(c, "disclaimer_image").replace("{server}", s.url()), "show_disclaimer_btn", notice ? 1 : 0,
                "is_delaying", 0, "delaying_message", "", "delaying_img", "");
    }

    void when(Store.Cart cart, JsonObject court, String stall, String time, String cycle, String building) {
        cart.court_id = str(court, "id");
        cart.stall_id = stall;
        cart.time = time;
        cart.date = day(time);
        cart.cycle_id = cycle;
        if (!building.isEmpty()) cart.building_id = building;
    }

    Object stallList(Server.Req q) {
        JsonObject c = court(q.s("foodcourtId"));
        if (c == null) return reply("0", "This food court is not available.");
        Store.User u = user(q);
        List<Object> rows = new ArrayList<>();
        for (JsonObject x : stalls.values()) {
            if (courtOf.get(str(x, "id")) != c) continue;
            rows.add(m("id", str(x, "id"), "food_court_id", str(c, "id"), "name", str(x, "name"), "description", str(x, "description"),
                    "image_path", "", "can_order", on(x, "closed") ? "0" : "1", "label_txt", on(x, "closed") ? str(x, "name") + " is closed today." : "",
                    "entertain_notes", "1", "cuisines", List.of(m("id", str(x, "cuisine"), "title", str(x, "cuisine")))));
        }
        return reply("1", "", "data", rows, "recommended", List.of(), "fc_detail", m("name", str(c, "name"), "address", str(c, "address"),
                "distance", "", "delivery_fee", str(c, "delivery_fee"), "free_label_text", "", "new_label_text", "", "foodcourt_img", "",
                "display_stall_images", 1, "is_favorite", u != null && favourites.contains(u.id + ":foodcourt:" + str(c, "id")) ? 1 : 0));
    }

    Object favourite(Server.Req q) {
        Store.User u = user(q);
        if (u == null) return Server.expired();
        String key = u.id + ":" + q.s("favorite_type") + ":" + q.s("favorite_id");
        boolean liked = favourites.add(key);
        if (!liked) favourites.remove(key);
        return reply("1", liked ? "Added to your favourites." : "Removed from your favourites.", "is_favorite", liked ? 1 : 0);
    }

    Object menu(Server.Req q) {
        JsonObject stall = stalls.get(q.s("stallId"));
        if (stall == null) return reply("0", "This stall is not available.");
        if (on(stall, "closed")) return reply("0", str(stall, "name") + " is closed today.");
        JsonObject c = courtOf.get(str(stall, "id"));
        Store.User u = user(q);
        List<Object> tabs = new ArrayList<>();
        for (JsonObject x : stalls.values())
            if (x != stall && courtOf.get(str(x, "id")) == c && x.has("tab_id") && !on(x, "closed"))
                tabs.add(m("tab_id", str(x, "tab_id"), "tab_name", str(x, "cuisine"), "stalls", List.of(m("meals", x.getAsJsonArray("menu")))));
        int liked = u != null && favourites.contains(u.id + ":stall:" + str(stall, "id")) ? 1 : 0;
        Map<String, Object> data = m("food_court_id", str(c, "id"), "entertain_notes", "1", "display_stall_images", "0",
                "display_menu_images", 0, "tags", List.of(m("id", str(stall, "cuisine"), "title", str(stall, "cuisine"))),
                "is_favorite", liked, "is_liked", liked, "delivery_time", courtRow(c).get("time_label"),     // the older menu screen reads these two
                "hawker_less", on(c, "hawker_less") ? 1 : 0, "timing", on(c, "hawker_less") ? slots(c) : List.of(),
                "stall_img", "", "stall_name", str(stall, "name"), "food_court_name", str(c, "name"),
                "share_link", s.url() + "stall/" + str(stall, "id"), "discount_text", "", "review_link", "");
        return reply("1", "", "show_search", 0, "stall_data", data, "item_not_available_action",
                List.of(m("title", "Remove it from my order"), m("title", "Call me")), "text_below_notes", "", "first_tab", "Menu",
                "stall_addon_msg", "", "show_addon_overlay", false, "data", stall.getAsJsonArray("menu"), "addon_stalls", tabs);
    }

    // ---- adding to the cart ----

    /** The chosen options of an item as cart lines keep them, or an error message (String). */
    Object options(JsonObject item, JsonElement ids) {
        List<String> want = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) want.add(e.getAsString());
        JsonArray out = new JsonArray();
        for (JsonElement g : item.getAsJsonArray("addon")) {
            JsonObject group = g.getAsJsonObject();
            int n = 0;
            for (JsonElement o : group.getAsJsonArray("options")) {
                JsonObject opt = o.getAsJsonObject();
                if (!want.remove(str(opt, "id"))) continue;
                n++;
                out.add(Server.gson.toJsonTree(m("addon_id", str(group, "id"), "option_id", str(opt, "id"),
                        "name", str(opt, "option_title"), "price", Cart.num(opt, "option_price"))));
            }
            if (on(group, "is_required") && n == 0) return "Please choose " + str(group, "name") + ".";
            if (n > Math.max(1, (int) Cart.num(group, "max_quantity"))) return "Choose at most " + str(group, "max_quantity") + " for " + str(group, "name") + ".";
        }
        return want.isEmpty() ? out : "This option is no longer available.";
    }

    /** ADD_TO_CART (also an edit with cartUpdate 1, a hawker-less stall with its delivery slot, a Rakuten
     *  date with order_item_date) and ADD_TO_CART_WHYQ_PICKS. A cart holds one food court; adding from
     *  another is answered with is_confirm_required, and confirmed by isConfirm ("confirm_yes" or "1"). */
    Object addItem(Server.Req q) {
        Store.User u = user(q);
        if (u == null && !q.s("userId").isEmpty()) return Server.expired();
        JsonObject item = items.get(q.s("menuId"));
        if (item == null) return reply("0", "This item is no longer available.");
        JsonObject stall = stalls.get(str(item, "stall_id")), c = courtOf.get(str(stall, "id"));
        if (on(stall, "closed")) return reply("0", str(stall, "name") + " is closed today.");
        if (on(item, "sold_out")) return reply("0", "Sorry, " + str(item, "name") + " is sold out.");
        int qty;
        try {
            qty = Integer.parseInt(q.s("qty"));
        } catch (NumberFormatException e) {
            qty = 0;
        }
        if (qty < 1) return reply("0", "Please choose a quantity.");
        Object opts = options(item, q.r.get("addons"));
        if (opts instanceof String) return reply("0", (String) opts);
        boolean picks = q.r.has("clusterId"), slot = picks || q.s("hawker_less").equals("1");
        String time = q.s("deliveryTime"), date = q.s("order_item_date");
        if (slot && !(picks ? pickSlots(q.s("buildingId")).toString().contains("\"time\":" + time + ",") : open(c, time)))
            return reply("0", "This delivery slot is no longer open. Please choose another time.");
        if (!date.isEmpty() && !rakutenOpen(date)) return reply("0", "Orders for " + date + " have closed.");
        Store.Cart cart = cart(u, q.s("cartId"), true);
        if (q.s("cartUpdate").equals("1") && !q.s("cartItemId").isEmpty()) {    // the cart's upsell strip sends no line: a plain add
            Store.Line l = Cart.line(cart, q.s("cartItemId"));
            if (l == null) return reply("0", "This item is no longer in your cart.");
            fill(l, item, qty, (JsonArray) opts, q.s("notes"));
            return added(cart, l, "Your cart has been updated.");
        }
        boolean other = !cart.lines.isEmpty() && date.isEmpty() && (picks ? !str(cart.extra, "picks").equals("1")
                : !cart.court_id.equals(str(c, "id")) || slot && !cart.time.equals(time) || str(cart.extra, "picks").equals("1"));
        if (other) {
            if (!Set.of("confirm_yes", "1").contains(q.s("isConfirm"))) {
                return reply("0", "Your cart has items from another stall or delivery time. Replace them with " + str(item, "name") + "?",
                        "is_confirm_required", 1);
            }
            cart.lines.clear();
            cart.extra.remove("picks");
        }
        if (cart.lines.isEmpty() && !picks || slot) when(cart, c, str(stall, "id"), slot ? time : cart.time, q.s("deliveryCycleId"), q.s("buildingId"));
        if (cart.time.isEmpty()) cart.date = date.isEmpty() ? cart.date : date;
        if (picks) cart.extra.addProperty("picks", "1");
        Store.Line l = null;
        for (Store.Line x : cart.lines)
            if (x.menu_id.equals(str(item, "id")) && x.addons.equals(opts) && x.note.equals(q.s("notes")) && x.order_date.equals(date)) l = x;
        if (l == null) {
            l = new Store.Line();
            l.id = String.valueOf(st.nextId++);
            l.order_date = date;
            cart.lines.add(l);
        } else qty += l.qty;
        fill(l, item, qty, (JsonArray) opts, q.s("notes"));
        return added(cart, l, str(item, "name") + " has been added to your cart.");
    }

    static void fill(Store.Line l, JsonObject item, int qty, JsonArray opts, String note) {
        l.menu_id = str(item, "id");
        l.stall_id = str(item, "stall_id");
        l.name = str(item, "name");
        l.qty = qty;
        l.note = note;
        l.addons = opts;
        l.unit = Cart.num(item, "display_price");
        for (JsonElement o : opts) l.unit += o.getAsJsonObject().get("price").getAsDouble();
    }

    Map<String, Object> added(Store.Cart cart, Store.Line l, String message) {
        Map<String, Object> out = new Cart(s).view(cart, st.byId(cart.user_id), message);    // the cart screen re-renders from it
        out.putAll(m("cart_item_id", l.id, "show_optional_item_popup", 0));
        return out;
    }

    // ---- search ----

    /** Visible stalls for the building (and food court, when given) matching the keyword. */
    List<Object> find(String building, String court, String keyword) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject x : stalls.values()) {
            JsonObject c = courtOf.get(str(x, "id"));
            if (!serves(c, building) || !court.isEmpty() && !court.equals(str(c, "id")) || on(c, "hidden") && !on(c, "hawker_less")) continue;
            Map<String, Object> row = stallRow(x, keyword);
            String text = (str(x, "name") + " " + str(x, "cuisine") + " " + x.get("tags")).toLowerCase();
            if (keyword.isEmpty() || text.contains(keyword) || row.get("meal_exist").equals("1")) rows.add(row);
        }
        return rows;
    }

    Object suggestions(Server.Req q) {
        String k = q.s("keyword").toLowerCase();
        List<Object> popular = new ArrayList<>(), cuisines = new ArrayList<>(), names = new ArrayList<>();
        keywords.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(5).forEach(e -> popular.add(m("name", e.getKey())));
        for (Object o : find(q.s("building_id"), q.s("food_court_id"), "")) {
            Map<?, ?> r = (Map<?, ?>) o;
            JsonObject x = stalls.get((String) r.get("id"));
            if (cuisines.stream().noneMatch(e -> ((Map<?, ?>) e).get("id").equals(str(x, "cuisine"))))
                cuisines.add(m("id", str(x, "cuisine"), "name", str(x, "cuisine"), "type", "cuisine"));
            for (JsonElement e : x.getAsJsonArray("menu")) names.add(str(e.getAsJsonObject(), "name"));
            names.add(str(x, "name"));
        }
        List<Object> sugg = new ArrayList<>();
        for (Object n : names) if (!k.isEmpty() && ((String) n).toLowerCase().contains(k)) sugg.add(m("name", n));
        return reply("1", "", "data", k.isEmpty() ? m("popular_keywords", popular, "cuisines", cuisines)
                : m("popular_keywords", popular, "suggestions", sugg));
    }

    Object search(Server.Req q) {
        String k = q.s("keyword").toLowerCase();
        List<Object> rows = find(q.s("building_id"), q.s("food_court_id"), k);
        if (rows.isEmpty()) return reply("0", "No stalls or dishes match \"" + q.s("keyword") + "\".");
        return reply("1", "", "data", m("suggestions", rows));
    }

    // ---- picks, tiles, stores, corporate, Rakuten ----

    Object picks(Server.Req q) {
        List<Object> list = new ArrayList<>();
        List<String> courts = List.of(q.s("food_court_ids").split(","));
        for (JsonObject i : items.values())
            if (on(i, "pick") && courts.contains(str(i, "food_court_id"))) {
                JsonObject x = i.deepCopy();
                x.addProperty("cluster_cycle_id", "");
                list.add(x);
            }
        JsonObject p = st.data.getAsJsonObject("picks");
        if (list.isEmpty()) return reply("0", "No picks for this delivery time.");
        return reply("1", "", "whyq_picks", list, "item_not_available_action", List.of(m("title", "Remove it from my order")),
                "text_below_notes", "", "banner_detail", m("image", str(p, "banner").replace("{server}", s.url()), "title", str(p, "promotext")));
    }

    Object tile(Server.Req q) {
        JsonObject t = null;
        for (JsonElement e : st.table("tiles")) if (str(e.getAsJsonObject(), "id").equals(q.s("tag_id"))) t = e.getAsJsonObject();
        if (t == null) return reply("0", "This collection has ended.");
        String b = q.s("building_id");
        List<Object> results = new ArrayList<>(), courts = new ArrayList<>();
        if (t.has("stalls")) for (JsonElement e : t.getAsJsonArray("stalls")) {
            JsonObject x = stalls.get(e.getAsString()), c = courtOf.get(e.getAsString());
            if (serves(c, b)) results.add(m("food_court_id", str(c, "id"), "stall_id", str(x, "id"), "image_path", "",
                    "fs_name", str(x, "name"), "fc_name", str(c, "name"), "address", str(c, "address")));
        }
        if (t.has("courts")) for (JsonElement e : t.getAsJsonArray("courts"))
            if (serves(court(e.getAsString()), b)) courts.add(courtRow(court(e.getAsString())));
        if (results.isEmpty() && courts.isEmpty()) return reply("0", "Nothing in this collection delivers to your building yet.");
        return reply("1", "", "data", m("results", results, "foodcourt", courts, "banner_img", "", "tag_line", str(t, "tag_line")));
    }

    /** The store home (get_eStore_stalls): every merchant, the nearest to the delivery building, the featured ones
     *  and the store tiles; See all (estore_detail_data) answers by its type: nearby, featured, a tile's merchants. */
    Object stores(Server.Req q, boolean home) {
        JsonObject d = st.data.getAsJsonObject("stores");
        String query = q.s("query").toLowerCase(), cat = q.s("category_id"), type = home ? "" : q.s("type");
        JsonArray tiles = site(d.getAsJsonArray("tiles"));
        List<JsonObject> all = new ArrayList<>(), near = new ArrayList<>();
        for (JsonElement e : site(d.getAsJsonArray("merchants"))) all.add(e.getAsJsonObject());
        JsonObject b = Home.building(st, q.s("building_id"));
        if (b != null) {
            ToDoubleFunction<JsonObject> km = x -> Server.km(b.get("lat").getAsDouble(), b.get("lng").getAsDouble(),
                    x.get("lat").getAsDouble(), x.get("lng").getAsDouble());
            for (JsonObject x : all) if (x.has("lat") && km.applyAsDouble(x) <= d.get("nearby_km").getAsDouble()) near.add(x);
            near.sort(Comparator.comparingDouble(km));
        }
        Set<String> tile = new HashSet<>();
        for (JsonElement t : tiles)
            if (List.of(q.s("search_ids").split(",")).contains(str(t.getAsJsonObject(), "id")))
                for (JsonElement e : t.getAsJsonObject().getAsJsonArray("merchants")) tile.add(e.getAsString());
        List<Object> list = new ArrayList<>(), nearest = new ArrayList<>(), featured = new ArrayList<>(), tileRows = new ArrayList<>();
        for (JsonObject x : type.equals("nearby") ? near : all) {
            if (!str(x, "name").toLowerCase().contains(query) || !cat.isEmpty() && !cat.equals(str(x, "category"))) continue;
            if (type.equals("featured") && !on(x, "featured") || !q.s("search_ids").isEmpty() && !tile.contains(str(x, "id"))) continue;
            list.add(storeRow(x));
        }
        if (list.isEmpty()) return reply("0", "No stores found.");
        Map<String, Object> data = m("dbdata", list, "categories", d.getAsJsonArray("categories"), "total", String.valueOf(list.size()));
        if (!home) return reply("1", "", "data", data);
        for (JsonObject x : near) nearest.add(storeRow(x));
        for (JsonObject x : all) if (on(x, "featured")) featured.add(storeRow(x));
        for (JsonElement e : tiles) {
            JsonObject t = e.getAsJsonObject();
            tileRows.add(m("id", str(t, "id"), "title", str(t, "title"), "img", str(t, "img"), "type", str(t, "type"),
                    "tag_line", str(t, "tag_line"), "display_type", str(t, "display_type"), "link", str(t, "link")));
        }
        data.putAll(m("nearest", nearest, "featured", featured, "whyq_tiles", tileRows));
        return reply("1", "", "data", data);
    }

    /** A store as the app reads it (StoreModel): in-app stalls open their menu, the others their web store. */
    static Map<String, Object> storeRow(JsonObject x) {
        boolean inApp = x.has("stall_id");
        return m("id", inApp ? str(x, "stall_id") : str(x, "id"), "food_court_id", str(x, "food_court_id"), "name", str(x, "name"),
                "address", str(x, "address"), "stall_img_url", "", "stall_main_url", str(x, "url"), "stall_url", str(x, "url"), "is_shiok", inApp ? 1 : 0);
    }

    Object storeToken(Server.Req q) {
        String url = q.s("stall_url");
        if (url.isEmpty()) return reply("0", "This store is not available.");
        Store.User u = user(q);
        String token = u == null ? "guest" : st.token(u);
        return reply("1", "", "data", m("returnUrl", url + "?token=" + token + "&return_url=" + q.s("return_url")));
    }

    Object enquiry(Server.Req q) {
        for (String k : new String[]{"name", "company_name", "email", "phone_number", "no_of_pax"})
            if (q.s(k).isEmpty()) return reply("0", "Please fill in " + k.replace('_', ' ') + ".");
        if (!q.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply("0", "Please enter a valid email address.");
        System.out.println("[server] corporate enquiry from " + q.s("company_name") + " <" + q.s("email") + ">, " + q.s("no_of_pax") + " pax"
                + (q.s("date").isEmpty() ? "" : " on " + q.s("date")));
        return reply("1", "Thank you! Our catering team will contact you within one working day.");
    }

    boolean rakutenOpen(String date) {
        LocalDate d;
        try {
            d = LocalDate.parse(date);
        } catch (RuntimeException e) {
            return false;
        }
        LocalDateTime now = LocalDateTime.now(SG);
        return d.isAfter(now.toLocalDate()) || d.equals(now.toLocalDate())
                && now.toLocalTime().isBefore(LocalTime.parse(str(st.data.getAsJsonObject("rakuten"), "order_before")));
    }

    Object rakuten(Server.Req q) {
        Store.User u = user(q);
        if (u == null) return Server.expired();
        JsonObject r = st.data.getAsJsonObject("rakuten");
        List<String> cats = new ArrayList<>();   // category_ids: JSON array text of category ids, "[]" = all
        for (String c : q.s("category_ids").replaceAll("[\\[\\]\" ]", "").split(",")) if (!c.isEmpty()) cats.add(c);
        List<String> dates = new ArrayList<>(), inOrder = new ArrayList<>();
        List<Object> messages = new ArrayList<>();
        Map<String, Object> meals = new LinkedHashMap<>();
        Store.Cart cart = cart(u, q.s("cartId"), false);
        for (LocalDate d = LocalDate.now(SG); dates.size() < 5; d = d.plusDays(1)) {
            JsonArray day = r.getAsJsonObject("meals").getAsJsonArray(String.valueOf(d.getDayOfWeek().getValue()));
            if (day == null || !rakutenOpen(d.toString())) continue;
            List<Object> list = new ArrayList<>();
            for (JsonElement e : day)
                if (cats.isEmpty() || cats.contains(e.getAsJsonArray().get(1).getAsString())) list.add(items.get(e.getAsJsonArray().get(0).getAsString()));
            dates.add(d.toString());
            meals.put(d.toString(), list);
            messages.add(m("reminder_message", d.equals(LocalDate.now(SG)) ? "Order by " + str(r, "order_before") + " for today's lunch." : ""));
            if (cart != null) for (Store.Line l : cart.lines) if (l.order_date.equals(d.toString()) && !inOrder.contains(l.order_date)) inOrder.add(l.order_date);
        }
        return reply("1", "", "dates", dates, "datesInOrder", inOrder, "messageData", messages, "mealData", meals,
                "db_array_category", r.getAsJsonArray("categories"), "entertain_notes", 1);
    }
}
