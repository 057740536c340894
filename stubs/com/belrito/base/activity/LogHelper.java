/*
 * Stand-in for the Matomo tracker's log lines, merged by R8 under this name: each writes under the
 * tag Logger.tag set.
 */
package com.belrito.base.activity;

import android.util.Log;
import logging.Logger;

public final class LogHelper {
    private LogHelper() {
    }

    public static void error() {
        Log.e(Logger.currentTag, "Interrupted while waiting");
    }

    public static void debug() {
        Log.d(Logger.currentTag, "Tracking app download");
    }

    public static void debug(Object[] args) {
        Log.d(Logger.currentTag, "Stored referrer extras: " + args[0]);
    }
}
