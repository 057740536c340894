/*
 * Holds one customer chat as the chat endpoints return it: ids, email and the message list. The
 * fields are only read through getters.
 */
package io.swagger.client.model;

import java.util.List;
import java.util.Map;

/** A customer's chat on a channel, with its messages. */
public class ChatDto {
    private String id;
    private String channelId;
    private String customerId;
    private String email;
    /**
     * Each message is an untyped map, so its keys are read by name wherever it is used.
     */
    private List<Map<String, Object>> messages;

    public String getId() { return id; }

    public String getChannelId() { return channelId; }

    public String getCustomerId() { return customerId; }

    public String getEmail() { return email; }

    public List<Map<String, Object>> getMessages() { return messages; }
}
