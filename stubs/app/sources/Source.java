/*
 * Stand-in for a library's source, under the name the app's merged runnable uses.
 */
package app.sources;

public interface Source {
    Object read();
}
