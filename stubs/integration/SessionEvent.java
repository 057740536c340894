// Stand-in for the media player's session-listener-changed event (not served under this name).
package integration;

import session.SessionListener;

public class SessionEvent {
    public final SessionListener listener;

    public SessionEvent(SessionListener listener) {
        this.listener = listener;
    }
}
