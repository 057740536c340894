/*
 * Stand-in for the Matomo tracker's price formatter (not served), under the name the app's order
 * analytics use: an amount in cents as a decimal text (1999 gives "19.99").
 */
package format;

import java.math.BigDecimal;

public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String toText(int cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
