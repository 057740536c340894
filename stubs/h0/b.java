/*
 * Stand-in for the Facebook SDK's app id key of queued events (R8 name): a the application id.
 */
package h0;

public final class b {
    public final String a;

    public b(String applicationId) {
        this.a = applicationId;
    }
}
