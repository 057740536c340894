/*
 * Stand-in for a provider interface of a library merged into the app's build (R8 name): get()
 * gives the value.
 */
package U4;

public interface a_2 {
    Object get();
}
