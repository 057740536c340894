/*
 * Stand-in for the R8 name of the Storefront SDK's SellingPlan query class.
 */
package q4;

import A5.m0_2;

public class Y2_2 extends m0_2 {
    public Y2_2(StringBuilder builder) {
        super(builder);
    }
}
