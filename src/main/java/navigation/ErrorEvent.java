package navigation;

/** Posted on an error the main screen reacts to. */
public final class ErrorEvent {
}
