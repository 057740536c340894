/*
 * Stand-in for OneSignal's permission screen (not served), under the R8 name of its result step: a
 * keeps whether each permission asked for was granted, then closes the screen.
 */
package com.onesignal.core.activities;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PermissionsActivity extends Activity {
    public static final Map<String, Boolean> granted = new HashMap<>();

    public static void a(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            granted.put(permissions[i], grantResults != null && i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        activity.finish();
    }
}
