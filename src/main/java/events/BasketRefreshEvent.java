package events;

/** Posted after the basket changed, so an open basket reloads. */
public final class BasketRefreshEvent {
}
