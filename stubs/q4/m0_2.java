/*
 * Stand-in for the R8 name of the Storefront SDK's Image.url arguments: opened after the url field
 * of an image selection, closed with s4.b.a(arguments).
 */
package q4;

public class m0_2 extends s4.b {
    public m0_2(A5.m0_2 query, StringBuilder builder) {
        super(builder, true);
    }
}
