/*
 * Stand-in for an outlined query-text helper of the Storefront SDK's generated code.
 */
package querytext;

public final class QueryText {
    private QueryText() {
    }

    /** Appends first, a, second, b: appendFields(',', '{', "edges", "cursor", sb) writes ",edges{cursor". */
    public static void appendFields(char first, char second, String a, String b, StringBuilder builder) {
        builder.append(first).append(a).append(second).append(b);
    }
}
