/*
 * Stand-in for Firebase Analytics' measurement client (not served) under its obfuscated name. It
 * sends nothing: it keeps the events it is given, the user and conditional user properties, the
 * interceptor and listeners, and the ad-unit exposures, so a run can see them.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class zzfb {
    /** Each event logged: origin, name, parameters and time. */
    public final List<Object[]> events = new ArrayList<>();
    /** User properties by origin + "/" + name. */
    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<Bundle> conditionalUserProperties = new ArrayList<>();
    public final List<zzjq> listeners = new ArrayList<>();
    public final List<String> adUnitsExposed = new ArrayList<>();
    public zzjp interceptor;
    public String screenName;
    public String screenClass;
    public String gmpAppId;
    public final String appInstanceId = UUID.randomUUID().toString();
    private long eventId;

    public void zzi(String origin, String name, Bundle params) {
        zzj(origin, name, params, System.currentTimeMillis());
    }

    public void zzj(String origin, String name, Bundle params, long timestamp) {
        events.add(new Object[] {origin, name, params, timestamp});
    }

    public Map<String, Object> zzC(String origin, String name, boolean includeInternal) {
        Map<String, Object> properties = new HashMap<>();
        for (Map.Entry<String, Object> property : userProperties.entrySet()) {
            String key = property.getKey();
            if ((origin == null || key.startsWith(origin + "/")) && (name == null || key.endsWith("/" + name))
                    && (includeInternal || !key.substring(key.indexOf('/') + 1).startsWith("_"))) {
                properties.put(key.substring(key.indexOf('/') + 1), property.getValue());
            }
        }
        return properties;
    }

    public void zzd(zzjp interceptor) {
        this.interceptor = interceptor;
    }

    public void zzf(zzjq listener) {
        listeners.add(listener);
    }

    public void zzg(zzjq listener) {
        listeners.remove(listener);
    }

    public String zzA() {
        return screenName;
    }

    public String zzB() {
        return screenClass;
    }

    public String zzy() {
        return gmpAppId;
    }

    public String zzx() {
        return appInstanceId;
    }

    public synchronized long zzz() {
        return ++eventId;
    }

    public void zzu(String adUnit) {
        adUnitsExposed.add(adUnit);
    }

    public void zzv(String adUnit) {
        adUnitsExposed.remove(adUnit);
    }

    /** A conditional user property (its "origin", "name" and "value" ...). */
    public void zzl(Bundle property) {
        conditionalUserProperties.add(property);
    }

    public void zzm(String origin, String name, Bundle params) {
        conditionalUserProperties.removeAll(zzn(origin, name));
    }

    public List<Bundle> zzn(String origin, String name) {
        List<Bundle> matching = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (name == null || name.equals(property.getString("name")))) {
                matching.add(property);
            }
        }
        return matching;
    }

    /** Firebase Analytics keeps at most 25 user properties. */
    public int zzF(String origin) {
        return 25;
    }

    /** No test flags are set. */
    public Object zzJ(int type) {
        return null;
    }
}
