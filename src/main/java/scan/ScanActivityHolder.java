package scan;

/** A scanned code's lookup: the screen it came from (its context and activity) and where it leads. */
public class ScanActivityHolder {
    public final Object ids;
    /**
     * Not final, unlike ids, so it can be set after construction; it is null until then.
     */
    public Object targetUri;

    public ScanActivityHolder(Object ids) {
        this.ids = ids;
    }
}
