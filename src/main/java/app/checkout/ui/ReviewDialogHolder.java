package app.checkout.ui;

/**
 * A holder of a screen's dialog or request: the owner that made it (a fragment or a service), what
 * it acts on, and its kind.
 */
public class ReviewDialogHolder {
    public final Object owner;
    public final Object target;
    public final int kind;
    /** The owner, when it is a screen's fragment. */
    public final Object fragment;
    /** As a media period's holder: its sample queues and its extractor. */
    public queue.SampleBuffer[] sampleBuffers = new queue.SampleBuffer[0];
    public parsing.ParserHolder parserHolder = new parsing.ParserHolder();

    public ReviewDialogHolder(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
        // fragment is always the same object as owner, whatever its type; nothing checks that it
        // is a fragment.
        this.fragment = owner;
    }
}
