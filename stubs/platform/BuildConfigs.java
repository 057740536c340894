/*
 * Stand-in for a media player's build constants, under the name the app's merged runnable uses.
 */
package platform;

import android.os.Build;

public final class BuildConfigs {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private BuildConfigs() {
    }
}
