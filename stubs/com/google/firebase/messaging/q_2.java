// Stand-in for Firebase Messaging's stored token (R8 name): a the token; a(...) encodes a token
// with the app version and the time it was got, as stored.
package com.google.firebase.messaging;

import org.json.JSONObject;

public final class q_2 {
    public final String a;

    public q_2(String token) {
        this.a = token;
    }

    public static String a(String token, String appVersion, long timestamp) {
        try {
            return new JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", timestamp).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
