package com.belrito.base.service;

/**
 * A service call's answer, as the screens and runnables take it.
 */
public interface ServiceCallback extends CallbackWrapper {
}
