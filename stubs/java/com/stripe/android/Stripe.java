// Stand-in for Stripe's card tokenisation (billing stand-in: Stripe's servers are not used): every card is DECLINED, answered on the main looper. Only test code may set testApproves, which then issues a token.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {
    /** Test switch, set only by tests: true makes createToken succeed. */
    public static volatile boolean testApproves;

    public Stripe(Context context) {
    }

    public void createToken(Card card, String publishableKey, TokenCallback callback) {
        boolean approve = testApproves;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (approve) callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24)));
            else callback.onError(new Exception("Your card was declined."));
        });
    }
}
