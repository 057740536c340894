/*
 * Stand-in for WindowManager's embedding backend, with the R8-outlined step of its listener
 * wrapper: the splits go to the listener.
 */
package androidx.window.embedding;

import java.util.ArrayList;
import java.util.List;

public class ExtensionEmbeddingBackend {
    public static class SplitListenerWrapper {
        public final List<SplitInfo> lastSplits = new ArrayList<>();

        public static void a(SplitListenerWrapper wrapper, ArrayList<SplitInfo> splits) {
            wrapper.lastSplits.clear();
            wrapper.lastSplits.addAll(splits);
        }
    }
}
