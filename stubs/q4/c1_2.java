/*
 * Stand-in for the R8 name of the Storefront SDK's HasMetafieldsIdentifier input.
 */
package q4;

import querybuilder.UserModel;

public class c1_2 {
    public final String namespace;
    public final String key;

    public c1_2(String namespace, String key) {
        this.namespace = namespace;
        this.key = key;
    }

    /** Writes {namespace:"...",key:"..."}. */
    public final void a(StringBuilder builder) {
        builder.append("{namespace:");
        UserModel.appendQuoted(builder, namespace);
        builder.append(",key:");
        UserModel.appendQuoted(builder, key);
        builder.append('}');
    }
}
