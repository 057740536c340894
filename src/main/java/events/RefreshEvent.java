package events;

/** Asks the open screen to refresh its data. */
public final class RefreshEvent {
}
