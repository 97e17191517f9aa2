// Backend replacement (stubs/server), part of it: home and delivery location — the buildings that
// serve a spot (buildingList), "tell me when you deliver here" (notifyArea), saved addresses (list, delete;
// saveAddress from Cart.java, here also editing by address_id), the home page (quickPopularSlides: data.json
// "home_slides" and the courts' popular stalls), and the rate-us answer (trackUserRatingPopup).
package stubs.server;

import static stubs.server.Server.m;
import static stubs.server.Server.reply;
import static stubs.server.Server.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Home {

    static void register(Server s) {
        Store st = s.store;
        String u = "/apiv36/user/", f = "/apiv36/feedme/";
        s.on(f + "buildingList", q -> buildings(st, q));
        s.on(f + "notifyArea", q -> {
            String email = q.s("userEmail"), where = q.s("locationName");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply("0", "Please enter a valid email address.");
            if (st.areaRequests.add(email.toLowerCase() + "|" + where))
                System.out.println("[server] notify " + email + " when delivering to " + where);
            return reply("1", "Thank you! We will email " + email + " when we deliver to " + (where.isEmpty() ? "your area" : where) + ".");
        });
        s.on(u + "getAddresses", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            List<Object> list = new ArrayList<>();
            for (JsonObject a : st.addresses) {
                JsonObject b = building(st, str(a, "area_id"));
                if (!me.id.equals(str(a, "user_id")) || b == null) continue;
                Map<String, Object> o = m("building_name", str(b, "title"), "address_text", str(b, "label") + ", Singapore " + str(b, "postal_code"),
                        "postal_code", str(b, "postal_code"), "latitude", str(b, "lat"), "longitude", str(b, "lng"));
                for (String k : a.keySet()) o.put(k, str(a, k));
                list.add(o);
            }
            return reply("1", list.isEmpty() ? "You have no saved addresses yet." : "", "data", list, "next_page", 0, "total", list.size());
        });
        s.on(u + "deleteAddress", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            return st.addresses.removeIf(a -> me.id.equals(str(a, "user_id")) && str(a, "id").equals(q.s("address_id")))
                    ? reply("1", "Address deleted.") : reply("0", "This address no longer exists.");
        });
        Server.Handler save = s.routes.get(u + "saveAddress");
        s.on(u + "saveAddress", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            JsonObject old = null;
            for (JsonObject a : st.addresses)
                if (me.id.equals(str(a, "user_id")) && (q.s("address_id").isEmpty() ? str(a, "title").equalsIgnoreCase(q.s("title"))
                        && str(a, "area_id").equals(q.s("area_id")) : str(a, "id").equals(q.s("address_id")))) old = a;
            if (old == null && !q.s("address_id").isEmpty()) return reply("0", "This address no longer exists.");
            if (old == null) return save.handle(q);
            if (q.s("title").isEmpty()) return reply("0", "Please give a Nickname to this address.");
            if (building(st, q.s("area_id")) == null) return reply("0", "Please choose a building.");
            for (String k : new String[]{"title", "area_id", "block_no", "unit_no", "floor_no", "address_type"}) old.addProperty(k, q.s(k));
            return reply("1", "Address saved.", "data", old);
        });
        s.on(f + "quickPopularSlides", q -> {
            if (building(st, q.s("buildingId")) == null) return reply("0", "Please choose your delivery location.");
            List<Object> popular = new ArrayList<>();
            for (JsonElement e : st.table("courts")) {
                JsonObject c = e.getAsJsonObject();
                if (!Catalog.serves(c, q.s("buildingId")) || !c.has("popular")) continue;
                for (JsonElement x : c.getAsJsonArray("stalls"))
                    if (c.getAsJsonArray("popular").contains(x.getAsJsonObject().get("id")))
                        popular.add(m("id", str(x.getAsJsonObject(), "id"), "name", str(x.getAsJsonObject(), "name"), "food_court_id", str(c, "id"),
                                "food_court_name", str(c, "name"), "cuisines", str(x.getAsJsonObject(), "cuisine"), "hawker_less", Catalog.on(c, "hawker_less") ? 1 : 0));
            }
            JsonElement slides = JsonParser.parseString(String.valueOf(st.data.get("home_slides")).replace("{server}", s.url()));
            return reply("1", "", "data", m("popular", popular), "slides", slides.isJsonNull() ? m() : slides);
        });
        s.on("/apiv36/common/trackUserRatingPopup", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            me.rated = 1;
            return reply("1", "Thank you for rating us!");
        });
    }

    static JsonObject building(Store st, String id) {
        for (JsonElement e : st.table("buildings")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The building at the spot (within 100 m or by postal code), else the ones in delivery range, else none. */
    static Object buildings(Store st, Server.Req q) {
        double lat, lng;
        try {
            lat = Double.parseDouble(q.s("lat"));
            lng = Double.parseDouble(q.s("lng"));
        } catch (NumberFormatException e) {
            lat = lng = Double.NaN;
        }
        List<Map<String, Object>> near = new ArrayList<>();
        for (JsonElement e : st.table("buildings")) {
            JsonObject b = e.getAsJsonObject();
            double km = Double.isNaN(lat) ? 1e9 : Server.km(lat, lng, b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
            Map<String, Object> o = m("id", str(b, "id"), "title", str(b, "title"), "label", str(b, "label"), "postal_code", str(b, "postal_code"),
                    "is_residential", b.has("is_residential") ? b.get("is_residential").getAsInt() : 0, "distance", String.valueOf(Math.round(km * 1000)));
            if (km <= 0.1 || (!q.s("postal_code").isEmpty() && q.s("postal_code").equals(str(b, "postal_code"))))
                return reply("1", "", "is_notify", 0, "found_in_nearby", 0, "data", o);
            if (km <= st.data.get("delivery_radius_km").getAsDouble()) near.add(o);
        }
        near.sort(Comparator.comparingDouble(o -> Double.parseDouble((String) o.get("distance"))));
        if (!near.isEmpty()) return reply("1", "", "is_notify", 0, "found_in_nearby", 1, "data", near);
        if (Double.isNaN(lat) && q.s("postal_code").isEmpty()) return reply("0", "Please choose a location.", "is_notify", 0, "found_in_nearby", 0);
        return reply("0", "Sorry, we do not deliver to " + (q.s("term").isEmpty() ? "this area" : q.s("term")) + " yet.", "is_notify", 1, "found_in_nearby", 0);
    }
}
