/*
 * Stand-in for Guava's list supplier of a multimap under its R8 name: each get() is a new list.
 */
package f2;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.List;

public class P_2 implements Supplier<List<Object>> {
    @Override
    public List<Object> get() {
        return new ArrayList<>();
    }
}
