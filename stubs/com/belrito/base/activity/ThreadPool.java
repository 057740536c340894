/*
 * Stand-in for an analytics SDK's log lines, merged by R8 under this name: each writes its message
 * under the tag Logger.tag set.
 */
package com.belrito.base.activity;

import android.util.Log;
import logging.Logger;

public final class ThreadPool {
    private ThreadPool() {
    }

    public static void logInterrupted() {
        Log.d(Logger.currentTag, "Interrupted while waiting to flush");
    }

    public static void debug() {
        Log.d(Logger.currentTag, "Stopped sending");
    }

    public static void debug(int count) {
        Log.d(Logger.currentTag, String.valueOf(count));
    }

    public static void error(String message) {
        Log.e(Logger.currentTag, message);
    }

    public static void verbose(Object message) {
        Log.v(Logger.currentTag, String.valueOf(message));
    }

    public static void warn(int code, String message) {
        Log.w(Logger.currentTag, code + " " + message);
    }

    public static void logCloseError() {
        Log.w(Logger.currentTag, "Failed to close a stream");
    }

    public static void logRequestFailure() {
        Log.w(Logger.currentTag, "Request failed");
    }
}
