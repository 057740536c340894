/*
 * Stand-in for the Branch SDK's content object (not served), its fields under the R8 names the
 * app's code sets: a canonical id, c title, f metadata, g and j the two index modes.
 */
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public class BranchUniversalObject {
    public String a;
    public String c;
    public ContentMetadata f = new ContentMetadata();
    public A4.b g;
    public A4.b j;
}
