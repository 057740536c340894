/*
 * Stand-in for the Storefront SDK's call result: a ServiceSuccess with the response or a
 * ServiceFailure with the error.
 */
package shopify;

public abstract class ServiceResult {
}
