/*
 * Stand-in for the Branch SDK's currency type (not served, R8 name): valueOf(code) takes an ISO
 * 4217 code that the JDK knows and refuses any other, as the SDK's enum does.
 */
package C4;

import java.util.Currency;

public final class f {
    public final String code;

    private f(String code) {
        this.code = code;
    }

    public static f valueOf(String code) {
        return new f(Currency.getInstance(code).getCurrencyCode());
    }

    @Override
    public String toString() {
        return code;
    }
}
