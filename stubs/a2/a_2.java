/*
 * Stand-in for the media player's log helper (R8 name): F(tag, message) logs a warning.
 */
package a2;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void F(String tag, String message) {
        Log.w(tag, message);
    }
}
