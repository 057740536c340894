/*
 * Stand-in for the callback of Room's invalidation client, with the R8-outlined step a: the
 * tables go to the client.
 */
package androidx.room;

public class MultiInstanceInvalidationClient$callback$1 {
    public static void a(MultiInstanceInvalidationClient client, String[] tables) {
        client.notifyTables(tables);
    }
}
