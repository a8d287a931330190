// Stand-in for the Facebook SDK's AccessToken: the logged-in user's profile strings (null when logged out).
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class AccessToken {

    private static AccessToken current;
    /**
     * Profile strings kept here, unlike the SDK's AccessToken, which holds the token string,
     * permissions and expiry.
     */
    private final Bundle profile;

    AccessToken(Bundle profile) {
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    JSONObject me(String fields) {
        List<String> wanted = fields == null ? null : Arrays.asList(fields.split("\\s*,\\s*"));
        JSONObject json = new JSONObject();
        try {
            for (String key : profile.keySet()) {
                if (wanted == null || wanted.contains(key)) {
                    json.put(key, profile.getString(key));
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json;
    }
}
