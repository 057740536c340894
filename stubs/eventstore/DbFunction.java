/*
 * Stand-in for datatransport's database function (a step run on a database or cursor), under the
 * name the app's merged callback implements.
 */
package eventstore;

public interface DbFunction<T, R> {
    R apply(T input);
}
