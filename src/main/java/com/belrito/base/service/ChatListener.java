package com.belrito.base.service;

/** Takes the customer's support chat once it is opened (the ChatDto), or the error. */
public interface ChatListener extends CallbackWrapper {
}
