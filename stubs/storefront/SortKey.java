/*
 * Stand-in for the Storefront SDK's product sort keys (search and collection products).
 */
package storefront;

public enum SortKey {
    TITLE, PRICE, BEST_SELLING, CREATED, CREATED_AT, ID, RELEVANCE, UPDATED_AT, PRODUCT_TYPE, VENDOR, MANUAL, COLLECTION_DEFAULT;

    /** The sort key named by its GraphQL text, or null for an unknown one. */
    public static SortKey fromGraphQl(String value) {
        for (SortKey key : values()) {
            if (key.name().equals(value)) {
                return key;
            }
        }
        // SDK gives UNKNOWN_VALUE instead.
        return null;
    }
}
