// Stand-in for Checkout.com Frames' API client (billing stand-in, not served here; Checkout.com is not used): every card is DECLINED, with a sentence the app shows as it is, answered on the main looper. Only test code may set testApproves, which then issues a token.
package com.checkout.android_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;

import java.util.UUID;

public class CheckoutAPIClient {
    public interface OnTokenGenerated {
        void onTokenGenerated(Response.CardTokenisationResponse response);

        void onError(Response.CardTokenisationFail error);

        void onNetworkError(VolleyError error);
    }

    /** Test switch, set only by tests: true makes generateToken succeed. */
    public static volatile boolean testApproves;
    private OnTokenGenerated listener;

    public CheckoutAPIClient(Context context, String publicKey, Utils.Environment environment) {
    }

    public void setTokenListener(OnTokenGenerated listener) {
        this.listener = listener;
    }

    public void generateToken(Request.CardTokenisationRequest request) {
        OnTokenGenerated target = listener;
        boolean approve = testApproves;
        String digits = request.number == null ? "" : request.number.replaceAll("\\D", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) return;
            if (approve) target.onTokenGenerated(new Response.CardTokenisationResponse(
                    "tok_" + UUID.randomUUID().toString().replace("-", ""), digits.substring(0, Math.min(6, digits.length()))));
            else target.onError(new Response.CardTokenisationFail("Your card was declined. Please try another card."));
        });
    }
}
