package events;

/** Asks the checkout to go on from the given step. */
public final class CheckoutEvent {
    /**
     * createOrder posts "order" when the order is placed and "failed" otherwise.
     */
    public final String step;

    public CheckoutEvent(String step) {
        this.step = step;
    }
}
