/*
 * Stand-in for the Branch SDK's standard event names (not served, R8 name).
 */
package C4;

public enum a_2 {
    SEARCH, LOGIN, ADD_TO_CART, INITIATE_PURCHASE, PURCHASE, ADD_TO_WISHLIST, VIEW_ITEM
}
