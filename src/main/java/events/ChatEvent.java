package events;

/** A chat request finished: type is "response" or "update". */
public final class ChatEvent {
    /**
     * The constructor accepts any value; nothing checks it against these two.
     */
    public final String type;

    public ChatEvent(String type) {
        this.type = type;
    }
}
