/*
 * Stand-in for a thread factory's settings, under the name the app's merged runnable uses: the
 * priority and StrictMode policy its threads run under.
 */
package app.concurrent;

import android.os.StrictMode;

public final class Config {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public Config(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
