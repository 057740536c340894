package events;

/** Sets the main screen title (the previous one is kept for back). */
public final class TitleSetEvent {
    /**
     * Passed on as given; a null title is not replaced.
     */
    public String title;

    public TitleSetEvent(String title) {
        this.title = title;
    }
}
