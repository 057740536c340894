/*
 * Stand-in for Firebase Messaging's shared-preferences queue, under the name the app's merged
 * runnable uses: the queue, the preferences it is kept in under key, and the separator.
 */
package app.storage;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class BranchSession {
    public final Object queue = new ArrayDeque<String>();
    public final Object preferences;
    public final Object key;
    public final Object separator;

    public BranchSession(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
