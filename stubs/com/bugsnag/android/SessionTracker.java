// Stand-in for the crash reporter's (Bugsnag's) session tracker, under its R8 names: f_2 gives the
// session store, i the logger, e_2 the client, c the notifier holder; a delivers a session (no
// Bugsnag endpoint here: a payload that lacks its app data is refused).
package com.bugsnag.android;

public class SessionTracker {
    public final StoreProvider f_2;
    public final BugsnagLogger i = new BugsnagLogger();
    public final o_2 e_2;
    public final Notifier c = new Notifier();

    public SessionTracker(StoreProvider store, o_2 client) {
        this.f_2 = store;
        this.e_2 = client;
    }

    public DeliveryStatus a(F0_2 session) {
        // Never sends, so never DELIVERED; Bugsnag posts the session over HTTP.
        return session.g == null ? DeliveryStatus.FAILURE : DeliveryStatus.UNDELIVERED;
    }

    /** Gives the session store. */
    public interface StoreProvider {
        G0_2 get();
    }

    public static class Notifier {
        public final Object a = "Bugsnag Android";
    }
}
