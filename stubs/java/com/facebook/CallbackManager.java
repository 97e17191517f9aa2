// Stand-in for the Facebook SDK's CallbackManager (Facebook's servers are not reachable here): holds the login callback registered on it.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    /** Set by LoginManager.registerCallback; the login result goes here. */
    public FacebookCallback<?> loginCallback;

    private CallbackManager() {
    }

    /** The stand-in login answers without an activity result, so nothing arrives here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
