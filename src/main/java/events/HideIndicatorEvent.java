package events;

/** Asks the product page to hide its pager dots. */
public final class HideIndicatorEvent {
}
