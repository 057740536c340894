// Stand-in for a part of the UXCam session-recording SDK, which is not served: it records nothing.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class gb {

    public static void a(Bitmap bitmap) {
    }
}
