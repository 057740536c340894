package comparators;

import com.belrito.base.model.Product;
import java.util.Comparator;

/** A comparator of the app's lists (kind 21: products by name). */
public final class IndexedComparator implements Comparator<Object> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Both arguments must be Products, else ClassCastException; a null name compares as the
        // text "null", ignoring case.
        return String.valueOf(((Product) first).getName()).compareToIgnoreCase(String.valueOf(((Product) second).getName()));
    }
}
