// Backend replacement (stubs/server): checkout — payment-page amounts, saved cards, unit number, placing
// orders (wallet, cash, cards, DBS PayLah, DBS card page, DBS rewards) into Store.orders, and stand-ins for
// the payment gateways, which take no money: saved cards are declined, PayLah, the DBS card page and DBS
// rewards answer unpaid; a tokenised new card passes only the 3-D Secure page this server shows.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import static stubs.server.Server.m;
import static stubs.server.Server.reply;
import static stubs.server.Server.str;

/**
 * Serves the checkout routes of the app's JSON API and a few HTML pages against the shared Store;
 * each page handler runs while holding the Store's lock. placeOrder checks the user, the cart and
 * the confirmed delivery details. It folds the wallet-combined method codes (5, 7, 9, 11, 15) into
 * their base codes and creates the order through newOrder. newOrder keeps the order in the open
 * map until paid moves it into Store.orders, clears the cart and deducts the wallet part. The
 * PayLah gateway, the 3-D Secure page, the payment result address and the rewards log-in later
 * find the order by id through order, and secure3d, paymentNotify and rewardLogin settle it
 * through paid or failed.
 */
final class Checkout {
    private final Server s;
    private final Store st;
    private final SecureRandom random = new SecureRandom();
    /** Orders awaiting or refused payment (moved to Store.orders once paid), by id. */
    private final Map<String, JsonObject> open = new HashMap<>();
    /** DBS rewards log-ins: token -> user id, party id, issue time. */
    private final Map<String, String[]> rewardTokens = new java.util.LinkedHashMap<>();

    private Checkout(Server s) {
        this.s = s;
        st = s.store;
    }

    static void register(Server s) {
        Checkout c = new Checkout(s);
        String cart = "/apiv36/cart/";
        s.on(cart + "checkCouponOnPaymentMethod", c::amount);
        s.on("/apiv36/user/payment_savedCards", c::savedCards);
        s.on("/apiv36/feedme/saveUnitNo", c::saveUnitNo);
        s.on(cart + "placeOrderV1", c::placeOrder);
        s.on(cart + "savePaylahBankRef", c::savePaylahRef);
        s.on(cart + "handleOrderAfterPaylahResponse", c::afterPaylah);
        s.on(cart + "rewardBalanceCheck", c::rewardBalance);
        s.on("/apiv36/common/addDBSLog", q -> {
            System.out.println("[server] DBS log " + q.s("transaction_type") + " order " + q.s("order_id") + ": " + q.s("request_data"));
            return reply("1", "");
        });
        s.on("/services/DBSMerchantServlet", c::paylahGateway);
        c.page("/engine/hpp/", c::hostedPage);
        c.page("/index/payment_notify", c::paymentNotify);
        c.page("/payments/3ds", c::secure3d);
        c.page("/dbs/oauth/authorize", c::rewardLogin);
    }

    interface Page {
        String handle(Map<String, String> form, HttpExchange x) throws IOException;
    }

