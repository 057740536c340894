/*
 * Stand-in for WindowManager's window area session callback (not in the build).
 */
package androidx.window.area;

public interface WindowAreaSessionCallback {
    void onSessionEnded(Throwable error);
}
