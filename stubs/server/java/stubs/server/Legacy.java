// Backend replacement (stubs/server): the endpoints only the other-version screens call (old sign-up, rewards,
// old orders and rider map, hawker directory, search, marketplace, Food Folks, breakfast, bulk orders, wallet top-up,
// old help, building/unit/cart settings), answering with the fields their parsers read. Seed: data.json "legacy".
package stubs.server;

import static stubs.server.Server.m;
import static stubs.server.Server.reply;
import static stubs.server.Server.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Legacy {

    static void register(Server s) {
        JsonObject seed = s.store.data.getAsJsonObject("legacy");
        Map<String, Integer> points = new HashMap<>();              // user id -> reward points
        Map<String, List<Map<String, Object>>> history = new HashMap<>(), mine = new HashMap<>();
        orders(s);
        others(s, seed);
        catalog(s);
        String u = "/apiv36/user/", r = "/apiv36/rewards/";
        s.on(u + "signUp", q -> {
            String phone = q.s("phoneNumber"), email = q.s("userEmail");
            boolean byEmail = email.toLowerCase().endsWith("@rajahtann.com");
            String err = q.s("firstName").isEmpty() ? "Please enter your name." : s.taken(null, byEmail ? "" : phone, email);
            if (err == null && !byEmail && phone.isEmpty()) err = "Please enter a valid mobile number.";
            if (err == null && q.s("userPassword").length() < 6) err = "Password must be at least 6 characters.";
            Store.User x = err == null ? s.store.newUser() : null;
            if (x != null && (err = s.store.applyReferral(x, q.s("referralCode"))) != null) s.store.users.remove(x);
            if (err != null) return reply("0", err);
            x.first_name = q.s("firstName");
            x.email = email;
            x.phone = byEmail ? "" : phone;
            x.password = q.s("userPassword");
            s.store.otp(byEmail ? email : phone);
            return reply("1", "Please verify your account with the OTP we sent.", "data",
                    m("user_id", x.id, "accessToken", s.store.token(x), "phone_number", x.phone));
        });
        // Rewards: points are earned per user (seeded), spent by redeeming a reward of the catalogue.
        s.on(r + "rewardsHome", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("rewards")) list.add(reward(e.getAsJsonObject(), mine.get(x.id)));
            return reply("1", "", "current_points_count", pts(points, seed, x), "current_rewards_count", active(mine.get(x.id)),
                    "current_tier_detail", tier(seed, pts(points, seed, x)), "points_expire_text", seed.get("points_expire_text").getAsString(), "data", list);
        });
        s.on(r + "myPointDetails", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            int p = pts(points, seed, x);
            Object t = tier(seed, p);
            List<Object> latest = new ArrayList<>();
            for (Map<String, Object> w : mine.getOrDefault(x.id, List.of())) latest.add(w);
            return reply("1", "", "current_points", String.valueOf(p), "next_tier_text", t instanceof Map ? ((Map<?, ?>) t).get("next_tier_text") : "",
                    "points_expire_text", seed.get("points_expire_text").getAsString(), "points_sub_text", "Earn 1 point for every $1 spent.",
                    "tier_benefit_link", s.url() + "pages/tier-benefits", "current_tier_detail", t, "data", latest);
        });
        s.on(r + "myPointsHistory", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            List<Object> list = new ArrayList<>();
            String want = q.s("type").equals("used") ? "debit" : "credit";
            for (Map<String, Object> h : hist(history, seed, x)) if (want.equals(h.get("type"))) list.add(h);
            return list.isEmpty() ? reply("0", "No points history yet.") : reply("1", "", "data", list);
        });
        s.on(r + "myRewards", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> w : mine.getOrDefault(x.id, List.of()))
                if (q.s("type").equals("past") != "active".equals(w.get("status"))) list.add(w);
            return list.isEmpty() ? reply("0", "You have no rewards here yet.") : reply("1", "", "data", list);
        });
        s.on(r + "rewardDetail", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            JsonObject w = find(seed, q.s("reward_id"));
            if (w == null) return reply("0", "Reward not found.");
            Map<String, Object> d = reward(w, mine.get(x.id));
            d.put("description", str(w, "description"));
            d.put("terms_conditions", str(w, "terms_conditions"));
            return reply("1", "", "current_points", String.valueOf(pts(points, seed, x)), "data", d);
        });
        s.on(r + "redeemReward", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            JsonObject w = find(seed, q.s("reward_id"));
            if (w == null) return reply("0", "Reward not found.");
            int p = pts(points, seed, x), cost = w.get("points").getAsInt();
            if (p < cost) return reply("0", "You do not have enough points for this reward.");
            points.put(x.id, p - cost);
            hist(history, seed, x).add(0, m("type", "debit", "points", String.valueOf(cost), "description", "Redeemed " + str(w, "name"),
                    "created_at", LocalDate.now(Orders.SG).toString()));
            String code = "RW" + x.id + str(w, "id") + (100 + mine.getOrDefault(x.id, List.of()).size());
            mine.computeIfAbsent(x.id, k -> new ArrayList<>()).add(0, m("id", str(w, "id"), "name", str(w, "name"), "status", "active",
                    "expire_date", str(w, "expire_date"), "reward_img", str(w, "reward_img"), "discount", str(w, "discount")));
            return reply("1", "Reward redeemed!", "unique_id", code, "voucher_code", code, "expire_date", str(w, "expire_date"),
                    "terms_conditions", str(w, "terms_conditions"), "used_points", String.valueOf(cost),
                    "remaining_points", String.valueOf(p - cost), "title", str(w, "discount"));
        });
    }

    /** Bulk-order contacts, old help pages, wallet top-up, building and unit updates, old cart settings. */
    static void others(Server s, JsonObject seed) {
        String c = "/apiv36/common/", f = "/apiv36/feedme/", k = "/apiv36/cart/";
        s.on(c + "bulkOrders", q -> {
            JsonObject d = s.site().getAsJsonObject("data");
            return reply("1", "", "contact_order_query", str(d, "contact_order_query"), "email_order_query", str(d, "email_order_query"));
        });
        s.on(c + "faq", q -> reply("1", "", "data", seed.get("faq")));
        s.on(c + "staticPages", q -> reply("1", "", "data", seed.get("static_pages")));
        // Top-up: a new card comes as a card stand-in token; saved cards are charged by the same
        // gateway, which (as a billing stand-in) approves no charge.
        s.on("/apiv36/user/addWallet", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            double amount;
            try {
                amount = Double.parseDouble(q.s("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) return reply("0", "Please choose an amount to top up.");
            if (q.s("stripeToken").isEmpty() && q.s("cardId").isEmpty()) return reply("0", "Please select card or add new card");
            return reply("0", "Your card was declined.");
        });
        s.on(f + "updateBuilding", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            JsonObject b = null;
            for (JsonElement e : s.store.table("buildings")) if (str(e.getAsJsonObject(), "id").equals(q.s("buildingId"))) b = e.getAsJsonObject();
            if (b == null) return reply("0", "Sorry, we do not deliver to this building yet.");
            boolean other = s.store.carts.values().stream().anyMatch(t -> x.id.equals(t.user_id) && !t.lines.isEmpty() && !t.building_id.equals(q.s("buildingId")));
            x.building_id = str(b, "id");
            x.building_label = q.s("label").isEmpty() ? str(b, "label") : q.s("label");
            return reply("1", "Delivery location updated.", "data", m("cartFlag", other, "cartMsg",
                    "Your cart has items for another delivery location. Changing the location will clear your cart."));
        });
        s.on(f + "updateUnitNo", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            if (q.s("unit_no").isEmpty()) return reply("0", "Please enter your unit number.");
            for (Store.Cart t : s.store.carts.values())
                if (x.id.equals(t.user_id)) for (String key : new String[] {"unit_no", "floor_no", "block_no", "additional_details"}) t.extra.addProperty(key, q.s(key));
            return reply("1", "Unit number saved.");
        });
        s.on(k + "updateNoOfPax", q -> cartSetting(s, q, "no_of_pax", q.s("no_of_pax").matches("[1-9]\\d{0,2}")));
        s.on(k + "saveDeliveryTypeMarketplace", q -> cartSetting(s, q, "delivery_type", !q.s("delivery_type").isEmpty()));
    }

    static Object cartSetting(Server s, Server.Req q, String key, boolean ok) {
        Store.User x = s.auth(q);
        if (x == null) return Server.expired();
        Store.Cart t = s.store.carts.get(q.s("cartId"));
        if (t == null || !x.id.equals(t.user_id)) return reply("0", "Your cart is empty.");
        if (!ok) return reply("0", "Please enter a valid value.");
        t.extra.addProperty(key, q.s(key));
        return reply("1", "Saved.");
    }

    /** The food courts of data.json "courts" that deliver to the building (all of them for no building). */
    static List<JsonObject> courts(Server s, String building) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.store.table("courts")) {
            JsonObject c = e.getAsJsonObject();
            if (building.isEmpty() || !c.has("buildings") || c.getAsJsonArray("buildings").toString().contains("\"" + building + "\"")) l.add(c);
        }
        return l;
    }

    static List<JsonObject> stalls(JsonObject court) {
        List<JsonObject> l = new ArrayList<>();
        if (court.has("stalls")) for (JsonElement e : court.getAsJsonArray("stalls")) l.add(e.getAsJsonObject());
        return l;
    }

    /** A stall row of the old search and marketplace lists. */
    static Map<String, Object> row(JsonObject c, JsonObject st) {
        return m("stall_id", str(st, "id"), "id", str(st, "id"), "stall_name", str(st, "name"), "name", str(st, "name"), "food_court_id", str(c, "id"),
                "food_court_name", str(c, "name"), "description", str(st, "description"), "image_path", str(st, "image"), "discount_text", "",
                "delivery_fee", str(c, "delivery_fee"), "minimum_cart_amount", "0", "distance", "", "rating", "",
                "cuisines", List.of(m("cuisine_id", str(st, "cuisine"), "title", str(st, "cuisine"))));
    }

    /** The stall's search words: its cuisine and tags. */
    static List<String> tags(JsonObject st) {
        List<String> l = new ArrayList<>();
        if (!str(st, "cuisine").isEmpty()) l.add(str(st, "cuisine"));
        if (st.has("tags")) for (JsonElement e : st.getAsJsonArray("tags")) l.add(e.getAsString());
        return l;
    }

    /** The request with more reqObject fields, to hand to another area's handler. */
    static Server.Req with(Server.Req q, String... kv) {
        JsonObject r = q.r.deepCopy();
        for (int i = 0; i < kv.length; i += 2) r.addProperty(kv[i], kv[i + 1]);
        Map<String, String> form = new HashMap<>(q.form);
        form.put("reqObject", r.toString());
        return new Server.Req(form);
    }

    static int page(Server.Req q) {
        return q.s("page").matches("\\d+") ? Integer.parseInt(q.s("page")) : 0;
    }

    /** Old hawker directory, search, marketplace and Food Folks, read from the courts of data.json. */
    static void catalog(Server s) {
        String f = "/apiv36/feedme/";
        s.on(f + "ourHawkers", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject c : courts(s, "")) l.add(m("food_court_id", str(c, "id"), "name", str(c, "name"), "address", str(c, "address"),
                    "foodcourt_img", str(c, "image"), "foodcourt_img_url", str(c, "image"), "new_label_text", "", "free_label_text", ""));
            List<Object> p = l.subList(Math.min(l.size(), page(q) * 10), Math.min(l.size(), page(q) * 10 + 10));
            return p.isEmpty() ? reply("0", "No hawker centres found.") : reply("1", "", "data", p, "total", l.size());
        });
        s.on(f + "browseStalls", q -> {
            for (JsonObject c : courts(s, "")) {
                if (!str(c, "id").equals(q.s("foodcourtId"))) continue;
                List<Object> l = new ArrayList<>();
                JsonElement pop = c.get("popular");
                for (JsonObject st : stalls(c)) l.add(m("id", str(st, "id"), "name", str(st, "name"), "image_path", str(st, "image"),
                        "popular_label_text", pop != null && pop.toString().contains("\"" + str(st, "id") + "\"") ? "Popular" : "", "new_label_text", ""));
                return reply("1", "", "data", m("food_court_name", str(c, "name"), "address", str(c, "address"), "stalls", l));
            }
            return reply("0", "Hawker centre not found.");
        });
        s.on(f + "searchTag", q -> {
            String k = q.s("keyword").toLowerCase();
            Map<String, Map<String, Object>> tags = new java.util.LinkedHashMap<>();
            List<Object> found = new ArrayList<>();
            for (JsonObject c : courts(s, q.s("building_id")))
                for (JsonObject st : stalls(c)) {
                    for (String t : tags(st))
                        if (t.toLowerCase().contains(k)) {
                            Map<String, Object> r = tags.computeIfAbsent(t.toLowerCase(), x -> new java.util.HashMap<>(row(c, st)));
                            r.merge("n", 1, (a, b) -> (Integer) a + 1);
                            r.put("id", t.toLowerCase());
                            r.put("title", t);
                        }
                    if (!k.isEmpty() && str(st, "name").toLowerCase().contains(k)) found.add(row(c, st));
                }
            tags.values().forEach(r -> r.put("total_stall", String.valueOf(r.remove("n"))));
            if (tags.isEmpty() && found.isEmpty()) return reply("0", "No results found.");
            return reply("1", "", "data", m("tags", m("dbdata", tags.values()), "stall", m("dbdata", found)));
        });
        s.on(f + "getTagStall", q -> stallPage(s, q, q.s("tag_id"), true));
        s.on(f + "search", q -> stallPage(s, q, q.s("keyword"), false));
        s.on(f + "marketPlace", q -> market(s, q, false));
        s.on(f + "marketPlaceSeeAll", q -> market(s, q, true));
        Catalog cat = new Catalog(s);
        s.on(f + "foodCourtDetail", q -> {
            JsonObject c = cat.court(q.s("foodCourtId"));
            if (c == null) return reply("0", "This food court is not available.");
            if (!Catalog.serves(c, q.s("buildingId"))) return reply("0", "Sorry, " + str(c, "name") + " does not deliver to your building.");
            Map<String, Object> row = cat.courtRow(c);
            row.putAll(m("today_day_label", "Today", "next_day_label", "Tomorrow", "is_marketplace", 0, "is_bakwa", 0));
            return reply("1", "", "data", m("currently_unavailable_label", "Closed", "lunchLabel", "", "foodcourt", List.of(row)));
        });
        // Breakfast take-away: the seeded court's slots and its pick-up points, for the user's building.
        s.on(f + "breakfast", q -> {
            Store.User x = s.auth(q);
            if (x == null) return Server.expired();
            JsonObject b = s.store.data.getAsJsonObject("legacy").getAsJsonObject("breakfast"), c = cat.court(str(b, "food_court_id"));
            Map<String, Object> row = cat.courtRow(c);
            row.put("isTakeAway", 1);
            return reply("1", "", "data", m("foodcourt", row, "pickup_points", b.get("pickup_points"), "buildingId", x.building_id));
        });
        s.on(f + "stallLike", q -> s.routes.get(f + "save_user_favorite").handle(with(q, "favorite_type", "stall", "favorite_id", q.s("stall_id"))));
        s.on(f + "foodFolks", q -> {
            List<JsonObject> cs = courts(s, q.s("buildingId"));
            if (cs.isEmpty()) return reply("0", "Food Folks does not deliver to your building yet.");
            List<Object> vendors = new ArrayList<>();
            for (JsonObject st : stalls(cs.get(0)))
                if (!st.has("closed")) vendors.add(m("name", str(st, "name"), "meals", st.has("menu") ? st.get("menu") : List.of(),
                        "tags", tags(st), "entertain_notes", str(st, "description")));
            return reply("1", "", "cluster_id", str(cs.get(0), "id"), "foodfolks_banner", str(cs.get(0), "image"), "text_below_notes", "",
                    "item_not_available_action", List.of(), "vendors", vendors);
        });
    }

    /** One page (10) of stalls whose tag (byTag) or name/tag contains the word. */
    static Object stallPage(Server s, Server.Req q, String word, boolean byTag) {
        String k = word.toLowerCase();
        List<Object> l = new ArrayList<>();
        for (JsonObject c : courts(s, q.s("building_id")))
            for (JsonObject st : stalls(c))
                if (tags(st).stream().anyMatch(t -> byTag ? t.equalsIgnoreCase(k) : t.toLowerCase().contains(k)) || (!byTag && str(st, "name").toLowerCase().contains(k)))
                    l.add(row(c, st));
        int p = page(q);
        List<Object> part = l.subList(Math.min(l.size(), p * 10), Math.min(l.size(), p * 10 + 10));
        return reply("1", "", "data", m("stall", m("count", String.valueOf(l.size()), "dbdata", part, "msg", "No stalls found.")));
    }

    /** The marketplace: stalls of the courts delivering to the building, filtered by keyword; the see-all list
     *  (all) narrows to one court, the popular or discounted ones ("type") and a cuisine ("filter_by"). */
    static Object market(Server s, Server.Req q, boolean all) {
        String k = q.s("keyword").toLowerCase(), court = q.s("food_court_id"), type = q.s("type"), cuisine = q.s("filter_by");
        List<Object> l = new ArrayList<>(), popular = new ArrayList<>(), cuisines = new ArrayList<>();
        for (JsonObject c : courts(s, q.s("building_id"))) {
            if (!court.isEmpty() && !court.equals(str(c, "id"))) continue;
            for (JsonObject st : stalls(c)) {
                boolean pop = c.has("popular") && c.get("popular").toString().contains("\"" + str(st, "id") + "\"");
                Map<String, Object> cu = m("id", str(st, "cuisine"), "title", str(st, "cuisine"));
                if (!cuisines.contains(cu)) cuisines.add(cu);
                if (!k.isEmpty() && !(str(st, "name") + " " + tags(st)).toLowerCase().contains(k)) continue;
                if (all && (type.equals("discounted") || type.equals("popular") && !pop || !cuisine.isEmpty() && !cuisine.equals(str(st, "cuisine")))) continue;
                l.add(row(c, st));
                if (pop) popular.add(row(c, st));
            }
        }
        if (l.isEmpty()) return reply("0", k.isEmpty() ? "No stalls deliver to your building here yet." : "No stalls found.");
        int p = Math.max(0, page(q) - 1);            // the marketplace screens count pages from 1
        List<Object> part = l.subList(Math.min(l.size(), p * 10), Math.min(l.size(), p * 10 + 10));
        return reply("1", "", all ? "stalls" : "data", part, "total", String.valueOf(l.size()), "popular", popular, "discounted_stalls", List.of(),
                "malls", List.of(), "food_folks_flag", "1", "master_cuisine", cuisines);
    }

    /** Old orders screens: live orders (recent) and finished ones (past), as rows with stalls and items. */
    static void orders(Server s) {
        String u = "/apiv36/user/";
        s.on(u + "recentOrders", q -> orderPage(s, q, true));
        s.on(u + "pastOrders", q -> orderPage(s, q, false));
        s.on(u + "riderLocation", q -> Orders.withOrder(s, q, o -> {
            double[] p = Orders.rider(o);
            boolean out = Orders.FLOW.indexOf(Orders.status(o)) >= 3 && Orders.FLOW.indexOf(Orders.status(o)) < 5;
            return out ? reply("1", "", "show_map", true, "lala", str(o, "delivery_partner").toLowerCase().startsWith("lala"), "data", m("order_id", str(o, "id"), "area_name", str(o, "address_text"),
                    "fc_name", str(o, "food_court_name"), "latitude", p[0], "longitude", p[1], "fc_lat", p[2], "fc_long", p[3], "area_lat", p[4], "area_long", p[5]))
                    : reply("0", "Your rider has not picked up the food yet.", "show_map", false);
        }));
    }

    static Object orderPage(Server s, Server.Req q, boolean live) {
        Store.User x = s.auth(q);
        if (x == null) return Server.expired();
        int page = page(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.store.orders)
            if (x.id.equals(str(o, "user_id")) && live == Orders.FLOW.subList(0, 5).contains(Orders.status(o))) list.add(o);
        list.sort((a, b) -> Long.compare(b.has("placed_at") ? b.get("placed_at").getAsLong() : 0, a.has("placed_at") ? a.get("placed_at").getAsLong() : 0));
        if (list.isEmpty()) return reply("0", live ? "You have no upcoming orders." : "You have no past orders.");
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : list.subList(Math.min(page * Orders.PAGE, list.size()), Math.min((page + 1) * Orders.PAGE, list.size()))) {
            Map<String, List<Object>> stalls = new java.util.LinkedHashMap<>();
            for (JsonElement e : Orders.items(o)) {
                JsonObject it = e.getAsJsonObject();
                stalls.computeIfAbsent(str(it, "stall_name"), k -> new ArrayList<>()).add(m("name", str(it, "name"), "notes", str(it, "notes"),
                        "item_qty", String.valueOf((int) Math.max(1, Orders.num(it, "qty"))), "item_price", Orders.money(Orders.num(it, "price")), "addon_name_array", "[]"));
            }
            List<Object> st = new ArrayList<>();
            stalls.forEach((k, v) -> st.add(m("stall_name", k, "items", v)));
            String status = Orders.status(o);
            JsonObject court = null;                  // the order's court, by id or (older orders) by name
            for (JsonObject c : courts(s, "")) if (str(c, "id").equals(str(o, "food_court_id")) || str(c, "name").equals(str(o, "food_court_name"))) court = c;
            rows.add(m("id", str(o, "id"), "order_unique_id", str(o, "order_unique_id"), "order_total", Orders.money(Orders.total(o)),
                    "food_court_name", str(o, "food_court_name"), "food_court_id", court == null ? "" : str(court, "id"),
                    "building_id", str(o, "building_id").isEmpty() ? x.building_id : str(o, "building_id"),
                    "order_date", Orders.dateLabel(o), "delivery_time", str(o, "delivery_time") + "-" + Orders.end(o), "delivery_when", "today",
                    "order_status_text", Orders.TEXT.getOrDefault(status, status), "payment_status", "paid", "order_type", "simple",
                    "is_residential", "0", "can_cancel", String.valueOf(Orders.canCancel(o).get("canCancel")), "stalls", st,
                    "can_reorder", status.equals("completed") && court != null ? 1 : 0, "takeaway_pickup_id", Orders.num(o, "takeaway_pickup_id")));
        }
        return reply("1", "", "data", rows, "total", list.size(), "next_page", (page + 1) * Orders.PAGE < list.size() ? page + 1 : 0);
    }

    static int pts(Map<String, Integer> points, JsonObject seed, Store.User x) {
        JsonElement e = seed.getAsJsonObject("points").get(x.id);
        return points.computeIfAbsent(x.id, k -> e == null ? 0 : e.getAsInt());
    }

    static List<Map<String, Object>> hist(Map<String, List<Map<String, Object>>> history, JsonObject seed, Store.User x) {
        return history.computeIfAbsent(x.id, k -> {
            List<Map<String, Object>> l = new ArrayList<>();
            JsonElement e = seed.getAsJsonObject("points").get(x.id);
            if (e != null) l.add(m("type", "credit", "points", e.getAsString(), "description", "Points for your orders", "created_at", "2026-11-30"));
            return l;
        });
    }

    /** The tier the points reach (object the screens read), or false below the first tier. */
    static Object tier(JsonObject seed, int p) {
        Object t = false;
        List<JsonElement> tiers = seed.getAsJsonArray("tiers").asList();
        for (int i = 0; i < tiers.size(); i++) {
            JsonObject o = tiers.get(i).getAsJsonObject();
            if (p < o.get("points").getAsInt()) break;
            int next = i + 1 < tiers.size() ? tiers.get(i + 1).getAsJsonObject().get("points").getAsInt() : 0;
            t = m("title", str(o, "title"), "points_needed", String.valueOf(Math.max(0, next - p)), "points_to_maintain", str(o, "points"),
                    "next_tier_text", next > 0 ? (next - p) + " more points to the next tier" : "You are at the top tier");
        }
        return t;
    }

    static JsonObject find(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("rewards")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static Map<String, Object> reward(JsonObject w, List<Map<String, Object>> mine) {
        boolean bought = mine != null && mine.stream().anyMatch(x -> str(w, "id").equals(x.get("id")));
        return m("id", str(w, "id"), "name", str(w, "name"), "discount", str(w, "discount"), "points", str(w, "points"),
                "expire_date", str(w, "expire_date"), "reward_img", str(w, "reward_img"), "is_purchased", bought ? 1 : 0);
    }

    static long active(List<Map<String, Object>> mine) {
        return mine == null ? 0 : mine.stream().filter(x -> "active".equals(x.get("status"))).count();
    }
}
