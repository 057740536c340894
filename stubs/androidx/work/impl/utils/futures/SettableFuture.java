// Stand-in for WorkManager's SettableFuture: a value set once.
package androidx.work.impl.utils.futures;

public class SettableFuture<V> {
    public V value;
    public boolean done;

    public boolean set(V value) {
        if (done) {
            return false;
        }
        // No listeners run here; WorkManager's future runs them once set.
        this.value = value;
        done = true;
        return true;
    }
}
