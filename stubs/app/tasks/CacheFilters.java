/*
 * Stand-in for the Facebook file cache's filters: the cache's entries are its plain files.
 */
package app.tasks;

import java.io.FileFilter;

public final class CacheFilters {
    public static final FileFilter entryFilter = file -> file.isFile();

    private CacheFilters() {
    }
}
