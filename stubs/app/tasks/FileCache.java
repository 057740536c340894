/*
 * Stand-in for the Facebook SDK's file LRU cache, under the name the app's merged runnable calls:
 * its directory, the lock and condition its trim signals, and whether a trim is pending.
 */
package app.tasks;

import java.io.File;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class FileCache {
    public final File directory;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();
    public boolean trimPending;

    public FileCache(File directory) {
        this.directory = directory;
    }
}
