/*
 * Stand-in for the R8-merged generated Storefront query classes (kind picks the GraphQL type, e.g.
 * 9 Collection, 14 MailingAddress, 17 Metafield, 26 Product, 27 ProductVariant; without a kind it
 * is the MoneyV2 or Customer selection). Members as the first commit calls them.
 */
package q4;

import A5.m0_2;

public class r_2 extends m0_2 {
    public final int kind;

    public r_2(StringBuilder builder) {
        this(0, builder);
    }

    public r_2(int kind, StringBuilder builder) {
        super(builder);
        this.kind = kind;
    }

    /** MoneyV2.amount */
    public final void g() {
        e("amount");
    }

    /** MoneyV2.currencyCode */
    public final void i() {
        e("currencyCode");
    }

    /** Customer.defaultAddress{...}, its fields written by the definition. */
    public final void j(J0_2 definition) {
        e("defaultAddress");
        c.append('{');
        definition.a(new r_2(14, c));
        c.append('}');
    }
}
