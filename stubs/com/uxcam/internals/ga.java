// Stand-in for a part of the UXCam session-recording SDK, which is not served: it records nothing.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class ga {

    public static void a(Bitmap bitmap) {
    }

    public static void b(Bitmap bitmap) {
    }
}
