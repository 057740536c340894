/*
 * Stand-in for the Branch SDK's content schema (not served, R8 name).
 */
package C4;

public enum b {
    COMMERCE_PRODUCT
}
