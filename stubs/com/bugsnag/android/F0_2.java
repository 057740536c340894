// Stand-in for the crash reporter's (Bugsnag's) session payload, under its R8 name: a stored
// session file; b tells whether it still lacks the app and device data (g, h) to send with it.
package com.bugsnag.android;

import java.io.File;

public class F0_2 {
    public final File file;
    public final String apiKey;
    public final BugsnagLogger logger;
    public final Object notifier;
    public f g;
    public Object h;

    public F0_2(File file, String apiKey, BugsnagLogger logger, Object notifier) {
        this.file = file;
        this.apiKey = apiKey;
        this.logger = logger;
        this.notifier = notifier;
    }

    public boolean b() {
        return g == null;
    }
}
