/*
 * Stand-in for Guava's ImmutableList.Builder under its R8 name, handing on to Guava's: d(e) adds,
 * h() builds.
 */
package f2;

import com.google.common.collect.ImmutableList;

public class B_2 {
    private final ImmutableList.Builder<Object> builder = ImmutableList.builder();

    public void d(Object element) {
        builder.add(element);
    }

    public F_2 h() {
        return new F_2(builder.build());
    }
}
