/*
 * Stand-in for a worker's holder, under the name the app's merged runnable uses: the future or
 * holder it completes.
 */
package app.work;

public final class WorkerCallback {
    public final Object target;

    public WorkerCallback(Object target) {
        this.target = target;
    }
}
