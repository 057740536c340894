/*
 * Stand-in for Firebase Analytics' measurement interface (not served) under its obfuscated name:
 * log events, user and conditional user properties, listeners, screen and app ids.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzlk {
    void zza(String origin, String name, Bundle params);

    void zzb(String origin, String name, Bundle params, long timestamp);

    Map<String, Object> zzd(String origin, String name, boolean includeInternal);

    void zze(zzjp interceptor);

    void zzf(zzjq listener);

    void zzg(zzjq listener);

    String zzh();

    String zzi();

    String zzj();

    String zzk();

    long zzl();

    void zzm(String name);

    void zzn(String name);

    void zzo(Bundle params);

    void zzp(String origin, String name, Bundle params);

    List<Bundle> zzq(String origin, String name);

    int zzr(String origin);

    Object zzx(int type);
}
