/*
 * Stand-in for an R8-outlined query-text helper of the app's build: t appends first, a, second, b.
 */
package K6;

public final class d {
    private d() {
    }

    public static void t(char first, char second, String a, String b, StringBuilder builder) {
        builder.append(first).append(a).append(second).append(b);
    }
}
