package listevent;

/** Posted when a list adapter changed. */
public final class AdapterEvent {
}
