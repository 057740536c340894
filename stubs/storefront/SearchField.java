/*
 * Stand-in for the Storefront SDK's SearchableField enum.
 */
package storefront;

public enum SearchField {
    AUTHOR, BODY, PRODUCT_TYPE, TAG, TITLE, VARIANTS_BARCODE, VARIANTS_SKU, VARIANTS_TITLE, VENDOR
}
