/*
 * Stand-in for Firebase Analytics' measurement-event listener (not served) under its obfuscated name.
 */
package com.google.android.gms.measurement.internal;

public interface zzjq {
}
