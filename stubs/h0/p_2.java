/*
 * Stand-in for the Facebook SDK's flush reasons (R8 name; internal to facebook-core).
 */
package h0;

public enum p_2 {
    TIMER, EXPLICIT, EVENT_THRESHOLD
}
