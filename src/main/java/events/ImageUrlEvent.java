package events;

/** Moves the product image pager to the media with this URL. */
public final class ImageUrlEvent {
    /**
     * Passed on unchecked; a null URL is kept as it is.
     */
    public String url;

    public ImageUrlEvent(String url) {
        this.url = url;
    }
}
