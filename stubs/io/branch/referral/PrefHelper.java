/*
 * Stand-in for the Branch SDK's stored values (not served): E(key) reads one ("bnc_no_value" when
 * none is stored), y() and A() the randomized bundle and device tokens.
 */
package io.branch.referral;

import java.util.HashMap;
import java.util.UUID;

public class PrefHelper {
    public final HashMap<String, String> values = new HashMap<>();

    public String E(String key) {
        String value = values.get(key);
        return value == null ? "bnc_no_value" : value;
    }

    public String y() {
        return token("bnc_randomized_bundle_token");
    }

    public String A() {
        return token("bnc_randomized_device_token");
    }

    private String token(String key) {
        return values.computeIfAbsent(key, k -> UUID.randomUUID().toString());
    }
}
