// Stand-in for facebook-login's native-app login handler: the code exchange and its outcomes.
package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookException;

/**
 * Unlike facebook-login, no server exchange: the code becomes the token; outcomes are just stored.
 */
public class NativeAppLoginMethodHandler {
    public Bundle result;
    public String errorType;
    public String errorMessage;
    public String errorCode;

    public void processCodeExchange(LoginClient.Request request, Bundle extras) {
        if (extras.getString("code") == null) {
            throw new FacebookException("No authorization code");
        }
        extras.putString("access_token", extras.getString("code"));
    }

    public void handleResultOk(LoginClient.Request request, Bundle extras) {
        this.result = extras;
    }

    public void handleResultError(LoginClient.Request request, String errorType, String errorMessage, String errorCode) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
