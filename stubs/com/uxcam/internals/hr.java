// Stand-in for a UXCam session-recording internal (not served), under its R8 name: a marks a
// screen as hidden from the recording or not; it records nothing.
package com.uxcam.internals;

import android.app.Activity;
import java.util.WeakHashMap;

public final class hr {
    public static final WeakHashMap<Activity, Boolean> hidden = new WeakHashMap<>();

    private hr() {
    }

    public static void a(Activity activity, boolean hide) {
        hidden.put(activity, hide);
    }
}
