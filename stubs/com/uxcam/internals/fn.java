// Stand-in for a UXCam screenshot step (not served), under its R8 name: b keeps the bitmap of a
// frame and runs the next step; a keeps a screen's image and hands it to the next receiver;
// nothing is recorded or sent.
package com.uxcam.internals;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

public class fn {
    public final List<Bitmap> frames = new ArrayList<>();

    public static void b(fn recorder, Bitmap frame, cj next) {
        if (recorder != null && frame != null) {
            recorder.frames.add(frame);
        }
        if (next != null) {
            next.a();
        }
    }

    public static void a(fn recorder, android.app.Activity activity, ej next, boolean masked, Bitmap frame) {
        if (recorder != null && frame != null) {
            recorder.frames.add(frame);
        }
        if (next != null) {
            next.a(frame);
        }
    }
}
