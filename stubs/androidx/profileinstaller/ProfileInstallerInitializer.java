/*
 * Stand-in for the profile installer's initializer (not in the build), with the R8-outlined step
 * a: the install is asked for (there is no ART profile on the JVM).
 */
package androidx.profileinstaller;

import android.content.Context;

public class ProfileInstallerInitializer {
    public Context installedFor;

    public static void a(ProfileInstallerInitializer initializer, Context context) {
        initializer.installedFor = context;
    }
}