    /** A web page: HTML, or a redirect when the page sets Location and returns null. */
    void page(String path, Page p) {
        s.http.createContext(path, x -> {
            Map<String, String> f = new HashMap<>();
            Server.parse(x.getRequestURI().getRawQuery(), f);
            Server.parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), f);
            System.out.println("[server] " + x.getRequestMethod() + " " + path);
            String html;
            synchronized (st) {
                html = p.handle(f, x);
            }
            byte[] b = html == null ? new byte[0] : ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            x.sendResponseHeaders(html == null ? 302 : 200, html == null ? -1 : b.length);
            x.getResponseBody().write(b);
            x.close();
        });
    }

    /** The cart reply of the cart helper's getCartData for this request's user and cart, or null. */
    JsonObject cart(Server.Req q) {
        Server.Handler h = s.routes.get("/apiv36/cart/getCartData");
        JsonObject o = h == null ? null : Server.gson.toJsonTree(h.handle(q)).getAsJsonObject();
        return o != null && str(o, "status").equals("1") && o.has("data") ? o : null;
    }

    Store.Cart record(Store.User u, String cartId) {
        Store.Cart c = st.carts.get(cartId);
        if (c == null || !u.id.equals(c.user_id)) c = st.carts.values().stream().filter(x -> u.id.equals(x.user_id)).findFirst().orElse(null);
        return c != null && !c.lines.isEmpty() ? c : null;
    }

    static boolean confirmed(Store.Cart c) {
        return !(str(c.extra, "unit_no") + str(c.extra, "floor_no") + str(c.extra, "block_no")).isEmpty();
    }

    /** The payment part of the cart reply (added by Cart.view): the methods offered, the PayLah price, DBS texts;
     *  in data, show_unit_box until the delivery details (unit, floor or block) are confirmed. */
    static Map<String, Object> payment(Server s, Store.User u, Store.Cart cart, double total, Map<String, Object> data) {
        data.put("show_unit_box", confirmed(cart) ? 0 : 1);
        JsonObject p = s.store.data.getAsJsonObject("payment");
        double off = Math.round(total * p.get("paylah_discount_percent").getAsDouble()) / 100.0;
        return m("payment_methods", p.get("methods"), "is_dbs_paylah_discount", off > 0 ? "1" : "0", "dbs_paylah_discount", money(off),
                "amount_after_discount", money(total - off), "dbs_card_text", str(p, "dbs_card_text"), "dbs_paylah_text", str(p, "dbs_paylah_text"),
                "dbs_rewards_text", str(p, "dbs_rewards_text"), "dbs_rewards_1fa_text", str(p, "dbs_rewards_1fa_text"),
                "dbs_reward_redirect_url", s.url() + "dbs/oauth/authorize?user_id=" + (u == null ? "" : u.id));
    }

    /** The amount to pay by this method: the cart's remaining amount, or its PayLah price when it has one. */
    static double total(JsonObject cart, String method) {
        boolean paylah = Set.of("6", "7").contains(method) && str(cart, "is_dbs_paylah_discount").equals("1");
        return Double.parseDouble(paylah ? str(cart, "amount_after_discount") : str(cart.getAsJsonObject("data"), "remaining_amount"));
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    Object amount(Server.Req q) {
        Store.User u = s.auth(q);
        if (u == null) return Server.expired();
        JsonObject c = cart(q);
        if (c == null) return reply("0", "Your cart is empty.", "cart_total", 0);
        return reply("1", "", "cart_total", total(c, q.s("paymentMethod")));
    }

    Object savedCards(Server.Req q) {
        Store.User u = s.auth(q);
        if (u == null) return Server.expired();
        Map<String, JsonArray> by = new HashMap<>(Map.of("stripe", new JsonArray(), "checkout", new JsonArray(), "dbs", new JsonArray()));
        for (JsonElement e : st.table("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (u.id.equals(str(c, "user_id")) && by.containsKey(str(c, "payment_gateway")))
                by.get(str(c, "payment_gateway")).add(Server.gson.toJsonTree(m("id", str(c, "id"), "card_number", str(c, "card_number"), "card_type", str(c, "card_type"))));
        }
        return reply("1", "", "data", by);
    }

    Object saveUnitNo(Server.Req q) {
        Store.User u = s.auth(q);
        if (u == null) return Server.expired();
        Store.Cart rec = record(u, q.s("cartId"));
        if (rec == null) return reply("0", "Your cart is empty.");
        if ((q.s("unit_no") + q.s("floor_no") + q.s("block_no")).isEmpty()) return reply("0", "Please enter your unit, floor or block number.");
        if (!q.s("alternate_mobile_no").isEmpty() && !q.s("alternate_mobile_no").matches(Server.PHONE))
            return reply("0", "Please enter a valid mobile number.");
        for (String k : new String[]{"unit_no", "floor_no", "block_no", "additional_details", "alternate_mobile_no"}) rec.extra.addProperty(k, q.s(k));
        JsonObject c = cart(q), d = c == null ? new JsonObject() : c.getAsJsonObject("data");
        return reply("1", "Your delivery details are saved.", "data", m("address_text", str(d, "address_text"), "unit_no", q.s("unit_no"),
                "floor_no", q.s("floor_no"), "block_no", q.s("block_no"), "additional_details", q.s("additional_details"),
                "alternate_mobile_no", q.s("alternate_mobile_no")));
    }

    /** Records an order for the cart (see Store.orders); "paid" takes the wallet part and clears the cart. */
    JsonObject newOrder(Store.User u, Store.Cart rec, JsonObject cart, String method, double total, double wallet, boolean paid) {
        JsonObject d = cart.getAsJsonObject("data"), o = new JsonObject();
        String id = String.valueOf(st.nextId++);
        o.addProperty("id", id);
        o.addProperty("order_unique_id", "WQ" + id);
        o.addProperty("user_id", u.id);
        o.addProperty("cart_id", rec.id);
        o.addProperty("order_date", LocalDate.now(Orders.SG).toString());
        for (String k : new String[]{"delivery_date", "date_label_text", "food_court_id", "food_court_name", "total_qty", "coupon_code", "address_text", "area_id",
                "unit_no", "floor_no", "block_no", "additional_details", "alternate_mobile_no"}) o.addProperty(k, str(d, k));
        o.addProperty("building_id", str(d, "area_id"));
        o.addProperty("delivery_time", str(d, "time_label"));
        o.addProperty("total", total);
        o.addProperty("order_total", money(total));
        o.addProperty("delivery_fee", str(d, "total_delivery_fee"));
        o.addProperty("discount", str(d, "coupon_discount_amount"));
        o.addProperty("wallet_used", money(wallet));
        o.addProperty("amount_to_be_paid", money(total - wallet));
        o.addProperty("payment_method", method);
        o.addProperty("payment_method_text", st.data.getAsJsonObject("payment").getAsJsonObject("names").get(method).getAsString());
        o.addProperty("created_at", System.currentTimeMillis());
        o.add("items", d.get("items").deepCopy());
        open.put(id, o);
        if (paid) paid(o, "paid");
        else o.addProperty("payment_status", "unpaid");
        return o;
    }

    /** Payment received (or none due): the wallet part is taken, the cart cleared, the order goes live. */
    void paid(JsonObject o, String payment) {
        Store.User u = st.byId(str(o, "user_id"));
        u.wallet = Math.round((u.wallet - Double.parseDouble(str(o, "wallet_used"))) * 100) / 100.0;
        st.carts.remove(str(o, "cart_id"));
        o.addProperty("payment_status", payment);
        o.addProperty("order_status", "placed");
        o.addProperty("placed_at", System.currentTimeMillis());
        open.remove(str(o, "id"));
        st.orders.add(o);
    }

    void failed(JsonObject o, String why) {
        if (str(o, "payment_status").equals("unpaid")) o.addProperty("payment_status", "failed");
        o.addProperty("payment_note", why);
    }

    JsonObject order(String id) {
        return open.containsKey(id) ? open.get(id) : st.orders.stream().filter(o -> str(o, "id").equals(id)).findFirst().orElse(null);
    }

    Object placeOrder(Server.Req q) {
        Store.User u = s.auth(q);
        if (u == null) return Server.expired();
        String method = q.s("paymentMethod");
        Store.Cart rec = record(u, q.s("cartId"));
        JsonObject c = rec == null ? null : cart(q);
        if (c == null) return reply("0", "Your cart is empty.");
        if (method.isEmpty()) {    // corporate accounts billed by their company (PAYMENT 0) send no method
            if (u.payment != 0) return reply("0", "Please select any payment method.");
            JsonObject o = newOrder(u, rec, c, "0", total(c, ""), 0, true);
            return reply("1", "Your order has been placed.", "data", m("id", str(o, "id"), "order_id", str(o, "id"), "order_unique_id", str(o, "order_unique_id"), "payment_method", "0"));
        }
        if (!confirmed(rec)) return reply("0", "Please confirm your unit, floor or block number.");
        boolean wallet = q.s("isRedeem").equals("1") || Set.of("1", "5", "7", "9", "11", "15").contains(method);
        if (wallet && u.wallet >= total(c, "1")) method = "1";    // the wallet alone covers it, at the full price
        double total = total(c, method);
        double fromWallet = wallet ? Math.min(u.wallet, total) : 0;
        if (method.equals("1") && u.wallet < total) return reply("0", "Your wallet balance is not enough to pay for this order.");
        String base = switch (method) { case "5" -> "3"; case "7" -> "6"; case "9" -> "8"; case "11" -> "10"; case "15" -> "14"; default -> method; };
        boolean rest = fromWallet < total;
        String shown = wallet && rest && !base.equals("1") ? switch (base) { case "3" -> "5"; case "6" -> "7"; case "8" -> "9"; case "10" -> "11"; case "14" -> "15"; default -> base; } : base;
        JsonObject payment = c.getAsJsonObject("payment_methods");
        String name = switch (base) { case "1" -> "wallet"; case "2" -> "cash"; case "3" -> "stripe"; case "6" -> "paylah"; case "8" -> "dbs_card"; case "10" -> "dbs_reward"; case "14" -> "checkout"; default -> ""; };
        if (name.isEmpty() || payment == null || !payment.has(name) || !payment.get(name).getAsBoolean())
            return reply("0", "This payment method is not available.");
        if (!rest || base.equals("1") || base.equals("2")) {    // wallet covers it, or cash due on delivery
            JsonObject o = newOrder(u, rec, c, rest ? shown : "1", total, fromWallet, !rest);
            if (rest) paid(o, "cash_on_delivery");
            return reply("1", "Your order has been placed.", "data", m("id", str(o, "id"), "order_unique_id", str(o, "order_unique_id"), "payment_method", str(o, "payment_method")));
        }
        String card = q.s("cardId"), token = base.equals("3") ? q.s("stripeToken") : q.s("checkoutToken");
        if (base.equals("3") || base.equals("14")) {
            if (!card.isEmpty() || !token.startsWith("tok_")) return reply("0", "Your card was declined. Please try another card.");
            JsonObject o = newOrder(u, rec, c, shown, total, fromWallet, false);
            o.addProperty("card_token", token);
            return reply("1", "", base.equals("3") ? "is_stripe" : "is_checkout", 1, "redirect", s.url() + "payments/3ds?order_id=" + str(o, "id"),
                    "data", m("order_id", str(o, "id"), "payment_method", shown));
        }
        if (base.equals("10")) {
            if (rewardLogin(u, q) == null) return reply("0", "Please log in to DBS again.");
            JsonObject o = newOrder(u, rec, c, shown, total, fromWallet, false);
            if (rewardTokens.containsKey(q.s("dbs_reward_2fa_token"))) {
                failed(o, "Points not redeemed");
                return reply("0", "DBS could not redeem your points.");
            }
            return reply("1", "", "dbs_2fa_url", s.url() + "dbs/oauth/authorize?step=2&order_id=" + str(o, "id"), "data", m("payment_method", shown));
        }
        JsonObject o = newOrder(u, rec, c, shown, total, fromWallet, false);
        Map<String, Object> data = m("order_id", str(o, "id"), "amount_to_be_paid", str(o, "amount_to_be_paid"), "payment_method", shown);
        if (!base.equals("8")) return reply("1", "", "data", data);
        String ts = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        if (card.isEmpty()) return reply("1", "", "request_timestamp", ts, "data", data);
        for (JsonElement e : st.table("cards"))
            if (str(e.getAsJsonObject(), "id").equals(card) && str(e.getAsJsonObject(), "user_id").equals(u.id))
                return reply("1", "", "is_hpp", 1, "dbs_token_id", str(e.getAsJsonObject(), "token"), "request_timestamp", ts, "data", data);
        failed(o, "Card not found");
        return reply("0", "This card is not saved in your account.");
    }

    Object savePaylahRef(Server.Req q) {
        Store.User u = s.auth(q);
        JsonObject o = order(q.s("orderId"));
        if (u == null) return Server.expired();
        if (o == null || !u.id.equals(str(o, "user_id")) || !q.s("merchantTxnRef").equals(str(o, "paylah_ref"))) return reply("0", "Order not found.");
        return reply("1", "");
    }

    Object afterPaylah(Server.Req q) {
        Store.User u = s.auth(q);
        JsonObject o = order(q.s("orderId"));
        if (u == null) return Server.expired();
        if (o == null || !u.id.equals(str(o, "user_id"))) return reply("0", "Order not found.");
        return str(o, "payment_status").equals("paid") ? reply("1", "Your order has been placed.", "data", m("order_id", str(o, "id")))
                : reply("0", "Your PayLah! payment has not been received.");
    }

    // ---- DBS PayLah! gateway: the request is AES-GCM with a random key sealed by RSA-OAEP. The gateway holds the key
    //      pair that the site settings hand the app (PAYLAH_PUBLIC_KEY, PAYLAH_PRIVATE_KEY: X.509 and PKCS#8, Base64).

    static final OAEPParameterSpec OAEP = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);

    static Cipher rsa(int mode, JsonObject site) throws Exception {
        KeyFactory f = KeyFactory.getInstance("RSA");
        Cipher c = Cipher.getInstance("RSA/ECB/OAEPPadding");
        c.init(mode, mode == Cipher.DECRYPT_MODE
                ? f.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(str(site, "PAYLAH_PRIVATE_KEY"))))
                : f.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(str(site, "PAYLAH_PUBLIC_KEY")))), OAEP);
        return c;
    }

    static Cipher aes(int mode, String key, byte[] iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, iv));
        return c;
    }

    Object paylahGateway(Server.Req q) {
        JsonObject req, site = s.site().getAsJsonObject("data");
        try {
            String key = new String(rsa(Cipher.DECRYPT_MODE, site).doFinal(Base64.getDecoder().decode(q.s("clientRandomKey"))), StandardCharsets.UTF_8);
            byte[] in = Base64.getDecoder().decode(q.s("merchantRequest"));
            req = JsonParser.parseString(new String(aes(Cipher.DECRYPT_MODE, key, java.util.Arrays.copyOf(in, 12)).doFinal(in, 12, in.length - 12),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return m("statusCode", "1001", "errmsg", "The request could not be decrypted.");
        }
        if (!str(req, "merchantCode").equals(str(site, "PAYLAH_MERCHANT_CODE")) || !str(req, "merchantSecretAPIKey").equals(str(site, "PAYLAH_MERCHANT_KEY")))
            return m("statusCode", "1002", "errmsg", "Unknown merchant.");
        Map<String, Object> res;
        if (q.s("serviceID").equals("P2BS4001")) {
            JsonObject o = order(str(req, "merchantTxnReferenceNumber"));
            if (o == null || !str(o, "payment_status").equals("unpaid") || Math.abs(req.get("transactionAmount").getAsDouble() - Double.parseDouble(str(o, "amount_to_be_paid"))) > 0.001)
                return m("statusCode", "1003", "errmsg", "The transaction does not match an order awaiting payment.");
            o.addProperty("paylah_ref", str(o, "id"));
            // The stub makes up a random bank reference instead of one issued by the bank.
            o.addProperty("paylah_bank_ref", "PL" + (100000000 + random.nextInt(900000000)));
            res = m("merchantTxnReferenceNumberRes", str(o, "paylah_ref"), "bankTxnReferenceNumberRes", str(o, "paylah_bank_ref"));
        } else if (q.s("serviceID").equals("P2BS4005")) {
            JsonObject o = open.values().stream().filter(x -> str(x, "paylah_ref").equals(str(req, "originalMerchantTxnRefNumber"))).findFirst().orElse(null);
            if (o == null) return m("statusCode", "1004", "errmsg", "Unknown transaction.");
            res = m("originalMerchantTxnRefNumber", str(o, "paylah_ref"), "txnStatusCode", "0001", "txnStatusDescription", "Payment not received");
        } else return m("statusCode", "1005", "errmsg", "Unknown service.");
        try {
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 16; i++) key.append((char) ('a' + random.nextInt(26)));
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            byte[] ct = aes(Cipher.ENCRYPT_MODE, key.toString(), iv).doFinal(Server.gson.toJson(res).getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[12 + ct.length];
            System.arraycopy(iv, 0, out, 0, 12);
            System.arraycopy(ct, 0, out, 12, ct.length);
            return m("statusCode", "0000", "bankResponse", Base64.getEncoder().encodeToString(out),
                    "serverRandomKey", Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, site).doFinal(key.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Web pages: the DBS hosted card page, its result address, the card 3-D Secure page, DBS rewards log-in

    static String sha256(String t) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(t.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String t) {
        return URLEncoder.encode(t, StandardCharsets.UTF_8);
    }

    /** The DBS hosted payment page: checks the signed request, shows the card form; a submitted card is not paid. */
    String hostedPage(Map<String, String> f, HttpExchange x) throws IOException {
        JsonObject site = s.site().getAsJsonObject("data");
        String sig = sha256(f.getOrDefault("request_time_stamp", "") + f.getOrDefault("request_id", "") + str(site, "DBS_MERCHANT_ACCOUNT_ID")
                + "purchase" + f.getOrDefault("requested_amount", "") + "SGD" + f.getOrDefault("redirect_url", "") + f.getOrDefault("ip_address", "")
                + str(site, "DBS_SECRET_KEY"));
        if (!sig.equals(f.get("request_signature")) || !str(site, "DBS_MERCHANT_ACCOUNT_ID").equals(f.get("merchant_account_id")))
            return "<p>The payment request is not valid.</p>";
        String back = f.get("redirect_url") + "&request_id=" + enc(f.get("request_id"));
        if (f.containsKey("card_number"))    // the bank stand-in takes no money
            return redirect(x, back + "&transaction_state=failed&status_description_1=" + enc("The bank did not approve this payment"));
        return "<form method='post'><p>Pay SGD " + f.get("requested_amount") + "</p><input name='card_number'><input name='expiry'><input name='cvv'>"
                + hidden(f) + "<button>Pay</button></form><a href='" + back + "&transaction_state=cancelled'>Cancel</a>";
    }

    static String hidden(Map<String, String> f) {
        StringBuilder b = new StringBuilder();
        f.forEach((k, v) -> b.append("<input type='hidden' name='").append(k).append("' value='").append(v.replace("'", "&#39;")).append("'>"));
        return b.toString();
    }

    String redirect(HttpExchange x, String to) {
        x.getResponseHeaders().set("Location", to);
        return null;
    }

    String appCallback(HttpExchange x, JsonObject o, String error) {
        return redirect(x, s.url() + "index/appCallback?" + (error == null ? "success=1&order_id=" + str(o, "order_unique_id") + "&order_unique_id=" + str(o, "order_unique_id")
                : "error=1&msg=" + error.replace(' ', '_')));
    }

    String paymentNotify(Map<String, String> f, HttpExchange x) {
        JsonObject o = order(f.getOrDefault("request_id", "").split(":")[0]);
        if (o == null) return appCallback(x, null, "Order not found");
        failed(o, "Payment failed");
        return appCallback(x, o, f.getOrDefault("status_description_1", "Your payment was cancelled"));
    }

    /** The card issuer's check for a tokenised card: "Confirm" pays the order, "Cancel" fails it. */
    String secure3d(Map<String, String> f, HttpExchange x) {
        JsonObject o = order(f.getOrDefault("order_id", ""));
        if (o == null || !o.has("card_token") || !str(o, "payment_status").equals("unpaid")) return appCallback(x, o, "This payment is no longer open");
        if (f.containsKey("confirm")) {
            paid(o, "paid");
            return appCallback(x, o, null);
        }
        if (f.containsKey("cancel")) {
            failed(o, "Payment failed");
            return appCallback(x, o, "Card verification was cancelled");
        }
        String u = s.url() + "payments/3ds?order_id=" + str(o, "id");
        return "<p>Verify your payment of SGD " + str(o, "amount_to_be_paid") + "</p><a href='" + u + "&confirm=1'>Confirm</a> <a href='" + u + "&cancel=1'>Cancel</a>";
    }

    /** DBS rewards log-in: step 1 gives a token and the points (as the push whyq_dbs_reward_notification_1fa);
     *  step 2 (order_id) is the redemption, which the stand-in declines (push whyq_dbs_reward_notification_2fa). */
    String rewardLogin(Map<String, String> f, HttpExchange x) {
        Store.User u = st.byId(f.getOrDefault("user_id", ""));
        JsonObject o = order(f.getOrDefault("order_id", ""));
        if (o != null) u = st.byId(str(o, "user_id"));
        if (u == null) return "<p>Unknown customer.</p>";
        if (!f.containsKey("login")) return "<form><p>Log in to DBS</p><input name='pin'>" + hidden(f) + "<input type='hidden' name='login' value='1'><button>Log in</button></form>";
        JsonObject rp = new JsonObject(), acc = st.data.has("dbs_rewards") ? st.data.getAsJsonObject("dbs_rewards").getAsJsonObject(u.id) : null;
        String type;
        if (o != null) {
            failed(o, "Points not redeemed");
            type = "whyq_dbs_reward_notification_2fa";
            rp.addProperty("error", 1);
            rp.addProperty("msg", "DBS_could_not_redeem_your_points");
        } else if (acc == null) {
            type = "whyq_dbs_reward_notification_1fa";
            rp.addProperty("error", 1);
            rp.addProperty("msg", "No_DBS_rewards_account_found");
        } else {
            type = "whyq_dbs_reward_notification_1fa";
            String token = "dbs_" + Long.toHexString(random.nextLong());
            rewardTokens.put(token, new String[]{u.id, str(acc, "party_id"), String.valueOf(System.currentTimeMillis())});
            rp.addProperty("success", 1);
            rp.addProperty("token", token);
            rp.addProperty("party_id", str(acc, "party_id"));
            rp.addProperty("rewardsId", str(acc, "rewards_id"));
            rp.addProperty("availableDbsPoint", str(acc, "points"));
            rp.addProperty("reward_point_value", str(acc, "point_value"));
        }
        JsonObject apns = new JsonObject();
        apns.addProperty("type", type);
        apns.addProperty("alert", "DBS rewards");
        apns.add("reward_parameters", rp);
        // The push is only printed to the console here, not sent through APNs to the user's
        // device.
        System.out.println("[server] push to user " + u.id + ": apns=" + apns);
        return "<p>You can return to the app.</p>";
    }

    /** The user's DBS log-in of the last 15 minutes by its token, or (the app sends no token after a new log-in) by party id. */
    String[] rewardLogin(Store.User u, Server.Req q) {
        String[] t = rewardTokens.get(q.s("dbs_reward_token"));
        if (t == null && q.s("dbs_reward_token").isEmpty())
            t = rewardTokens.values().stream().filter(x -> x[1].equals(q.s("dbs_reward_party_id"))).reduce((a, b) -> b).orElse(null);
        return t == null || !t[0].equals(u.id) || !t[1].equals(q.s("dbs_reward_party_id")) || System.currentTimeMillis() - Long.parseLong(t[2]) > 15 * 60_000 ? null : t;
    }

    Object rewardBalance(Server.Req q) {
        Store.User u = s.auth(q);
        if (u == null) return Server.expired();
        if (rewardLogin(u, q) == null)
            return reply("0", "Please log in to DBS again.", "is_get_1fa_again", "1");
        JsonObject acc = st.data.getAsJsonObject("dbs_rewards").getAsJsonObject(u.id);
        return reply("1", "", "data", m("availableDbsPoint", str(acc, "points"), "reward_point_value", str(acc, "point_value")));
    }
}
