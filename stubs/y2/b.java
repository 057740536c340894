/*
 * Stand-in for Guava's Preconditions under its R8 name: f(expression) is checkArgument.
 */
package y2;

import com.google.common.base.Preconditions;

public final class b {
    private b() {
    }

    public static void f(boolean expression) {
        Preconditions.checkArgument(expression);
    }
}
