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
    }

    final JsonObject data;
    final List<User> users;
    final Map<String, String> tokens = new HashMap<>();       // access token -> user id
    final Map<String, String> otps = new HashMap<>();         // mobile number or e-mail -> code
    final Set<String> resetAllowed = new HashSet<>();         // user ids that passed the forgot-password OTP
    final List<JsonObject> orders = new ArrayList<>();        // user_id, delivery_date (yyyy-MM-dd), order_status, ...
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
        String code = String.format("%06d", random.nextInt(1_000_000));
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
