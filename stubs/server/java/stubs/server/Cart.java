// Backend replacement (stubs/server): the cart. Prices every line from the catalogue in
// data.json, adds delivery, small-order and packaging fees, the coupon discount ("coupons"; fees in
// "cart_settings") and answers with the cart as CartFragmentNewDesign/PayoutFragmentNewDesign read it.
// Carts live in Store.carts: a signed-in user's cart is found by user, a guest's by the cartId sent.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static stubs.server.Server.m;
import static stubs.server.Server.reply;
import static stubs.server.Server.str;

class Cart {
    static final ZoneId SG = ZoneId.of("Asia/Singapore");
    final Server s;
    final Store st;

    Cart(Server s) {
        this.s = s;
        st = s.store;
    }

    static void register(Server s) {
        Cart c = new Cart(s);
        String k = "/apiv36/cart/";
        s.on(k + "getCartData", q -> c.with(q, false, (r, u, cart) -> c.view(cart, u, "")));
        s.on(k + "updateQty", q -> c.with(q, true, c::updateQty));
        s.on(k + "editNotes", q -> c.with(q, true, (r, u, cart) -> {
            Store.Line line = line(cart, q.s("cartItemId"));
            if (line == null) return reply("0", "This item is no longer in your cart.");
            line.note = q.s("notes");
            return reply("1", "Note updated.");
        }));
        s.on(k + "addOptionItem", q -> c.with(q, true, c::optionItem));
        s.on(k + "updateCartTiming", q -> c.with(q, true, c::updateTime));
        s.on(k + "applyCoupon", q -> c.with(q, true, c::applyCoupon));
        s.on(k + "removeCoupon", q -> c.with(q, true, (r, u, cart) -> {
            cart.extra.addProperty("coupon_code", "");
            return c.view(cart, u, "Coupon removed.");
        }));
        s.on(k + "save_option", q -> c.with(q, true, (r, u, cart) -> {
            if (!q.s("is_cutlery").isEmpty()) cart.extra.addProperty("is_cutlery", q.s("is_cutlery").equals("1") ? 1 : 0);
            if (!q.s("is_greeting_card").isEmpty()) cart.extra.addProperty("is_greeting_card", q.s("is_greeting_card").equals("1") ? 1 : 0);
            return reply("1", "Saved.");
        }));
        s.on(k + "contactlessdelivery", q -> c.with(q, true, (r, u, cart) -> {
            cart.extra.addProperty("hang_on_door", q.s("hangonDoor").equals("1") ? 1 : 0);
            return reply("1", "Saved.");
        }));
        s.on(k + "clear_cart", q -> {
            Store.User u = s.auth(q);
            if (u == null && !q.s("userId").isEmpty()) return Server.expired();
            Store.Cart cart = c.find(u, q.s("cartId"));
            if (cart != null) c.st.carts.remove(cart.id);
            return reply("1", "Your cart has been cleared.", "cart_count", 0);
        });
        s.on("/apiv36/user/couponList", c::couponList);
        s.on("/apiv36/user/saveAddress", c::saveAddress);
        s.on("/apiv36/feedme/menuDetails", q -> {
            JsonObject item = c.menu(q.s("item_id"));
            return item == null ? reply("0", "This item is no longer available.") : reply("1", "", "data", List.of(item));
        });
    }

    interface Op {
        Object run(Server.Req q, Store.User u, Store.Cart cart);
    }

    /** Finds the caller's cart (a guest cart is taken over at sign-in) and runs op on it. */
    Object with(Server.Req q, boolean change, Op op) {
        Store.User u = s.auth(q);
        if (u == null && !q.s("userId").isEmpty()) return Server.expired();
        Store.Cart cart = find(u, q.s("cartId"));
        if (cart == null || (!change && cart.lines.isEmpty())) return reply("0", "Your cart is empty.", "cart_count", 0);
        return op.run(q, u, cart);
    }

    /** The user's cart, else the guest cart with this id (taken over by a signed-in user), else null. */
    Store.Cart find(Store.User u, String cartId) {
        Store.Cart c = st.carts.get(cartId);
        if (u != null && (c == null || !c.user_id.isEmpty() && !c.user_id.equals(u.id)))
            for (Store.Cart x : st.carts.values()) if (u.id.equals(x.user_id)) c = x;
        if (c == null || !c.user_id.isEmpty() && (u == null || !c.user_id.equals(u.id))) return null;
        if (u != null && c.user_id.isEmpty()) {    // a guest cart taken over at sign-in replaces the user's older one
            st.carts.values().removeIf(x -> u.id.equals(x.user_id));
            c.user_id = u.id;
        }
        return c;
    }

