// Backend replacement (stubs/server): a small working stand-in for the app's web server and for
// the other web addresses it calls, on the JDK's HttpServer with state in memory (Store).
// Requests are read as the app sends them: form field "reqObject" (JSON built by CmdFactory) or
// the query string; replies carry the keys the app's parsers read ("status" 1 ok, 0 error with
// "message", 2 not authenticated).
// Endpoints served:
//   /apiv36/user/ login, sendOtp, verifyOtp, reSendOtp, updatePassword, socialLoginStep1,
//     socialLoginStep2, checkPhoneExists, updateLoginProfile, logout, getProfile,
//     getTodayActiveOrders, get_partner
//   /apiv36/common/ device_log, read_whyq_not_signup, sendError, siteSetting
//   /apiv36/feedme/currentBuilding
//   /img/* (stubs/server/placeholder.png for every image address)
//   /maps/api/place/autocomplete/json, /maps/api/place/details/json (Google Places REST)
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the app's backend addresses and the two Google Places addresses from data held in
 * memory, on the JDK's HttpServer bound to the loopback address. The Places replies are built from
 * the store's "places" table rather than from the live service.
 */
public class Server {

    interface Handler {
        Object handle(Req q);
    }

    /** One request: its form fields and query parameters, and the parsed reqObject. */
    static class Req {
        final Map<String, String> form;
        final JsonObject r;
        String path = "";
        com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();

        Req(Map<String, String> form) {
            this.form = form;
            JsonObject o;
            try {
                o = JsonParser.parseString(form.getOrDefault("reqObject", "{}")).getAsJsonObject();
            } catch (RuntimeException e) {
                o = new JsonObject();
            }
            r = o;
        }

        /** A reqObject field, or else a form/query field, trimmed; "" when absent. */
        String s(String k) {
            JsonElement e = r.get(k);
            return e != null && !e.isJsonNull() ? e.getAsString().trim() : form.getOrDefault(k, "").trim();
        }

        String header(String k) {
            String v = headers.getFirst(k);
            return v == null ? "" : v;
        }
    }

