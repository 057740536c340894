package data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
