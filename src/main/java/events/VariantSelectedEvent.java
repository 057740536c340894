package events;

/** Posted when the picked variant option is deselected. */
public final class VariantSelectedEvent {
}
