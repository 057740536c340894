package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ChatDto;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend's chat endpoints. */
public class ChatEndpointsApi {
    private final ApiClient apiClient;

    public ChatEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** POST /api/chat: opens the customer's chat on the client's channel (customerId null for a guest). */
    public void c(String customerId, String email, ApiCallback<ChatDto> callback) {
        // LinkedHashMap keeps insertion order, so the body's fields are serialized as customerId
        // first, then email.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("customerId", customerId);
        body.put("email", email);
        apiClient.callAsync("POST", "/api/chat", null, body, ChatDto.class, callback);
    }

    /** GET /api/chat?customerId=: the customer's chats. */
    public void getCustomerChats(String customerId, ApiCallback<List<ChatDto>> callback) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("customerId", customerId);
        // The anonymous TypeToken subclass keeps the List<ChatDto> element type for parsing, which
        // a plain class literal would lose.
        apiClient.callAsync("GET", "/api/chat", query, null, new TypeToken<List<ChatDto>>() {}.getType(), callback);
    }
}
