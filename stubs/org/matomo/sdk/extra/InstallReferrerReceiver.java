// Stand-in for the Matomo tracker's install-referrer receiver (not served): a is its log tag.
package org.matomo.sdk.extra;

/**
 * This stub is not a BroadcastReceiver, unlike Matomo's receiver.
 */
public final class InstallReferrerReceiver {
    public static final String a = "InstallReferrerReceiver";

    private InstallReferrerReceiver() {
    }
}
