/*
 * Stand-in for the internal tracker's query parameter names (R8 name): the visit-scope custom
 * variables.
 */
package t7;

public enum b {
    VISIT_SCOPE_CUSTOM_VARIABLES("_cvar");

    public final String key;

    b(String key) {
        this.key = key;
    }
}
