/*
 * Stand-in for Firebase Analytics' event interceptor (not served) under its obfuscated name.
 */
package com.google.android.gms.measurement.internal;

public interface zzjp {
}
