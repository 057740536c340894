// Stand-in for a part of the UXCam session-recording SDK, which is not served: it records nothing.
package com.uxcam.internals;

import android.app.Activity;

public final class ht {

    public static void a(Activity activity) {
    }
}
