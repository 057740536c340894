// Stand-in for a UXCam session-recording internal (not served), under its R8 name: a() runs it.
package com.uxcam.internals;

public interface cj {
    void a();
}
