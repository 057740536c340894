/*
 * Stand-in for the Facebook file cache's entry: a cached file and its time, the oldest first.
 */
package app.tasks;

import java.io.File;

public class CacheEntry implements Comparable<CacheEntry> {
    public final File file;
    public final long time;

    public CacheEntry(File file) {
        this.file = file;
        this.time = file.lastModified();
    }

    @Override
    public int compareTo(CacheEntry other) {
        int byTime = Long.compare(time, other.time);
        return byTime != 0 ? byTime : file.getName().compareTo(other.file.getName());
    }
}
