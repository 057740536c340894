/*
 * Stand-in for the Facebook SDK's argument checks, under the name the app's merged code calls.
 */
package app.common;

public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
