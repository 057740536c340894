package navigation;

/** Opens the side menu. */
public final class OpenDrawerEvent {
}
