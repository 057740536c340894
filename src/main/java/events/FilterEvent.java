package events;

/** Search filters or filtered products for the filter screen. */
public final class FilterEvent {
    public java.util.ArrayList filters;
    public java.util.ArrayList products;
    public String source;
}
