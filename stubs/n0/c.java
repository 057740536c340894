/*
 * Stand-in for the Facebook SDK's in-app purchase tracker (R8 name; its members are private): g_2
 * the billing service, a(...) logs purchases (kept in order here).
 */
package n0;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class c {
    public static Object g_2;
    public static final List<Object[]> logged = new ArrayList<>();

    private c() {
    }

    public static void a(Context context, ArrayList<String> purchases, boolean subscriptions) {
        logged.add(new Object[] {purchases, subscriptions});
    }
}
