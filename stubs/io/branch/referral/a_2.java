/*
 * Stand-in for the Branch SDK's logger (not served): b(message) logs a message.
 */
package io.branch.referral;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void b(String message) {
        Log.i("BranchSDK", String.valueOf(message));
    }
}
