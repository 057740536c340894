/*
 * Stand-in for the Facebook SDK's activity lifecycle tracker state (R8 name; private there): f
 * the current session.
 */
package p0;

public final class c {
    public static l_2 f;

    private c() {
    }
}
