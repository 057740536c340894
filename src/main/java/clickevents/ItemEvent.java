package clickevents;

/** A tap on an item of a list, with the item's value. */
public class ItemEvent {
    /**
     * The tapped item's value, null until set.
     */
    public Object value;
}
