// Stand-in for facebook-login's custom-tab login handler: the code exchange and its completion.
package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookException;

public class CustomTabLoginMethodHandler {
    public Bundle result;
    public FacebookException error;

    /** Exchanges the authorization code of the values for a token; a missing code is an error. */
    public void processCodeExchange(LoginClient.Request request, Bundle values) {
        if (values.getString("code") == null) {
            throw new FacebookException("No authorization code");
        }
        // Copies the code as the token; facebook-login fetches one over the network.
        values.putString("access_token", values.getString("code"));
    }

    public void onComplete(LoginClient.Request request, Bundle values, FacebookException error) {
        this.result = values;
        this.error = error;
    }
}
