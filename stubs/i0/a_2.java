/*
 * Stand-in for the Facebook SDK's metadata indexer (R8 name; its members are private): a.a()
 * reads its rules, b_2 whether it is on.
 */
package i0;

public final class a_2 {
    public static final a_2 a = new a_2();
    public static boolean b_2;
    public boolean rulesRead;

    public void a() {
        rulesRead = true;
    }
}
