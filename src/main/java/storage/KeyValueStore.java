package storage;

import com.belrito.BelritoApplication;

/** Texts the app keeps between runs under a key (in its preferences). */
public final class KeyValueStore {
    private KeyValueStore() {
    }

    public static void put(String key, String value) {
        // apply() writes to disk asynchronously; the new value is visible in memory right away.
        BelritoApplication.instance.preferences.edit().putString(key, value).apply();
    }
}
