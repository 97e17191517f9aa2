// Stand-in for the Facebook SDK's AccessToken (Facebook's servers are not reachable here): a locally issued token for the local account.
package com.facebook;

public final class AccessToken {
    private final String token, userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
