/*
 * Stand-in for Guava's collection preconditions under their R8 name: b(value, name) refuses a
 * negative value.
 */
package f2;

import com.google.common.base.Preconditions;

public final class t_2 {
    private t_2() {
    }

    public static int b(int value, String name) {
        Preconditions.checkArgument(value >= 0, "%s cannot be negative but was: %s", name, value);
        return value;
    }
}
