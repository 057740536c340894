package event;

/** Opens or closes the sort sheet: sortType is CATEGORY, SEARCH or FILTER (then built from filterJson). */
public final class SortListEvent {
    public String sortType;
    /**
     * Left null by the constructor; the poster fills it for FILTER.
     */
    public String filterJson;

    public SortListEvent(String sortType) {
        this.sortType = sortType;
    }
}
