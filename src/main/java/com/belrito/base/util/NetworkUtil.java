package com.belrito.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.belrito.BelritoApplication;

/** Whether the device is online. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isConnected() {
        // Uses the application's static instance, so callers need no context of their own.
        return AppUtils.isNetworkAvailable(BelritoApplication.instance);
    }

    /** Whether the orders go through the app's own backend (its "customBackend" integration). */
    public static boolean isCustomBackend() {
        // The key must match the integration's name exactly; any other string reads a different
        // setting.
        return com.belrito.base.model.AppConfig.isIntegrationEnabled("customBackend");
    }
}
