// Stand-in for Checkout.com Frames' request models (billing stand-in, not served here).
package com.checkout.android_sdk;

public class Request {
    public static class CardTokenisationRequest {
        final String number, name, expiryMonth, expiryYear, cvv;

        public CardTokenisationRequest(String number, String name, String expiryMonth, String expiryYear, String cvv) {
            this.number = number;
            this.name = name;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvv = cvv;
        }
    }
}