    static Store.Line line(Store.Cart cart, String id) {
        return cart.lines.stream().filter(l -> l.id.equals(id)).findFirst().orElse(null);
    }

    /** "update" sets the line's quantity (taking it to zero removes the line), "delete" removes it. */
    Object updateQty(Server.Req q, Store.User u, Store.Cart cart) {
        Store.Line line = line(cart, q.s("cartItemId"));
        if (line == null) return reply("0", "This item is no longer in your cart.");
        int qty;
        try {
            qty = q.s("actionType").equals("delete") ? 0 : Integer.parseInt(q.s("qty"));
        } catch (NumberFormatException e) {
            return reply("0", "Please enter a valid quantity.");
        }
        if (qty > 0) line.qty = qty;
        else cart.lines.remove(line);
        Map<String, Object> out = view(cart, u, qty > 0 ? "Quantity updated." : "Item removed from your cart.");
        if (cart.lines.isEmpty()) st.carts.remove(cart.id);
        return out;
    }

    /** Sets (menuId given) or removes the alternative item of a cart line. */
    Object optionItem(Server.Req q, Store.User u, Store.Cart cart) {
        Store.Line line = line(cart, q.s("cartItemId"));
        if (line == null) return reply("0", "This item is no longer in your cart.");
        if (!cart.extra.has("options")) cart.extra.add("options", new JsonObject());
        if (q.s("menuId").isEmpty()) {
            cart.extra.getAsJsonObject("options").remove(line.id);
            return view(cart, u, "Alternative item removed.");
        }
        if (menu(q.s("menuId")) == null) return reply("0", "This item is no longer available.");
        JsonObject o = new JsonObject();
        o.addProperty("menu_id", q.s("menuId"));
        o.add("addons", q.r.has("addons") && q.r.get("addons").isJsonArray() ? q.r.get("addons") : new JsonArray());
        cart.extra.getAsJsonObject("options").add(line.id, o);
        return view(cart, u, "Alternative item added.");
    }

    /** deliveryTime is the slot's epoch time (seconds or milliseconds), deliveryDate its day. */
    Object updateTime(Server.Req q, Store.User u, Store.Cart cart) {
        long t;
        try {
            t = Long.parseLong(q.s("deliveryTime"));
        } catch (NumberFormatException e) {
            return reply("0", "Please choose a delivery time.");
        }
        LocalDateTime when = LocalDateTime.ofInstant(Instant.ofEpochMilli(t > 100_000_000_000L ? t : t * 1000), SG);
        if (when.isBefore(LocalDateTime.now(SG))) return reply("0", "This delivery time has passed. Please choose another.");
        cart.time = q.s("deliveryTime");
        cart.date = when.toLocalDate().toString();
        cart.cycle_id = q.s("deliveryCycleId");
        return view(cart, u, "Delivery time updated.");
    }

    JsonObject coupon(String code) {
        for (JsonElement e : st.table("coupons"))
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        return null;
    }

    /** Why the coupon cannot be used on a cart with this sub total, or null. */
    static String refuse(JsonObject c, double subTotal) {
        if (LocalDate.parse(str(c, "expires")).isBefore(LocalDate.now(SG))) return "The coupon " + str(c, "code") + " has expired.";
        if (subTotal < num(c, "min_spend"))
            return String.format(Locale.US, "Spend $%.2f or more to use the coupon %s.", num(c, "min_spend"), str(c, "code"));
        return null;
    }

    /** Asks to confirm before replacing an applied coupon (is_confirm 1 in the reply), then applies. */
    Object applyCoupon(Server.Req q, Store.User u, Store.Cart cart) {
        if (u == null) return reply("0", "Please log in to apply a coupon.");
        JsonObject c = coupon(q.s("couponCode"));
        if (c == null) return reply("0", "Invalid coupon code.");
        String err = refuse(c, total(cart)[0]), old = str(cart.extra, "coupon_code");
        if (err != null) return reply("0", err);
        if (!old.isEmpty() && !old.equalsIgnoreCase(str(c, "code")) && !q.s("is_confirm").equals("1"))
            return reply("1", "Replace the coupon " + old + " with " + str(c, "code") + "?", "is_confirm", 1, "couponCode", str(c, "code"));
        cart.extra.addProperty("coupon_code", str(c, "code"));
        return reply("1", "Coupon " + str(c, "code") + " applied.", "is_confirm", 0);
    }

