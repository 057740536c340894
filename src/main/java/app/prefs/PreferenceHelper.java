/*
 * Removes one key from the given preferences and writes the change synchronously through commit
 * before returning.
 */
package app.prefs;

import android.content.SharedPreferences;

/** Shared-preference edits written at once. */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static void removeKey(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).commit();
    }
}
