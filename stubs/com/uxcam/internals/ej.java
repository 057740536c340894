// Stand-in for a part of the UXCam session-recording SDK, which is not served: it records nothing.
package com.uxcam.internals;

import android.graphics.Bitmap;

/** Receives a captured screen image. */
public interface ej {

    void a(Bitmap bitmap);
}
