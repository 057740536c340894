package clickevents;

/** A list item's view holder part that carries the item's value. */
public class ItemHolder {
    /**
     * The item's value, null until set.
     */
    public Object value;
}
