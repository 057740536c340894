package events;

/** Turns a periodic refresher on or off. */
public final class ToggleEvent {
    /**
     * Fixed at construction, so every subscriber sees the same state.
     */
    public final boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
