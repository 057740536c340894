/*
 * Two-value enum, SOURCE or BINARY, with an entries list built once from values().
 */
package app.annotations;

import data.ProductQueries;

public enum ClassSource {
    SOURCE,
    BINARY;

    private static final kotlin.enums.EnumEntries entries = ProductQueries.enumEntriesOf(values());
}
