package com.belrito.base.model;

import java.util.ArrayList;

/** A chat channel: its id and the messages its screen lists. */
public class ChatChannel {
    public final String id;
    public final ArrayList messages;

    /**
     * Keeps the caller's list itself, so later changes to it show here.
     */
    public ChatChannel(String id, ArrayList messages) {
        this.id = id;
        this.messages = messages;
    }
}
