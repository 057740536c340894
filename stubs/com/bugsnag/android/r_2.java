// Stand-in for the crash reporter's (Bugsnag's) internal settings object, called under its
// obfuscated name com.bugsnag.android.r_2. No member of it is called.
package com.bugsnag.android;

public class r_2 {
}
