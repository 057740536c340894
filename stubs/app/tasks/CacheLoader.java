/*
 * Stand-in for the Facebook SDK's image downloader, under the name the app's merged task runnable
 * calls: process downloads the work item's uri, unless it was cancelled, into the cache.
 */
package app.tasks;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheLoader {
    public static final Map<UriTagKey, byte[]> cache = new ConcurrentHashMap<>();

    private CacheLoader() {
    }

    public static void process(CacheKey item) throws Exception {
        if (item.isCancelled) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(item.key.getUri().toString()).openStream()) {
            in.transferTo(bytes);
        }
        cache.put(item.key, bytes.toByteArray());
    }
}
