package com.belrito.base.service;

import android.util.Log;

/**
 * Reports a failed service call as a warning: the request, the error, the API and the operation.
 */
public final class ServiceResponse {
    private ServiceResponse() {
    }

    public static void sendBugsnagWarning(Object request, Object error, String api, String operation, String extra) {
        // Logs a warning under the tag "ServiceResponse". The extra text is appended only when it
        // is not null.
        Log.w("ServiceResponse", api + " " + operation + " failed: " + error + " request: " + request
                + (extra == null ? "" : " " + extra));
    }
}
