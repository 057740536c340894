/*
 * Stand-in for the Facebook SDK's in-app billing helpers (R8 name; its members are private): f the
 * in-app purchases (handed on to facebook-core's InAppPurchaseEventManager), b a
 * class by name, c a method by name, d and e the purchase history and the purchases of a kind
 * from the billing service, a the purchase texts of an answer.
 */
package n0;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public static final h_2 a = new h_2();

    public static ArrayList<String> f(Context context, Object billing) {
        return com.facebook.appevents.iap.InAppPurchaseEventManager.getPurchasesInapp(context, billing);
    }

    public Class<?> b(Context context, String className) {
        try {
            return context.getClassLoader().loadClass(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public Method c(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }

    public Object d(Context context, Object billing) {
        return call(billing, "getPurchaseHistory", context.getPackageName());
    }

    public Object e(Context context, Object billing, String kind) {
        return call(billing, "getPurchases", kind);
    }

    public ArrayList<String> a(Object answer) {
        ArrayList<String> purchases = new ArrayList<>();
        if (answer instanceof List) {
            for (Object purchase : (List<?>) answer) {
                purchases.add(String.valueOf(purchase));
            }
        }
        return purchases;
    }

    private Object call(Object billing, String name, String argument) {
        Method method = billing == null ? null : c(billing.getClass(), name);
        try {
            return method == null ? null : method.invoke(billing, argument);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
