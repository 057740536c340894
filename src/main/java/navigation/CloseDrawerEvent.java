package navigation;

/** Closes the side menu. */
public final class CloseDrawerEvent {
}
