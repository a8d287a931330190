// Stand-in for Google sign-in's GoogleSignInResult: a success when the result Intent holds an email.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(Intent data) {
        String email = data == null ? null : data.getStringExtra(GoogleSignInAccount.EXTRA_EMAIL);
        account = email == null ? null
                : new GoogleSignInAccount(email, data.getStringExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME));
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
