/*
 * Stand-in for a provider interface R8 merged into the app's build under a country-picker name:
 * get() gives the value.
 */
package com.hbb20;

public interface c {
    Object get();
}
