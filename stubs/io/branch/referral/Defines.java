/*
 * Stand-in for the Branch SDK's key and request-path names (not served): the ones the app's code
 * uses.
 */
package io.branch.referral;

public final class Defines {
    private Defines() {
    }

    /**
     * Only eight of the Branch SDK's Jsonkey constants and one of its RequestPath constants are
     * here; the SDK's enums hold many more.
     */
    public enum Jsonkey {
        SearchQuery("search_query"), Currency("currency"), TransactionID("transaction_id"),
        RandomizedBundleToken("randomized_bundle_token"), RandomizedDeviceToken("randomized_device_token"),
        SessionID("session_id"), LinkClickID("link_click_id"), Identity("identity");

        private final String key;

        Jsonkey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum RequestPath {
        IdentifyUser("v1/profile");

        private final String path;

        RequestPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
