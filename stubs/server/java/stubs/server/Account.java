// Backend replacement (stubs/server): the account screens' endpoints - profile edit (OTP when the mobile
// number changes), password, newsletter, closing the account, wallet history, saved cards, promo codes,
// notifications, help pages (HTML), feedback and subscriptions. Seed: data.json "cards", "notifications",
// "wallet_history", "subscriptions", "pages".
package stubs.server;

import static stubs.server.Server.m;
import static stubs.server.Server.reply;
import static stubs.server.Server.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Account {

    static final int PAGE = 10;

    static void register(Server s) {
        Store st = s.store;
        Map<String, Set<String>> read = new HashMap<>();   // user id -> ids of notifications read
        String u = "/apiv36/user/", sub = "/apiv36/subscription/";
        s.on(u + "editProfile", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            if (q.r.has("isNewsletter")) {
                me.isNewsletter = q.s("isNewsletter");
                return reply("1", "Your preference has been saved.");
            }
            String name = q.s("firstName"), email = q.s("email"), phone = q.s("phoneNumber");
            if (name.isEmpty()) return reply("0", "Please enter your name.");
            String err = email.isEmpty() ? "Please enter a valid email address." : s.taken(me, phone, email);
            if (err == null && phone.isEmpty()) err = "Please enter a valid mobile number.";
            if (err != null) return reply("0", err);
            if (!phone.equals(me.phone)) {            // the new number is kept once its OTP is verified (verifyOtp)
                st.otp(phone);
                return reply("1", "An OTP has been sent to " + phone + ". Please verify your new mobile number.", "verify_otp", 1);
            }
            if (!name.equals(me.first_name.toUpperCase() + me.last_name)) {   // the form shows one name field
                me.first_name = name;
                me.last_name = "";
            }
            me.email = email;
            return reply("1", "Your profile has been updated.", "verify_otp", 0, "data",
                    m("first_name", me.first_name, "last_name", me.last_name, "email", me.email, "phone_number", me.phone));
        });
        s.on(u + "changePassword", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            if (!me.password.isEmpty() && !me.password.equals(q.s("currentPassword")))
                return reply("0", "Your current password is incorrect.");
            if (q.s("newPassword").length() < 6) return reply("0", "Password must be at least 6 characters.");
            me.password = q.s("newPassword");
            return reply("1", "Your password has been changed.");
        });
        s.on(u + "delete_account", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            if (q.s("deactivation_note").isEmpty()) return reply("0", "Please tell us why you are leaving.");
            System.out.println("[server] account " + me.id + " closed: " + q.s("deactivation_note"));
            st.users.remove(me);
            st.tokens.values().removeIf(me.id::equals);
            return reply("1", "Your account has been closed.");
        });
        s.on(u + "walletHistory", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            List<Object> all = new ArrayList<>();
            for (JsonObject o : st.orders)                       // what orders took from the wallet, newest first
                if (me.id.equals(str(o, "user_id")) && num(o, "wallet_used") > 0 && !str(o, "payment_status").equals("failed"))
                    all.add(0, m("id", "o" + str(o, "id"), "title", "Paid for order", "trans_type", "order", "order_id", str(o, "id"),
                            "order_unique_id", str(o, "order_unique_id"), "trans_time", str(o, "order_date"),
                            "withdrawal", str(o, "wallet_used"), "deposit", "", "trans_action", "dr", "trans_status", "1", "status_text", "Completed"));
            for (JsonElement e : st.table("wallet_history"))
                if (me.id.equals(str(e.getAsJsonObject(), "user_id"))) all.add(e);
            int page = Math.max(1, toInt(q.s("page")));
            String balance = String.format(java.util.Locale.US, "$%.2f", me.wallet);
            if (all.isEmpty()) return reply("0", "No wallet transactions yet.", "wallet_amount", balance);
            return reply("1", "", "wallet_amount", balance, "data", page(all, page - 1),
                    "next_page", page * PAGE < all.size() ? page + 1 : 0, "total", String.valueOf(all.size()));
        });
        s.on(u + "savedCards", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            List<Object> mine = new ArrayList<>();
            for (JsonElement e : st.table("cards"))
                if (me.id.equals(str(e.getAsJsonObject(), "user_id"))) mine.add(e);
            return reply("1", mine.isEmpty() ? "You have no saved cards." : "", "data", mine);
        });
        s.on(u + "deleteCard", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            JsonObject card = card(st, me, q.s("cardId"));
            if (card == null) return reply("0", "This card is not saved in your account.");
            st.table("cards").remove(card);
            return reply("1", "Your card has been deleted.");
        });
        s.on(u + "userapplyCoupon", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            JsonObject c = null;
            for (JsonElement e : st.table("coupons"))
                if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(q.s("couponCode"))) c = e.getAsJsonObject();
            if (c == null) return reply("0", "Invalid promo code.");
            if (Cart.refuse(c, Double.MAX_VALUE) != null) return reply("0", Cart.refuse(c, Double.MAX_VALUE));
            if (!me.coupons.add(str(c, "code"))) return reply("0", "You have already added " + str(c, "code") + " to your account.");
            return reply("1", "Promo code " + str(c, "code") + " has been added to your account.");
        });
        s.on(u + "newsfeed", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            List<Object> mine = notifications(st, me);
            if (mine.isEmpty()) return reply("0", "You have no notifications yet.");
            return reply("1", "", "data", page(mine, toInt(q.s("page"))), "total", String.valueOf(mine.size()));
        });
        s.on(u + "pushNotificationDetail", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            for (Object o : notifications(st, me)) {
                JsonObject n = (JsonObject) o;
                if (!str(n, "id").equals(q.s("notificationId"))) continue;
                read.computeIfAbsent(me.id, k -> new HashSet<>()).add(str(n, "id"));
                return reply("1", "", "data", m("id", str(n, "id"), "message", str(n, "title"),
                        "detail_desc", str(n, "detail_desc"), "detail_image", str(n, "detail_image")));
            }
            return reply("0", "This notification is no longer available.");
        });
        s.on("/apiv36/User/clickedAutoNotification", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            for (Object o : notifications(st, me))
                if (str((JsonObject) o, "id").equals(q.s("notificationId"))) {
                    read.computeIfAbsent(me.id, k -> new HashSet<>()).add(q.s("notificationId"));
                    System.out.println("[server] notification " + q.s("notificationId") + " read by " + me.id);
                    return reply("1", "");
                }
            return reply("0", "This notification is no longer available.");
        });
        s.on("/apiv36/common/save_feedback", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            if (q.s("feedback").isEmpty()) return reply("0", "Please input your feedback");
            System.out.println("[server] feedback from " + me.id + ": " + q.s("feedback"));
            return reply("1", "Thank you for your feedback.");
        });
        for (Map.Entry<String, JsonElement> p : st.data.getAsJsonObject("pages").entrySet())   // help, FAQ and policies
            s.on("/" + p.getKey(), q -> new Server.Html("<html><body>" + p.getValue().getAsString() + "</body></html>"));
        s.on("/index/chat", q -> {                          // the support chat page (ChatActivity)
            Store.User me = st.byId(st.tokens.getOrDefault(q.s("user_token"), ""));
            return new Server.Html("<html><body>" + (me == null ? "<p>Please log in to chat with us.</p>"
                    : "<h1>Support chat</h1><p>Hi " + me.first_name + ", type your question below; we answer during office hours.</p>") + "</body></html>");
        });
        s.on(sub + "subscriptionList", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            List<Object> plans = new ArrayList<>();
            for (JsonElement e : st.table("subscriptions")) plans.add(plan(e));
            return plans.isEmpty() ? reply("0", "No subscription plans right now.") : reply("1", "", "data", plans);
        });
        s.on(sub + "subscriptionDetail", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            for (JsonElement e : st.table("subscriptions"))
                if (str(e.getAsJsonObject(), "id").equals(q.s("subscription_id"))) return reply("1", "", "data", plan(e));
            return reply("0", "This plan is no longer available.");
        });
        s.on(sub + "subscriptionPayment", q -> {
            Store.User me = s.auth(q);
            if (me == null) return Server.expired();
            JsonObject plan = null;
            for (JsonElement e : st.table("subscriptions"))
                if (str(e.getAsJsonObject(), "id").equals(q.s("subscription_id"))) plan = e.getAsJsonObject();
            if (plan == null) return reply("0", "This plan is no longer available.");
            if (q.s("stripeToken").isEmpty()) {
                if (card(st, me, q.s("cardId")) == null) return reply("0", "Please choose a card.");
                if (!q.s("card_cvv").matches("\\d{3,4}")) return reply("0", "Please enter a valid CVV.");
            }
            System.out.println("[server] card charge of " + str(plan, "price") + " for plan " + str(plan, "id") + ": declined");
            return reply("0", "Your card was declined. Please try another card.");   // card processor stand-in: always declines
        });
    }

    static JsonObject card(Store st, Store.User me, String id) {
        for (JsonElement e : st.table("cards"))
            if (str(e.getAsJsonObject(), "id").equals(id) && me.id.equals(str(e.getAsJsonObject(), "user_id"))) return e.getAsJsonObject();
        return null;
    }

    /** Broadcast notifications and the user's own, newest first. */
    static List<Object> notifications(Store st, Store.User me) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.table("notifications")) {
            String to = str(e.getAsJsonObject(), "user_id");
            if (to.isEmpty() || to.equals(me.id)) out.add(0, e);
        }
        return out;
    }

    /** A plan; no one holds one, as every card charge is declined. */
    static Object plan(JsonElement e) {
        JsonObject p = e.getAsJsonObject().deepCopy();
        p.addProperty("is_subscribed", "0");
        return p;
    }

    static List<Object> page(List<Object> all, int index) {
        int from = Math.min(all.size(), Math.max(0, index) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
