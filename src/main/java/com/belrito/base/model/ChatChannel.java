package com.belrito.base.model;

import java.util.ArrayList;

/** A chat channel: its id and messages. */
public class ChatChannel {
    public String id;
    public final ArrayList messages = new ArrayList();
}
