/*
 * Stand-in for Guava's natural ordering under its R8 name: a is Ordering.natural().
 */
package f2;

import com.google.common.collect.Ordering;

public final class T_2 {
    public static final Ordering<Comparable<?>> a = Ordering.natural();

    private T_2() {
    }
}
