// Stand-in for a part of the UXCam session-recording SDK, which is not served: it records nothing.
package com.uxcam.internals;

import android.util.Pair;

public final class gr {

    public static void a(Pair pair, long time) {
    }
}
