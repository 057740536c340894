package events;

/** Asks product lists to reload. */
public final class ReloadEvent {
}
