package com.belrito.base.model;

/** A message of a chat with the store. */
public class Chat {
    public String message;
    public boolean failed;

    @Override
    public String toString() {
        return message;
    }
}
