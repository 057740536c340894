// Stand-in for the crash reporter's (Bugsnag's) internal logger: c debug, g warning.
package com.bugsnag.android;

import android.util.Log;

public class BugsnagLogger {
    public void c(String message) {
        Log.d("Bugsnag", message);
    }

    public void g(String message) {
        Log.w("Bugsnag", message);
    }
}
