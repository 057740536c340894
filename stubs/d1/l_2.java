/*
 * Stand-in for the event-store schema of Google's datatransport merged into the app's build
 * (R8 name): d is the schema version the store is provided with.
 */
package d1;

public final class l_2 {
    public static final Integer d = 1;

    private l_2() {
    }
}
