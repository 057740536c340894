// Stand-in for the crash reporter's (Bugsnag's) helpers, under their R8 names: l registers a
// receiver, c reads the time a stored payload was written from its file name ("<millis>_...").
package com.bugsnag.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import java.io.File;

public final class l_2 {
    private l_2() {
    }

    public static void l(Context context, BroadcastReceiver receiver, IntentFilter filter, BugsnagLogger logger) {
        try {
            context.registerReceiver(receiver, filter);
        } catch (RuntimeException e) {
            logger.g("Failed to register receiver");
        }
    }

    public static long c(File file) {
        String name = file.getName();
        int end = name.indexOf('_');
        try {
            return Long.parseLong(end < 0 ? name : name.substring(0, end));
        } catch (NumberFormatException e) {
            return file.lastModified();
        }
    }
}
