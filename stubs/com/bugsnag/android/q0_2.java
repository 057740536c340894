// Stand-in for an internal class of the crash reporter (Bugsnag) under its obfuscated name: a()
// sends the reports it holds, which are then no longer held.
package com.bugsnag.android;

import java.util.ArrayList;
import java.util.List;

public class q0_2 {
    public final List<Object> pending = new ArrayList<>();
    public final List<Object> delivered = new ArrayList<>();

    public void a() {
        synchronized (pending) {
            delivered.addAll(pending);
            pending.clear();
        }
    }
}
