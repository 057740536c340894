/*
 * Stand-in for a media player's component that owns a session, under the name the app's merged
 * runnable uses.
 */
package basket;

import app.integration.SessionState;

public final class CommonBasketHolder {
    public final Owner sessionOwner = new Owner();

    public static final class Owner {
        public final SessionState session = new SessionState();
    }
}
