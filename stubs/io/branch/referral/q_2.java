/*
 * Stand-in for a Branch SDK helper (not served): b(context) tells whether the app may use the
 * network (holds the INTERNET permission).
 */
package io.branch.referral;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class q_2 {
    private q_2() {
    }

    public static boolean b(Context context) {
        return context != null
            && context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
