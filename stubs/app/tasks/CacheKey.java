/*
 * Stand-in for the Facebook SDK's image download work item, under the name the app's merged task
 * runnable uses: the request's key (its uri and caller) and whether it was cancelled.
 */
package app.tasks;

public final class CacheKey {
    public final UriTagKey key;
    public boolean isCancelled;

    public CacheKey(UriTagKey key) {
        this.key = key;
    }
}
