package navigation;

/** Posted when the chat entry was tapped. */
public final class ChatClickEvent {
}
