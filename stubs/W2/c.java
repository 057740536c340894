// Stand-in for the crash reporter's (Bugsnag's) configuration, called under its obfuscated name
// W2.c: b is its internal settings object.
package W2;

import com.bugsnag.android.r_2;

public class c {
    public final r_2 b;

    public c(r_2 b) {
        this.b = b;
    }
}
