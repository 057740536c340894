// Stand-in for the crash reporter's (Bugsnag's) ANR plugin, with the R8-outlined step a of its
// loader: once its native library is loaded, ANR detection is switched on.
package com.bugsnag.android;

public class AnrPlugin {
    public boolean libraryLoaded;
    public boolean enabled;

    public static void a(AnrPlugin plugin) {
        if (plugin.libraryLoaded) {
            plugin.enabled = true;
        }
    }
}
