package nosto;

/** The shopper's Nosto session: its token once RecommendationService.fetchSession has one. */
public final class NostoSession {
    /**
     * Static and mutable, and null until a session token is fetched.
     */
    public static String token;

    private NostoSession() {
    }
}
