// Stand-in for the Facebook SDK's LoginManager (Facebook's servers are not reachable here): a login succeeds at once for the one local account, delivered on the main looper to the callback registered for it.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static LoginManager instance;
    private CallbackManager callbackManager;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        manager.loginCallback = callback;
        callbackManager = manager;
    }

    /** No session is kept by this stand-in. */
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn();
    }

    /** Answered after the caller's current step, so a callback registered right after the call still gets it. */
    @SuppressWarnings("unchecked")
    private void logIn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callbackManager == null || callbackManager.loginCallback == null) return;
            AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""), GraphRequest.LOCAL_USER_ID);
            ((FacebookCallback<LoginResult>) callbackManager.loginCallback).onSuccess(new LoginResult(token));
        });
    }
}
