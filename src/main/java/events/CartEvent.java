package events;

/** Posted when the cart changed; the main screen refreshes its menu. */
public final class CartEvent {
}
