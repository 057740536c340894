/*
 * Stand-in for the R8 name of the Storefront SDK's query base class, as the first commit calls it:
 * c is the query text and e(field) adds a field, f(type) opens an inline fragment.
 */
package A5;

import querybuilder.UserModel;

public class m0_2 extends UserModel {
    public final StringBuilder c;

    public m0_2(StringBuilder builder) {
        super(builder);
        c = builder;
    }

    public final void e(String field) {
        addField(field);
    }

    public final void f(String typeName) {
        addInlineFragment(typeName);
    }
}
