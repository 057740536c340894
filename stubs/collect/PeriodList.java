// Stand-in for Guava's ImmutableList under the name the app's merged copy of the media player's
// code uses: a copied list.
package collect;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This list stays changeable and holds nulls, unlike Guava's ImmutableList, whose add and set
 * throw UnsupportedOperationException and whose copyOf throws on a null element.
 */
public class PeriodList extends ArrayList<Object> {
    public static PeriodList copyOf(Collection<?> items) {
        PeriodList list = new PeriodList();
        list.addAll(items);
        return list;
    }
}
