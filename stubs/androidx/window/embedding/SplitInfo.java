/*
 * Stand-in for WindowManager's split of two activities (androidx.window is not in the build).
 */
package androidx.window.embedding;

public class SplitInfo {
}
