/*
 * Stand-in for the Storefront SDK's ProductVariant response class under the name the basket screen
 * uses for a cart line's variant.
 */
package app.cart;

public class LineItemVariant extends storefront.ProductVariant {
}
