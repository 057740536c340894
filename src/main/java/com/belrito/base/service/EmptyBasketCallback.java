package com.belrito.base.service;

/** The answer of the start-up's basket load (0): a cart that no longer exists is forgotten. */
public class EmptyBasketCallback implements CallbackWrapper {
    public final int kind;

    public EmptyBasketCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // Only a failed load drops the kept basket id. A found cart leaves it in place.
        if (!success) {
            com.belrito.BelritoApplication.instance.preferences.edit().remove("basketId").apply();
        }
    }
}
