package app.tasks2;

/** What the shipping form's address suggestions work with: the form's fragment and its Places client. */
public final class ShippingState {
    public final int kind;
    public final Object fragment;
    public final Object placesClient;

    public ShippingState(int kind, Object fragment, Object placesClient) {
        this.kind = kind;
        this.fragment = fragment;
        this.placesClient = placesClient;
    }
}
