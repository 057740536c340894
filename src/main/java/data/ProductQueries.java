package data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The app's queries on its Realm data, in one place.
 */
public final class ProductQueries {
    private ProductQueries() {
    }

    /**
     * The entries list of an enum, built from its values() array (kotlin's enumEntries).
     */
    public static <E extends Enum<E>> EnumEntries<E> enumEntriesOf(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
