package sizechart;

/** A product's size chart: the page it is on, its image and title. */
public class SizeChartInfo {
    public String url;
    public String imageUrl;
    public String title;

    public String getUrl() {
        return url;
    }

    /**
     * Only url has a setter; imageUrl and title are set through the public fields.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
