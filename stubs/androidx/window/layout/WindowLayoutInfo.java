/*
 * Stand-in for WindowManager's window layout info (androidx.window is not in the build).
 */
package androidx.window.layout;

public class WindowLayoutInfo {
}
