/*
 * Stand-in for the Facebook SDK's app events logger names (R8 name): c_2 the queue's log tag.
 */
package h0;

public final class m_2 {
    public static final String c_2 = "AppEventQueue";

    private m_2() {
    }
}
