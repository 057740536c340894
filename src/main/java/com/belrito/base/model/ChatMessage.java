package com.belrito.base.model;

/** A message of a chat channel. */
public class ChatMessage {
    public String text;
    public boolean fromCustomer;

    @Override
    public String toString() {
        return text;
    }
}
