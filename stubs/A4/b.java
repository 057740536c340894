/*
 * Stand-in for the Branch SDK's content index mode (not served, R8 name).
 */
package A4;

public enum b {
    PUBLIC, PRIVATE
}
