package events;

/** Posted after the basket changed, so cart badges update. */
public final class CartBadgeEvent {
}
