// Stand-in for the crash reporter's (Bugsnag's) stored-event file name, called under its
// obfuscated name com.bugsnag.android.z_2: n reads it from a file, d_2 is the name's last
// '_'-separated part before ".json" (such as "startupcrash").
package com.bugsnag.android;

import java.io.File;

public final class z_2 {
    public final String d_2;

    private z_2(String d_2) {
        this.d_2 = d_2;
    }

    public static z_2 n(File file, r_2 config) {
        String name = file.getName();
        if (name.endsWith(".json")) {
            name = name.substring(0, name.length() - ".json".length());
        }
        return new z_2(name.substring(name.lastIndexOf('_') + 1));
    }
}
