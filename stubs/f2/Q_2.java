/*
 * Stand-in for Guava's custom list multimap under its R8 name, with the fields the app's merged
 * code fills: d the map of keys to value lists, f the list supplier, e the value count, b_2 the
 * values view once made; c() makes a value list.
 */
package f2;

import com.google.common.base.Supplier;

import java.util.Collection;
import java.util.Map;

public class Q_2 {
    public Map<Object, Object> d;
    public Supplier<? extends Collection<Object>> f;
    public int e;
    public Collection<Object> b_2;

    public Collection<Object> c() {
        return f.get();
    }
}
