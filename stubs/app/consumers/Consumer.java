/*
 * Stand-in for a library's consumer, under the name the app's merged runnable uses.
 */
package app.consumers;

public interface Consumer {
    void accept(Object value);
}
