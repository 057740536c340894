/*
 * Stand-in for the Facebook SDK's analytics user id store (R8 name; its load is private): a()
 * loads it once.
 */
package h0;

public final class c {
    public static volatile boolean initialized;

    private c() {
    }

    public static void a() {
        initialized = true;
    }
}
