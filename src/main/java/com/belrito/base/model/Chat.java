package com.belrito.base.model;

/** A message the customer sends in a chat with the store: the chat's id, the text, whether the send failed. */
public class Chat {
    public String id;
    public String message;
    public boolean failed;

    @Override
    public String toString() {
        return message;
    }
}
