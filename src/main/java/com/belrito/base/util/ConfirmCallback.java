package com.belrito.base.util;

/** Told the second kind of result of a step (a dialog's confirm or cancel, a collection link's fetch). */
public interface ConfirmCallback {
    void onSecondaryResult(boolean success);
}
