/*
 * Matches only TokenRequest instances, so Volley's cancelAll given this filter affects just those
 * queued requests.
 */
package com.belrito.base.service;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Picks the queued customer-account token requests. */
public final class RequestFilter implements RequestQueue.RequestFilter {
    @Override
    public boolean apply(Request<?> request) {
        return request instanceof TokenRequest;
    }
}
