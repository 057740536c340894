// Stand-in for the crash reporter's (Bugsnag's) launch tracker: k marks the launch as done.
package com.bugsnag.android;

public class LaunchTracker {
    public boolean launching = true;

    public void k() {
        launching = false;
    }
}
