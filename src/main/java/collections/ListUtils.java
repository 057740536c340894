package collections;

import java.util.ArrayList;
import java.util.List;

/** List helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    /** A list of the items without the missing ones. */
    public static List<Object> toList(List<?> items) {
        // A new list is built, so the input is left untouched and its order kept. A null input
        // list throws.
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
