/*
 * Stand-in for the Storefront SDK's Customer response class.
 */
package shopify;

public class ShopifyCustomer extends q4.x0_2 {
}
