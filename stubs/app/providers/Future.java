/*
 * Stand-in for Firebase components' provider, under the name the app's merged runnable uses.
 */
package app.providers;

public interface Future<T> {
    T get();
}
