/*
 * Stand-in for the Branch SDK's content metadata (not served), fields under the R8 names the app's
 * code sets: a schema, b quantity, c price, d currency, j product variant, x custom data.
 */
package io.branch.referral.util;

import java.util.HashMap;

public class ContentMetadata {
    public C4.b a;
    public Double b;
    public Double c;
    public C4.f d;
    public String j;
    public final HashMap<String, String> x = new HashMap<>();
}
