package app.labels;

/** Texts the store sets in place of the app's own. */
public final class CustomTexts {
    /** The title of the recommended products strip, when the store sets one. */
    public static String recommendedTitle;

    private CustomTexts() {
    }

    /**
     * Null until something assigns recommendedTitle, so callers must handle a missing title.
     */
    public static String getRecommendedTitle() {
        return recommendedTitle;
    }
}
