package event;

/** Resets the sort list and reloads the product list. */
public final class ResetEvent {
}
