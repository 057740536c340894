/*
 * Stand-in for the barcode scanner's auto-focus manager (zxing-android-embedded's, R8-merged into
 * the app's camera package under this name): it asks the camera to focus, and once a focus ends
 * (AutoFocusListener, then DispatchRunnable kind 4) it asks again after a pause.
 */
package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public class ProductModel {
    public static final long FOCUS_INTERVAL_MS = 2000L;

    public final Camera camera;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether a focus is running (set when asked for, cleared when it ends). */
    public boolean scheduled;
    private final Runnable focus = this::focus;

    public ProductModel(Camera camera) {
        this.camera = camera;
    }

    /** Asks the camera to focus, unless a focus is running. */
    public synchronized void focus() {
        if (!scheduled) {
            scheduled = true;
            camera.autoFocus(new AutoFocusListener(this));
        }
    }

    /** Focuses again after the interval; a focus already waiting is put off. */
    public synchronized void flush() {
        handler.removeCallbacks(focus);
        handler.postDelayed(focus, FOCUS_INTERVAL_MS);
    }
}
