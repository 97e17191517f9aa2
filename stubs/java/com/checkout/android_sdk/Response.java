// Stand-in for Checkout.com Frames' response models (billing stand-in, not served here).
package com.checkout.android_sdk;

public class Response {
    public static class CardTokenisationResponse {
        private final String token, bin;

        CardTokenisationResponse(String token, String bin) {
            this.token = token;
            this.bin = bin;
        }

        public String getToken() {
            return token;
        }

        public String getBin() {
            return bin;
        }
    }

    public static class CardTokenisationFail {
        private final String errorType;

        CardTokenisationFail(String errorType) {
            this.errorType = errorType;
        }

        public String getErrorType() {
            return errorType;
        }
    }
}
