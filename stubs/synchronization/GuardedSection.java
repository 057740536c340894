/*
 * Stand-in for datatransport's synchronization guard's critical section, under the name the app's
 * merged callback implements.
 */
package synchronization;

public interface GuardedSection<T> {
    T execute();
}
