package search;

/** A search finished with this keyword. */
public final class SearchEvent {
    /**
     * Not final, so a receiver can change the keyword after the event is made.
     */
    public String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