    static final String PHONE = "\\d{8,15}";
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Store store = new Store();
    final Map<String, Handler> routes = new HashMap<>();
    final HttpServer http;
    /** Requests being answered now (tests wait for them, as a user waits for the screen to answer). */
    public final AtomicInteger busy = new AtomicInteger();
    final byte[] placeholder = Files.readAllBytes(Path.of("stubs/server/placeholder.png"));

    Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", x -> {
            busy.incrementAndGet();
            try {
                serve(x);
            } finally {
                busy.decrementAndGet();
            }
        });
        http.createContext("/img/", this::image);
        String u = "/apiv36/user/", c = "/apiv36/common/";
        on(u + "login", this::login);
        on(u + "sendOtp", this::sendOtp);
        on(u + "verifyOtp", this::verifyOtp);
        on(u + "reSendOtp", this::resendOtp);
        on(u + "updatePassword", this::updatePassword);
        on(u + "socialLoginStep1", this::socialStep1);
        on(u + "socialLoginStep2", this::socialStep2);
        on(u + "checkPhoneExists", q -> store.byPhone(q.s("phoneNumber")) == null
                ? reply("1", "Mobile number is available.") : reply("0", "This mobile number is already registered."));
        on(u + "updateLoginProfile", this::updateLoginProfile);
        on(u + "logout", q -> {
            if (auth(q) != null) store.tokens.remove(q.s("accessToken"));
            return reply("1", "Logged out successfully.");
        });
        on(u + "getProfile", this::profile);
        on(u + "getTodayActiveOrders", this::todayActiveOrders);
        on(u + "get_partner", this::partner);
        on(c + "device_log", q -> {
            System.out.println("[server] device log: " + q.s("deviceDetail") + " " + q.s("deviceUniqueId"));
            return reply("1", "", "is_fb_disable", site().get("is_fb_disable"));
        });
        on(c + "read_whyq_not_signup", q -> {
            if (q.s("notificationId").isEmpty()) return reply("0", "Notification not found.");
            System.out.println("[server] sign-up popup " + q.s("notificationId") + " read on " + q.s("deviceUniqueId"));
            return reply("1", "");
        });
        on(c + "sendError", q -> {
            System.out.println("[server] error report mail:\n" + q.s("message"));
            return reply("1", "Report sent.");
        });
        on(c + "siteSetting", q -> {
            JsonObject o = site();
            o.addProperty("status", "1");
            return o;
        });
        on("/apiv36/feedme/currentBuilding", this::currentBuilding);
        on("/maps/api/place/autocomplete/json", this::autocomplete);
        on("/maps/api/place/details/json", this::placeDetails);
        Cart.register(this);
        Catalog.register(this);
        Home.register(this);
        Legacy.register(this);
        Checkout.register(this);
        Account.register(this);
        Orders.register(this);
    }

    public static Server start(int port) throws IOException {
        Server s = new Server(port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] listening on " + s.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        parse(x.getRequestURI().getRawQuery(), form);
        String type = x.getRequestHeaders().getFirst("Content-Type");
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) parse(body, form);
        Handler h = routes.getOrDefault(path, routes.get(path.substring(0, path.lastIndexOf('/') + 1)));
        int code = 200;
        Object out;
        if (h == null) {
            code = 404;
            out = reply("0", "Unknown endpoint " + path);
            System.out.println("[server] 404 " + x.getRequestMethod() + " " + path);
        } else {
            System.out.println("[server] " + x.getRequestMethod() + " " + path);
            try {
                synchronized (store) {
                    Req q = new Req(form);
                    q.path = path;
                    q.headers = x.getRequestHeaders();
                    out = h.handle(q);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                out = reply("0", "Server error");
            }
        }
        byte[] b = (out instanceof Html ? ((Html) out).text() : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", out instanceof Html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    /** Every image address the server hands out ({server}img/...: banners, notices) shows the one placeholder picture. */
    private void image(HttpExchange x) throws IOException {
        System.out.println("[server] " + x.getRequestMethod() + " " + x.getRequestURI().getPath());
        x.getResponseHeaders().set("Content-Type", "image/png");
        x.sendResponseHeaders(200, placeholder.length);
        x.getResponseBody().write(placeholder);
        x.close();
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A reply sent as a web page. */
    record Html(String text) {
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> reply(String status, String message, Object... kv) {
        Map<String, Object> m = m(kv);
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    static Map<String, Object> expired() {
        return reply("2", "Your session has expired. Please log in again.");
    }

    Store.User auth(Req q) {
        return store.auth(q.s("userId"), q.s("accessToken"));
    }

    /** The site settings with "{server}" replaced by this server's address. */
    JsonObject site() {
        return JsonParser.parseString(store.data.get("site").toString().replace("{server}", url())).getAsJsonObject();
    }

    /** The account flags the app reads from the top level of a login reply. */
    static Map<String, Object> flags(Map<String, Object> m, Store.User u) {
        m.putAll(m("special_user", u.special_user, "special_user_type", u.special_user_type, "show_price", u.show_price,
                "payment", u.payment, "multiple_quantities", u.multiple_quantities, "is_booking_user", 0));
        return m;
    }

    /** The reply of login and verifyOtp, as ResponseHandler.manageSimpleLoginResponse reads it. */
    Map<String, Object> loginReply(Store.User u, boolean isNew, String message) {
        return flags(reply("1", message, "isNew", isNew ? "1" : "0", "data", m("user_id", u.id, "email", u.email,
                "accessToken", store.token(u), "is_phone_number_verified", String.valueOf(u.verified),
                "phone_number", u.phone, "first_name", u.first_name, "last_name", u.last_name,
                "referral_code", u.referral_code, "building_id", u.building_id, "building_label", u.building_label,
                "fb_id", u.fb_id, "special_tag", "", "is_whitelisted", "0")), u);
    }

    static boolean otpByEmail(Store.User u) {
        return u.email.toLowerCase().endsWith("@partnerfirm.example");
    }

    Object login(Req q) {
        Store.User u = store.byEmail(q.s("userEmail"));
        if (u == null || u.password.isEmpty() || !u.password.equals(q.s("userPassword")))
            return reply("0", "Invalid email or password.");
        if (u.verified == 0 && (otpByEmail(u) || !u.phone.isEmpty())) store.otp(otpByEmail(u) ? u.email : u.phone);
        return loginReply(u, false, "Login successful.");
    }

    Object sendOtp(Req q) {
        String phone = q.s("phoneNumber");
        if (!phone.matches(PHONE)) return reply("0", "Please enter a valid mobile number.");
        if (q.s("otp_type").equals("forgot_password") && store.byPhone(phone) == null)
            return reply("0", "This mobile number is not registered with us.");
        store.otp(phone);
        return reply("1", "OTP has been sent to your mobile number.");
    }

    Object resendOtp(Req q) {
        String phone = q.s("phoneNumber"), key = phone.isEmpty() || phone.equals("0") ? q.s("email") : phone;
        if (key.isEmpty()) return reply("0", "Please enter a valid mobile number.");
        store.otp(key);
        return reply("1", "OTP has been resent.");
    }

    Object verifyOtp(Req q) {
        String phone = q.s("phoneNumber").equals("0") ? "" : q.s("phoneNumber"), email = q.s("userEmail");
        if (!store.checkOtp(phone.isEmpty() ? email : phone, q.s("otp"))) return reply("0", "Invalid OTP. Please try again.");
        Store.User owner = phone.isEmpty() ? store.byEmail(email) : store.byPhone(phone), u = auth(q);
        if (q.s("verify_type").equals("forgot_password")) {
            if (owner == null) return reply("0", "This mobile number is not registered with us.");
            store.resetAllowed.add(owner.id);
            return reply("1", "OTP verified. Please set a new password.", "userId", owner.id);
        }
        if (u == null || (owner != null && owner != u)) u = owner;
        boolean isNew = u == null;
        if (isNew) {
            if (phone.isEmpty()) return reply("0", "Please enter a valid mobile number.");
            u = store.newUser();
        }
        if (!phone.isEmpty()) u.phone = phone;
        u.verified = 1;
        if (!q.s("firstName").isEmpty()) u.first_name = q.s("firstName");
        Store.User emailOwner = store.byEmail(email);
        if (!email.isEmpty() && (emailOwner == null || emailOwner == u)) u.email = email;
        return loginReply(u, isNew, "Your mobile number is verified.");
    }

    Object updatePassword(Req q) {
        Store.User u = store.byId(q.s("userId"));
        if (u == null || !store.resetAllowed.contains(u.id)) return reply("0", "Please verify your mobile number first.");
        if (q.s("password").isEmpty()) return reply("0", "Please enter a password.");
        store.resetAllowed.remove(u.id);
        u.password = q.s("password");
        store.tokens.values().removeIf(u.id::equals);
        return reply("1", "Your password has been reset. Please log in with the new password.");
    }

    Object socialStep1(Req q) {
        String socialId = q.s("socialId"), email = q.s("userEmail");
        if (socialId.isEmpty()) return reply("0", "Facebook login failed.");
        Store.User u = store.byFb(socialId);
        if (u == null && (u = store.byEmail(email)) == null) {
            u = store.newUser();
            u.first_name = q.s("firstName");
            u.last_name = q.s("lastName");
            u.email = email;
        }
        u.fb_id = socialId;
        if (u.verified == 0 && !u.phone.isEmpty()) store.otp(u.phone);
        Map<String, Object> data = m("user_id", u.id, "accessToken", store.token(u), "email", u.email,
                "is_new_social_signup", u.phone.isEmpty() ? "1" : "0", "phoneNoVerified", String.valueOf(u.verified),
                "profile", m("building_id", u.building_id, "building_label", u.building_label));
        if (!u.phone.isEmpty()) data.put("phone_number", u.phone);
        return flags(reply("1", "Login successful.", "data", data), u);
    }

    /** Checks a new mobile number and e-mail against other accounts; returns an error or null. */
    String taken(Store.User u, String phone, String email) {
        if (!phone.isEmpty() && !phone.matches(PHONE)) return "Please enter a valid mobile number.";
        Store.User p = store.byPhone(phone), e = store.byEmail(email);
        if (p != null && p != u) return "This mobile number is already registered.";
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Please enter a valid email address.";
        return e != null && e != u ? "This email is already registered." : null;
    }

    Object socialStep2(Req q) {
        Store.User u = auth(q);
        if (u == null) return expired();
        String phone = q.s("phoneNumber"), email = q.s("email");
        String err = phone.isEmpty() ? "Please enter a valid mobile number." : taken(u, phone, email);
        if (err == null) err = store.applyReferral(u, q.s("referralCode"));
        if (err != null) return reply("0", err);
        if (!email.isEmpty()) u.email = email;
        if (!phone.equals(u.phone)) u.verified = 0;
        u.phone = phone;
        if (u.verified == 0) store.otp(phone);
        return reply("1", "An OTP has been sent to your mobile number.", "data", m("user_id", u.id,
                "accessToken", q.s("accessToken"), "phoneNoVerified", String.valueOf(u.verified), "phone_number", u.phone));
    }

    Object updateLoginProfile(Req q) {
        Store.User u = auth(q);
        if (u == null) return expired();
        String phone = q.s("phoneNumber"), email = q.s("userEmail");
        String err = taken(u, phone, email);
        if (err == null) err = store.applyReferral(u, q.s("referralCode"));
        if (err != null) return reply("0", err);
        if (!q.s("firstName").isEmpty()) u.first_name = q.s("firstName");
        if (!email.isEmpty()) u.email = email;
        boolean verify = !phone.isEmpty() && (!phone.equals(u.phone) || u.verified == 0);
        if (verify) {
            u.phone = phone;
            u.verified = 0;
            store.otp(phone);
        }
        return reply("1", "Your profile has been updated.", "verify_otp", verify ? "1" : "0");
    }

    Object profile(Req q) {
        Store.User u = auth(q);
        if (u == null) return expired();
        boolean delivered = store.orders.stream().anyMatch(o -> u.id.equals(str(o, "user_id")) && Orders.status(o).equals("completed"));
        return reply("1", "", "data", m("id", u.id, "first_name", u.first_name, "last_name", u.last_name, "email", u.email,
                "phone_number", u.phone, "referral_code", u.referral_code, "img_url", u.img_url,
                "is_pwd_set", u.password.isEmpty() ? 0 : 1, "isNewsletter", u.isNewsletter, "phoneVerified", String.valueOf(u.verified), "cart_count", Cart.count(store, u), "cart_id", Cart.id(store, u), "removeCod", 0, "show_rateus", delivered && u.rated == 0 ? 1 : 0, "rateus_text_step1", "Enjoying the app?",
                "rateus_text_step2", "Would you rate us on the Play Store?", "rateus_text_step3", "Would you tell us what we can do better?"));
    }

    Object todayActiveOrders(Req q) {
        Store.User u = auth(q);
        if (u == null) return expired();
        String today = LocalDate.now(Orders.SG).toString();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : store.orders)
            if (u.id.equals(str(o, "user_id")) && today.equals(str(o, "delivery_date"))
                    && Orders.FLOW.indexOf(Orders.status(o)) >= 0 && !"completed".equals(str(o, "order_status"))) result.add(Orders.card(o));
        return reply("1", "", "data", m("result", result));
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    Object partner(Req q) {
        for (JsonElement e : store.table("partners"))
            if (str(e.getAsJsonObject(), "slug").equalsIgnoreCase(q.s("partner_slug")))
                return reply("1", "", "data", m("partner_id", str(e.getAsJsonObject(), "partner_id"), "postal_code", q.s("postal_code")));
        return reply("1", "", "data", m("partner_id", "0", "postal_code", ""));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    Object currentBuilding(Req q) {
        double lat, lng;
        try {
            lat = Double.parseDouble(q.s("lat"));
            lng = Double.parseDouble(q.s("lng"));
        } catch (NumberFormatException e) {
            return reply("0", "Your location is not available.");
        }
        JsonObject best = null;
        double bestKm = store.data.get("delivery_radius_km").getAsDouble();
        for (JsonElement e : store.table("buildings")) {
            JsonObject b = e.getAsJsonObject();
            double d = km(lat, lng, b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
            if (d <= bestKm) {
                bestKm = d;
                best = b;
            }
        }
        return best == null ? reply("0", "Sorry, we do not deliver to your location yet.") : reply("1", "", "data", best);
    }

    /**
     * Reads no "key" parameter and so never answers REQUEST_DENIED, unlike the Google Places web
     * service, which refuses a request that lacks a valid key. A place is predicted only when
     * every word of the input, split on spaces and commas, appears as a substring of its name and
     * address. For example, "road 12" matches a place named "12 Main Road".
     */
    Object autocomplete(Req q) {
        String input = q.s("input").toLowerCase();
        if (input.isEmpty()) return m("status", "INVALID_REQUEST", "predictions", List.of());
        List<Object> predictions = new ArrayList<>();
        for (JsonElement e : store.table("places")) {
            JsonObject p = e.getAsJsonObject();
            String name = str(p, "name"), address = str(p, "address"), text = (name + " " + address).toLowerCase();
            boolean all = true;
            for (String w : input.split("[\\s,]+")) all &= text.contains(w);
            if (all) predictions.add(m("description", name + ", " + address, "place_id", str(p, "place_id"), "types", List.of("establishment"),
                    "structured_formatting", m("main_text", name, "secondary_text", address)));
        }
        return m("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions);
    }

    /**
     * Like autocomplete, this reads no "key" parameter, where Google Places refuses a request
     * without a valid key. It accepts the id as either "placeid" or "place_id" and answers
     * NOT_FOUND for a place with no "lat", even when the id matches. Every result carries the same
     * fixed country component, Singapore/SG, whatever the place, unlike Google, which gives each
     * place's own country.
     */
    Object placeDetails(Req q) {
        String id = q.s("placeid").isEmpty() ? q.s("place_id") : q.s("placeid");
        for (JsonElement e : store.table("places")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "place_id").equals(id) || !p.has("lat")) continue;
            return m("status", "OK", "result", m("place_id", id, "name", str(p, "name"), "formatted_address", str(p, "address"),
                    "geometry", m("location", m("lat", p.get("lat").getAsDouble(), "lng", p.get("lng").getAsDouble())),
                    "address_components", List.of(
                            m("long_name", str(p, "route"), "short_name", str(p, "route"), "types", List.of("route")),
                            m("long_name", "Singapore", "short_name", "SG", "types", List.of("country", "political")),
                            m("long_name", str(p, "postal_code"), "short_name", str(p, "postal_code"), "types", List.of("postal_code")))));
        }
        return m("status", "NOT_FOUND");
    }
}
