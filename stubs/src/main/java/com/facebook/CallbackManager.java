// Stand-in for the Facebook SDK's CallbackManager: turns the login result Intent's profile extras into the current token.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {

    private static final String[] PROFILE_FIELDS = {"name", "first_name", "last_name", "email", "gender"};

    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // Profile extras from the result Intent become the token here; the real SDK builds the
            // token from a token string and permissions instead.
            Bundle profile = new Bundle();
            for (String field : PROFILE_FIELDS) {
                if (data.getStringExtra(field) != null) {
                    profile.putString(field, data.getStringExtra(field));
                }
            }
            AccessToken token = new AccessToken(profile);
            AccessToken.setCurrentAccessToken(token);
            loginCallback.onSuccess(new LoginResult(token));
        } else {
            loginCallback.onError(new FacebookException("Login failed"));
        }
        return true;
    }
}
