// Stand-in for Stripe's card-token callback (billing stand-in: Stripe's servers are not used).
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
    void onError(Exception error);

    void onSuccess(Token token);
}
