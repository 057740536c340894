package events;

/** Asks the main screen to open its first menu row. */
public final class FirstItemEvent {
}
