package events;

/** Posted when a list of orders or items was updated. */
public final class UpdateEvent {
}
