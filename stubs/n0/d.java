/*
 * Stand-in for the Facebook SDK's billing client wrapper (R8 name; its members are private): a.a()
 * asks for the purchase history once.
 */
package n0;

public final class d {
    public static final d a = new d();
    public int historyQueries;

    public synchronized void a() {
        historyQueries++;
    }
}
