/*
 * Posts an OAuth authorization-code grant as form parameters. Volley calls getParams to build the
 * POST body, so the values given to the constructor are exactly what is sent.
 */
package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** The customer-account OAuth token request: the authorization code exchanged with the PKCE verifier. */
public final class TokenRequest extends StringRequest {
    public final String clientId;
    public final String redirectUri;
    public final String code;
    public final String codeVerifier;

    public TokenRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                        String clientId, String redirectUri, String code, String codeVerifier) {
        super(Method.POST, url, listener, errorListener);
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.code = code;
        this.codeVerifier = codeVerifier;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call, holding the standard grant fields. The code_verifier
        // must be the PKCE verifier whose challenge started the authorization, or the server
        // refuses the exchange.
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "authorization_code");
        params.put("client_id", clientId);
        params.put("redirect_uri", redirectUri);
        params.put("code", code);
        params.put("code_verifier", codeVerifier);
        return params;
    }
}
