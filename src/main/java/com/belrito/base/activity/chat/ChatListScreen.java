/*
 * Lists the chats held in the application's shared chat list and opens MessageScreenActivity on
 * the channel of the tapped one. The static load fetches the signed-in customer's chats through
 * the chat API and replaces the shared list with them. It then reports to a CallbackWrapper.
 * onCreate reads the list as it stands, so the rows are current only after a load has finished.
 * The rows and the click lookup both index that same list, so they match only while it is
 * unchanged.
 */
package com.belrito.base.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.tasks.SwitchClickListener;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.util.AppUtils;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.ChatDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The customer's chats (as last loaded): a row opens its chat. */
public class ChatListScreen extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        findViewById(R.id.backButton).setOnClickListener(new SwitchClickListener(this, 2));
        List<String> rows = new ArrayList<>();
        for (Object chat : BelritoApplication.instance.getChats()) {
            List<Map<String, Object>> messages = ((ChatDto) chat).getMessages();
            // A row is the channel id, plus ": " and the last message's "text" when there are
            // messages, e.g. "main: Hello", or just "main" for an empty chat.
            rows.add(((ChatDto) chat).getChannelId() + (messages.isEmpty() ? "" : ": " + messages.get(messages.size() - 1).get("text")));
        }
        ListView chatList = findViewById(R.id.chatList);
        chatList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The tapped position indexes the shared list again at click time, not the rows built
        // above.
        chatList.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, MessageScreenActivity.class)
                .putExtra("type", "main")
                .putExtra("channelId", ((ChatDto) BelritoApplication.instance.getChats().get(position)).getChannelId())));
    }

    /** Loads the signed-in customer's chats into the app's list; the callback hears whether that worked. */
    public static void load(CallbackWrapper callback) {
        new ChatEndpointsApi(BelritoApplication.instance.getApiClient()).getCustomerChats(AppUtils.getCustomerId(), new ApiCallback<List<ChatDto>>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                // On failure the callback gets the ApiException as its only result, along with
                // false. The shared list keeps its previous chats.
                callback.onResult(new Object[] {e}, false);
            }

            @Override
            public void onSuccess(List<ChatDto> result, int statusCode, Map<String, List<String>> responseHeaders) {
                // Clearing and refilling the list in place lets every holder of the shared list
                // see the new chats.
                BelritoApplication.instance.getChats().clear();
                BelritoApplication.instance.getChats().addAll(result);
                // The callback gets the chats as an array; a caller can test its length for "no
                // chats".
                callback.onResult(result.toArray(), true);
            }
        });
    }
}
