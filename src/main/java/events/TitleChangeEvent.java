package events;

/** Shows a title with a back button on the main screen. */
public final class TitleChangeEvent {
    public String title;
    /**
     * Not set by the constructor, so it stays false until assigned.
     */
    public boolean showBack;

    public TitleChangeEvent(String title) {
        this.title = title;
    }
}
