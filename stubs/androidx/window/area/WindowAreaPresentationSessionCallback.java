/*
 * Stand-in for WindowManager's window area presentation callback (not in the build).
 */
package androidx.window.area;

public interface WindowAreaPresentationSessionCallback {
    void onSessionEnded(Throwable error);
}
