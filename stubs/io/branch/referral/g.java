/*
 * Stand-in for the Branch SDK's branch.json keys (not served) under their R8 name.
 */
package io.branch.referral;

public enum g {
    useTestInstance
}
