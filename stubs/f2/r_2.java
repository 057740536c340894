/*
 * Stand-in for the values view of Guava's map-based multimap under its R8 name: every value, key by
 * key in the map's order, handing on to Guava's Iterables.concat.
 */
package f2;

import com.google.common.collect.Iterables;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public class r_2 extends AbstractCollection<Object> {
    private final Q_2 multimap;

    public r_2(Q_2 multimap) {
        this.multimap = multimap;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<Object> iterator() {
        return Iterables.concat((Collection<Iterable<Object>>) (Collection<?>) multimap.d.values()).iterator();
    }

    @Override
    public int size() {
        return multimap.e;
    }
}
