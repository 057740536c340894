/*
 * Stand-in for the event-store configuration of Google's datatransport merged into the app's build
 * (R8 name): f is the default configuration.
 */
package d1;

public final class a_2 {
    public static final a_2 f = new a_2();

    private a_2() {
    }
}