    Object couponList(Server.Req q) {
        Store.User u = s.auth(q);
        if (u == null) return Server.expired();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : st.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("private") && !u.coupons.contains(str(c, "code"))) continue;   // listed once added (Account.java)
            boolean expired = LocalDate.parse(str(c, "expires")).isBefore(LocalDate.now(SG));
            list.add(m("name", str(c, "name"), "couponCode", str(c, "code"), "discount_value", str(c, "value"),
                    "discount_text", str(c, "type").equals("percent") ? str(c, "value") + "% OFF" : "$" + str(c, "value") + " OFF",
                    "description", str(c, "description"), "tag", "", "coupon_type", str(c, "type"), "expired_on", str(c, "expires"),
                    "status", expired ? "Expired" : "", "coupon_display_img", "", "terms_conditions", str(c, "terms")));
        }
        return reply("1", "", "next_page", 0, "total", list.size(), "data", list);
    }

    Object saveAddress(Server.Req q) {
        Store.User u = s.auth(q);
        if (u == null) return Server.expired();
        if (q.s("title").isEmpty()) return reply("0", "Please give a Nickname to this address.");
        if (building(q.s("area_id")) == null) return reply("0", "Please choose a building.");
        for (JsonObject a : st.addresses)
            if (u.id.equals(str(a, "user_id")) && str(a, "title").equalsIgnoreCase(q.s("title")))
                return reply("0", "You already have an address called " + q.s("title") + ".");
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(st.nextId++));
        a.addProperty("user_id", u.id);
        for (String k : new String[]{"title", "area_id", "block_no", "unit_no", "floor_no", "address_type"}) a.addProperty(k, q.s(k));
        st.addresses.add(a);
        return reply("1", "Address saved.", "data", a);
    }

    /** A catalogue object (data.json) with this id for which test holds, or null. */
    static JsonObject search(JsonElement e, String id, Predicate<JsonObject> test) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) {
            JsonObject o = search(x, id, test);
            if (o != null) return o;
        }
        if (!e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        if (!id.isEmpty() && id.equals(str(o, "id")) && test.test(o)) return o;
        for (Map.Entry<String, JsonElement> x : o.entrySet()) {
            JsonObject r = search(x.getValue(), id, test);
            if (r != null) return r;
        }
        return null;
    }

    /** A menu item of the catalogue (Catalog.java's data.json "courts"), or null. */
    JsonObject menu(String id) {
        return search(st.table("courts"), id, o -> o.has("display_price"));
    }

    JsonObject stall(String id) {
        return search(st.table("courts"), id, o -> o.has("menu"));
    }

    JsonObject building(String id) {
        for (JsonElement e : st.table("buildings")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** The chosen options of an item, grouped as the item's add-on groups: [{id, name, options: [...]}]. */
    static JsonArray chosen(JsonObject item, JsonElement ids) {
        JsonArray out = new JsonArray();
        if (item == null || !item.has("addon") || !item.get("addon").isJsonArray() || ids == null || !ids.isJsonArray()) return out;
        List<String> want = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) want.add(e.getAsString());
        for (JsonElement g : item.getAsJsonArray("addon")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonArray opts = new JsonArray();
            for (JsonElement o : group.getAsJsonArray("options")) if (want.contains(str(o.getAsJsonObject(), "id"))) opts.add(o);
            group.add("options", opts);
            if (opts.size() > 0) out.add(group);
        }
        return out;
    }

    /** {sub total, quantity}. */
    static double[] total(Store.Cart cart) {
        double sub = 0, qty = 0;
        for (Store.Line l : cart.lines) {
            sub += l.unit * l.qty;
            qty += l.qty;
        }
        return new double[]{Math.round(sub * 100) / 100.0, qty};
    }

    /** The line's chosen options as add-on groups: [{id, options: [{id, option_title, option_price}]}]. */
    static JsonArray groups(JsonArray addons) {
        JsonObject by = new JsonObject();
        for (JsonElement e : addons) {
            JsonObject a = e.getAsJsonObject(), o = new JsonObject();
            if (!by.has(str(a, "addon_id"))) by.add(str(a, "addon_id"), new JsonArray());
            o.addProperty("id", str(a, "option_id"));
            o.addProperty("option_title", str(a, "name"));
            o.addProperty("option_price", money(num(a, "price")));
            by.getAsJsonArray(str(a, "addon_id")).add(o);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> g : by.entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("id", g.getKey());
            x.add("options", g.getValue());
            out.add(x);
        }
        return out;
    }


    /** The number of items in the user's cart and its id (the profile reply carries them). */
    static int count(Store st, Store.User u) {
        return st.carts.values().stream().filter(c -> u.id.equals(c.user_id)).mapToInt(c -> (int) total(c)[1]).sum();
    }

    static String id(Store st, Store.User u) {
        return st.carts.values().stream().filter(c -> u.id.equals(c.user_id)).map(c -> c.id).findFirst().orElse("");
    }

    /** The whole cart as GET_CART answers it; also the reply of every change that re-renders the cart. */
    Map<String, Object> view(Store.Cart cart, Store.User u, String message) {
        JsonObject set = st.data.has("cart_settings") ? st.data.getAsJsonObject("cart_settings") : new JsonObject();
        double[] t = total(cart);
        double sub = t[0];
        int qty = (int) t[1];
        List<Object> lines = new ArrayList<>();
        List<String> inCart = new ArrayList<>();
        String day = cart.date.isEmpty() ? LocalDate.now(SG).toString() : cart.date;
        JsonObject options = cart.extra.has("options") ? cart.extra.getAsJsonObject("options") : new JsonObject();
        for (Store.Line l : cart.lines) {
            JsonObject item = menu(l.menu_id);
            String stallId = l.stall_id.isEmpty() ? cart.stall_id : l.stall_id;
            JsonObject stall = stall(stallId);
            int n = l.qty;
            if (item == null) item = new JsonObject();
            inCart.add(l.menu_id);
            Map<String, Object> row = m("id", l.id, "stall_id", stallId, "item_id", l.menu_id,
                    "item_qty", String.valueOf(n), "item_name", l.name, "stall_name", stall == null ? "" : str(stall, "name"),
                    "order_date", l.order_date.isEmpty() ? day : l.order_date,
                    "addon_exists", item.has("addon") && item.get("addon").isJsonArray() && item.getAsJsonArray("addon").size() > 0 ? 1 : 0,
                    "addon", groups(l.addons), "item_notes", l.note,
                    "item_total_with_add_ons", money(l.unit * n), "item_total", money(l.unit * n), "original_item_total", "0",
                    "tags", item.has("tags") ? item.get("tags") : new JsonArray(),
                    "sold_out", (int) num(item, "sold_out"), "sold_out_string", "Sold out");
            JsonObject o = options.has(l.id) ? options.getAsJsonObject(l.id) : null, opt = o == null ? null : menu(str(o, "menu_id"));
            if (opt != null) row.putAll(m("optional_item_id", str(opt, "id"), "option_item_name", str(opt, "name"),
                    "optional_item_addons", chosen(opt, o.get("addons"))));
            lines.add(row);
        }
        JsonObject coupon = coupon(str(cart.extra, "coupon_code"));
        String couponError = coupon == null ? null : refuse(coupon, sub);
        double discount = coupon == null || couponError != null ? 0
                : Math.min(sub, str(coupon, "type").equals("percent") ? Math.round(sub * num(coupon, "value")) / 100.0 : num(coupon, "value"));
        JsonObject court = search(st.table("courts"), cart.court_id, o -> o.has("stalls"));
        double fee = court == null ? num(set, "delivery_fee") : num(court, "delivery_fee");
        double delivery = sub >= num(set, "free_delivery_above") && num(set, "free_delivery_above") > 0 ? 0 : fee;
        double small = sub < num(set, "small_order_below") ? num(set, "small_order_fee") : 0;
        double packing = qty * num(set, "takeaway_charge_per_item");
        double total = Math.max(0, sub + delivery + small + packing - discount);
        JsonObject b = building(cart.building_id);
        if (b == null && u != null) b = building(u.building_id);
        if (b == null) b = st.table("buildings").get(0).getAsJsonObject();
        String area = str(b, "id"), nickname = "";
        for (JsonObject a : st.addresses)
            if (u != null && u.id.equals(str(a, "user_id")) && area.equals(str(a, "area_id"))) nickname = str(a, "title");
        String time = cart.time;
        long epoch = time.isEmpty() ? 0 : Long.parseLong(time);
        LocalDateTime when = epoch == 0 ? LocalDate.parse(day).atTime(12, 0)
                : LocalDateTime.ofInstant(Instant.ofEpochMilli(epoch > 100_000_000_000L ? epoch : epoch * 1000), SG);
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
        boolean weekday = when.getDayOfWeek().getValue() <= 5 && !str(set, "weekday_popup_text").isEmpty();
        List<Object> upsell = new ArrayList<>();
        JsonObject stall = stall(cart.stall_id);
        if (stall != null && stall.has("menu") && stall.get("menu").isJsonArray())
            for (JsonElement e : stall.getAsJsonArray("menu"))
                if (upsell.size() < 3 && !inCart.contains(str(e.getAsJsonObject(), "id")) && num(e.getAsJsonObject(), "sold_out") == 0) upsell.add(e);
        Map<String, Object> data = m("id", cart.id, "items", lines, "total_qty", String.valueOf(qty),
                "food_court_id", cart.court_id, "food_court_name", court == null ? "" : str(court, "name"), "hawker_less", 0, "hawker_less_stall_id", "", "is_whyq_premium", 0,
                "greeting_card_section", 1, "show_cutlery_option", 1, "is_cutlery", (int) num(cart.extra, "is_cutlery"),
                "details", m("is_greeting_card", (int) num(cart.extra, "is_greeting_card"), "is_cutlery", (int) num(cart.extra, "is_cutlery"),
                        "hang_on_door", (int) num(cart.extra, "hang_on_door")),
                "is_delaying", (int) num(set, "is_delaying"), "delaying_message", str(set, "delaying_message"), "delaying_img", "",
                "show_weekday_popup", weekday ? 1 : 0, "weekday_popup_text", str(set, "weekday_popup_text"),
                "delivery_date", when.toLocalDate().toString(), "delivery_time", time,
                "time_label", when.format(hm), "time_diff_label", when.plusMinutes(30).format(hm),
                "date_label_text", when.format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.US)),
                "is_residential", "0", "order_type", "simple", "delivery_type", "whyq_delivery",
                "area_id", area, "area_name", str(b, "title"), "area_delivery_point", "Lobby", "area_postal_code", str(b, "postal_code"),
                "address_text", str(b, "label") + ", Singapore " + str(b, "postal_code"), "nickname", nickname,
                "show_save_address_box", u != null && nickname.isEmpty(),
                "block_no", cart.extra.has("block_no") ? str(cart.extra, "block_no") : str(b, "block_no"), "unit_no", str(cart.extra, "unit_no"),
                "floor_no", str(cart.extra, "floor_no"), "additional_details", str(cart.extra, "additional_details"),
                "alternate_mobile_no", str(cart.extra, "alternate_mobile_no"),
                "coupon_id", coupon == null ? "0" : String.valueOf(st.table("coupons").asList().indexOf(coupon) + 1),
                "coupon_code", coupon == null ? "" : str(coupon, "code"), "coupon_title", coupon == null ? "" : str(coupon, "name"),
                "coupon_discount_amount", money(discount), "extra_discount", "0", "extra_discount_per", "0",
                "cart_sub_total", money(sub), "original_cart_sub_total", "0",
                "delivery_fee_per_item", money(fee), "total_delivery_fee", money(delivery),
                "delivery_fee_text", delivery == 0 ? "" : "Free delivery on orders of $" + money(num(set, "free_delivery_above")) + " or more",
                "delivery_fee_text_value", "",
                "takeaway_charge_per_item", money(num(set, "takeaway_charge_per_item")), "total_takeaway_charge", money(packing),
                "small_order_fee", money(small), "small_order_msg", "A fee applies to orders under $" + money(num(set, "small_order_below")) + ".",
                "gst_total", "0", "cashback_amount", 0, "cart_total", money(total), "remaining_amount", money(total),
                "user_wallet_amount", money(u == null ? 0 : u.wallet), "delivery_text", "", "is_marketplace", 0, "banner", m("url", "", "link", ""));
        if (couponError != null) data.put("coupon_not_exist", couponError);
        Map<String, Object> out = reply("1", message, "data", data, "cart_count", qty, "cart_id", cart.id,
                "cart_delivery_date", when.toLocalDate().toString(), "cart_delivery_time", time, "upselling_items", upsell,
                "special_optional_item", u != null && u.special_user == 1 ? 1 : 0, "display_coupon_section", 1);
        out.putAll(Checkout.payment(s, u, cart, total, data));
        return out;
    }
}
