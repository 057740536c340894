/*
 * Stand-in for the Storefront SDK's failed call result (network, HTTP status or parse error).
 */
package shopify;

public class ServiceFailure extends ServiceResult {
    public final Exception error;

    public ServiceFailure(Exception error) {
        this.error = error;
    }
}
