// Stand-in for a part of the UXCam session-recording SDK, which is not served: it records nothing.
package com.uxcam.internals;

public final class aa {

    /** Marks a recorder callback; it declares nothing that the app calls. */
    public interface ac {
    }
}
