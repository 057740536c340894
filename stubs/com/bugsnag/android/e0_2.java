// Stand-in for the crash reporter's (Bugsnag's) stored-event store, called under its obfuscated
// name com.bugsnag.android.e0_2: g is the configuration it reads its files with.
package com.bugsnag.android;

public class e0_2 {
    public final r_2 g;

    public e0_2(r_2 g) {
        this.g = g;
    }
}
