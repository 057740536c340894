/*
 * Stand-in for WindowManager's sidecar backend, with the R8-outlined step of its callback wrapper:
 * the layout info goes to the callback.
 */
package androidx.window.layout.adapter.sidecar;

import androidx.window.layout.WindowLayoutInfo;

public class SidecarWindowBackend {
    public static class WindowLayoutChangeCallbackWrapper {
        public WindowLayoutInfo lastInfo;

        public static void a(WindowLayoutChangeCallbackWrapper wrapper, WindowLayoutInfo info) {
            wrapper.lastInfo = info;
        }
    }
}
