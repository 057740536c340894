// Stand-in for a part of the UXCam session-recording SDK, which is not served: it records nothing.
package com.uxcam.internals;

public final class gu {

    /** Receives a recorder message. */
    public interface ab {

        void a(String message);
    }

    public static void a(String message) {
    }
}
