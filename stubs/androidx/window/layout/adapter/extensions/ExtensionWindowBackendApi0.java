/*
 * Stand-in for WindowManager's extension backend of API level 0 (not in the build), with the
 * R8-outlined step a: a new listener gets an empty layout at once.
 */
package androidx.window.layout.adapter.extensions;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

public class ExtensionWindowBackendApi0 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Consumer consumer) {
        consumer.accept(new WindowLayoutInfo());
    }
}
