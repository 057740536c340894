/*
 * Stand-in for Guava's ImmutableList under its R8 name, handing on to Guava's: j() a builder, l(c)
 * a copy of a collection.
 */
package f2;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Collection;

public class F_2 extends AbstractList<Object> {
    final ImmutableList<Object> list;

    F_2(ImmutableList<Object> list) {
        this.list = list;
    }

    public static B_2 j() {
        return new B_2();
    }

    public static F_2 l(Collection<?> elements) {
        return new F_2(ImmutableList.copyOf(elements));
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
