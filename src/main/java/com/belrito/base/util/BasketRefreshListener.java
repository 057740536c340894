package com.belrito.base.util;

/** Told that the shopper's cart may have changed while its screen was in the back, so it is shown again. */
public interface BasketRefreshListener {
    void refreshBasket(boolean updated);
}
