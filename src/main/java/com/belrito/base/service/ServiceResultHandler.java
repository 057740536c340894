package com.belrito.base.service;

/**
 * Takes the id of a stored record once it has been saved.
 */
public interface ServiceResultHandler extends CallbackWrapper {
}
