package events;

/** Posted after a login; source names the screen that asked for it. */
public final class LoginEvent {
    /**
     * Final, so one subscriber cannot change what the next one reads.
     */
    public final String source;

    public LoginEvent(String source) {
        this.source = source;
    }
}
