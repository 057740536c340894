package events;

import java.util.ArrayList;

/** Search filters or filtered products for the filter screen. */
public final class FilterEvent {
    /**
     * No constructor; all three fields stay null until assigned.
     */
    public ArrayList filters;
    public ArrayList products;
    public String source;
}
