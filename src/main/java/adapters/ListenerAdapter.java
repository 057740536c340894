package adapters;

/** Holds the listener a service answer is handed on to. */
public class ListenerAdapter {
    /**
     * Typed as Object, so a caller casts it back to the listener type it expects.
     */
    public final Object listener;

    public ListenerAdapter(Object listener) {
        this.listener = listener;
    }
}
