/*
 * Stand-in for Guava's empty immutable list under its R8 name: e.
 */
package f2;

import com.google.common.collect.ImmutableList;

public final class V_2 {
    public static final F_2 e = new F_2(ImmutableList.of());

    private V_2() {
    }
}
