package com.belrito.base.service;

/**
 * A service call's answer, as the result handlers take it.
 */
public interface ResultCallback extends CallbackWrapper {
}
