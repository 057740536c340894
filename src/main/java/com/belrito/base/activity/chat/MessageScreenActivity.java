package com.belrito.base.activity.chat;

import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.util.AppUtils;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.ChatDto;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A chat with the store. */
public class MessageScreenActivity extends BelritoBaseActivity {
    /** The chat channel the messages go to. */
    public String recipient;
    public EditText messageInput;
    /** The id of the message answered, or null. */
    public String replyTarget;
    /** The chat as the backend last answered it. */
    public ChatDto chat;

    /** Sends the text to the channel's chat (an answer to replyTarget when set) and empties the input. */
    public void sendMessage(String recipient, String text, String replyTarget) {
        if (text.trim().isEmpty()) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("customerId", AppUtils.getCustomerId());
        body.put("message", text);
        body.put("replyTo", replyTarget);
        ApiClient client = BelritoApplication.instance.getApiClient();
        client.setApiKey(recipient);
        client.callAsync("POST", "/api/chat", null, body, ChatDto.class, new ApiCallback<ChatDto>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            }

            @Override
            public void onSuccess(ChatDto result, int statusCode, Map<String, List<String>> responseHeaders) {
                runOnUiThread(() -> chat = result);
            }
        });
        messageInput.setText("");
    }
}
