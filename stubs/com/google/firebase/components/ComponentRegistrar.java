/*
 * Stand-in for Firebase's component registrar interface (not served): the components a library
 * registers.
 */
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<?> getComponents();
}
