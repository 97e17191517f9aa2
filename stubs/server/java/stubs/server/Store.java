// Backend replacement (stubs/server): state of the stand-in for the app's server, seeded from
// stubs/server/data.json (or -Dserver.data, or /data.json on the class path) and kept in memory:
// accounts, access tokens, one-time passwords, orders.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class User {
        public String id = "", first_name = "", last_name = "", email = "", password = "", phone = "", fb_id = "",
                referral_code = "", referred_by = "", building_id = "", building_label = "", special_user_type = "", img_url = "";
        public int verified, special_user, show_price, payment, multiple_quantities;
        public int rated;                                     // 1: answered the rate-us prompt (Home.java); until then a
                                                              // user with a delivered order is asked (Server.profile)
        public double wallet;                                 // wallet balance (Checkout.java takes from it)
        public String isNewsletter = "1";                   // as the app sends it ("0" = subscribed)
        public Set<String> coupons = new HashSet<>();         // promo codes added to the account (Account.java)
    }

    /** A cart (Cart.java and checkout build on it), keyed by the cartId the app sends: made by saveTime or
     *  the first addItem, holds one stall's lines for one delivery date/time. unit = item price + chosen options. */
    public static class Cart {
        public String id = "", user_id = "", building_id = "", court_id = "", stall_id = "", date = "", time = "", cycle_id = "";
        public final List<Line> lines = new ArrayList<>();
        /** Cart.java: coupon_code, is_cutlery, is_greeting_card, hang_on_door, options {line id: {menu_id, addons}};
         *  Checkout.java: unit_no, floor_no, block_no, additional_details, alternate_mobile_no. */
        public final JsonObject extra = new JsonObject();
    }

    public static class Line {
        public String id = "", menu_id = "", stall_id = "", name = "", note = "", order_date = "";
        public int qty;
        public double unit;
        public JsonArray addons = new JsonArray();   // chosen options: {addon_id, option_id, name, price}
    }

    final JsonObject data;
    final List<User> users;
    final Map<String, String> tokens = new HashMap<>();       // access token -> user id
    final Map<String, String> otps = new HashMap<>();         // mobile number or e-mail -> code
    final Set<String> resetAllowed = new HashSet<>();         // user ids that passed the forgot-password OTP
    /** Orders, placed by Checkout.java once paid (unpaid/failed payments stay in Checkout): id, order_unique_id,
     *  user_id, cart_id, order_date, delivery_date (yyyy-MM-dd), delivery_time ("h:mm a"), date_label_text, food_court_id, food_court_name,
     *  building_id, total_qty, total (number), order_total, delivery_fee, discount, wallet_used, amount_to_be_paid,
     *  coupon_code ("0.00" texts), payment_method (the app's id) and payment_method_text, payment_status ("paid",
     *  "cash_on_delivery"), order_status ("placed" = Orders.java's "pending"), placed_at/created_at (epoch ms),
     *  address_text, unit_no, floor_no, block_no, additional_details, alternate_mobile_no, items (Cart.java's lines). */
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, Cart> carts = new HashMap<>();          // cart id -> cart
    final Set<String> areaRequests = new HashSet<>();         // "e-mail|location" asking to be told of delivery (Home.java)
    final List<JsonObject> addresses = new ArrayList<>();     // saved addresses: id, user_id, title, area_id, block_no, unit_no, floor_no
    int nextId = 1000;                                        // ids of carts, cart lines, addresses, orders
    private final SecureRandom random = new SecureRandom();

    Store() {
        try {
            Path file = Path.of(System.getProperty("server.data", "stubs/server/data.json"));
            String text = Files.exists(file) ? Files.readString(file, StandardCharsets.UTF_8)
                    : new String(Store.class.getResourceAsStream("/data.json").readAllBytes(), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users = new Gson().fromJson(data.get("users"), new TypeToken<ArrayList<User>>() {}.getType());
    }

    JsonArray table(String name) {
        JsonElement e = data.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    User byId(String id) {
        return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    User byEmail(String email) {
        return email.isEmpty() ? null : users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    User byPhone(String phone) {
        return phone.isEmpty() ? null : users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    User byFb(String fbId) {
        return users.stream().filter(u -> u.fb_id.equals(fbId)).findFirst().orElse(null);
    }

    User newUser() {
        User u = new User();
        u.id = String.valueOf(users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        u.referral_code = "REF" + u.id + (1000 + random.nextInt(9000));
        users.add(u);
        return u;
    }

    /** Issues a new access token for the user. */
    String token(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        tokens.put(s.toString(), u.id);
        return s.toString();
    }

    /** The user whose id and token match, or null. */
    User auth(String userId, String token) {
        return !userId.isEmpty() && userId.equals(tokens.get(token)) ? byId(userId) : null;
    }

    /** Generates a code for the number or address and logs it in place of an SMS or e-mail. */
    void otp(String key) {
        String code = System.getProperty("server.otp", String.format("%06d", random.nextInt(1_000_000))); // fixed code for scripted runs
        otps.put(key, code);
        System.out.println("OTP for " + key + ": " + code);
    }

    /** True when the code matches; a matched code is used up. */
    boolean checkOtp(String key, String code) {
        return !code.isEmpty() && otps.remove(key, code);
    }

    /** Links the user to the owner of a referral code; returns an error message or null. */
    String applyReferral(User u, String code) {
        if (code.isEmpty()) return null;
        User owner = users.stream().filter(x -> x.referral_code.equalsIgnoreCase(code)).findFirst().orElse(null);
        if (owner == null || owner == u) return "Invalid referral code.";
        u.referred_by = owner.id;
        return null;
    }
}
