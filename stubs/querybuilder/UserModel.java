/*
 * Stand-in for the Storefront SDK's generated query base class (the first commit's name for it):
 * a selection being written into the shared query text, fields separated by commas.
 */
package querybuilder;

public class UserModel {
    public final StringBuilder builder;
    private boolean firstSelection = true;

    public UserModel(StringBuilder builder) {
        this.builder = builder;
    }

    private void startSelection() {
        if (!firstSelection) {
            builder.append(',');
        }
        firstSelection = false;
    }

    /** Adds a field to the selection; its arguments and sub-selection are appended after it. */
    public void addField(String name) {
        startSelection();
        builder.append(name);
    }

    /** Opens an inline fragment "... on Type{"; the caller closes it. */
    public void addInlineFragment(String typeName) {
        startSelection();
        builder.append("... on ").append(typeName).append('{');
    }

    /** Appends a GraphQL string literal, escaping quotes, backslashes and control characters. */
    public static void appendQuoted(StringBuilder builder, String value) {
        builder.append('"');
        for (char c : value.toCharArray()) {
            switch (c) {
                case '"': builder.append("\\\""); break;
                case '\\': builder.append("\\\\"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        builder.append(String.format("\\u%04x", (int) c));
                    } else {
                        builder.append(c);
                    }
            }
        }
        builder.append('"');
    }
}
