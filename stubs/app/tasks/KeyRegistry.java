/*
 * Stand-in for the Facebook SDK's image downloader registry, under the name the app's merged task
 * calls: the keys of requests in progress; release takes a key off them and, unless its image is
 * kept, drops the image the loader cached for it.
 */
package app.tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class KeyRegistry {
    public static final Set<UriTagKey> pending = Collections.synchronizedSet(new HashSet<>());

    private KeyRegistry() {
    }

    public static void release(UriTagKey key, boolean keepImage) {
        pending.remove(key);
        if (!keepImage) {
            CacheLoader.cache.remove(key);
        }
    }
}
