/*
 * Stand-in for a library's deferred call, under the name the app's merged task runnable uses:
 * the receiver and the two values it is to be given later.
 */
package callbacks;

public final class DeferredCall {
    public final Receiver receiver;
    public final Object firstValue;
    public final Object secondValue;

    public DeferredCall(Receiver receiver, Object firstValue, Object secondValue) {
        this.receiver = receiver;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public interface Receiver {
        void deliver(Object first, Object second);
    }
}
