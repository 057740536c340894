package com.belrito.base.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.work.impl.TaskDispatchRunnable;

import app.belrito.actions.MessageRunnable;
import app.chat.ChatRequestCallback;
import app.chat.MessageSender;
import app.listener.StringIds;
import app.tasks.TaskRunnable;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.model.Chat;
import com.belrito.base.model.ChatChannel;
import com.belrito.base.model.ChatMessage;
import com.belrito.base.service.ChatListener;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

import events.ChatEvent;

import io.swagger.client.ApiClient;
import io.swagger.client.model.ChatDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A chat with the store on one channel: the chat given ("channelId"), a product's ("productId",
 * "type" "feedback" or "productDetail") or the store's main one ("type" "main"). The chat is
 * opened (or made) on the backend first, its messages listed; the send button sends the typed text.
 */
public class MessageScreenActivity extends ChatScreen implements ChatListener {
    /** The chat channel the messages go to. */
    public String recipient;
    public EditText messageInput;
    /** The id of the message answered, or null. */
    public String replyTarget;
    /** The chat as the backend last answered it. */
    public ChatDto chat;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        String productId = getIntent().getStringExtra("productId");
        recipient = getIntent().getStringExtra("channelId");
        // The channel is "channelId", else the product id, else "main".
        if (recipient == null) {
            recipient = productId != null ? productId : "main";
        }
        ((TextView) findViewById(R.id.titleTv)).setText("main".equals(getIntent().getStringExtra("type"))
                ? R.string.chat_title : R.string.chat_title_feedback);
        messageInput = findViewById(R.id.messageInput);
        progressView = findViewById(R.id.progressView);
        messageList = findViewById(R.id.messageList);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        // The app-wide message list is cleared and reused, so it holds one screen's messages. The
        // channel and the adapter share this same list.
        ArrayList messages = BelritoApplication.instance.getChatMessages();
        messages.clear();
        ChatChannel channel = new ChatChannel(recipient, messages);
        // A channel already stored under the same recipient is replaced.
        BelritoApplication.instance.getChatChannels().put(recipient, channel);
        chatAdapter = new ChatListAdapter(this, channel, messages);
        messageList.setAdapter(chatAdapter);
        findViewById(R.id.sendButton).setOnClickListener(new MessageSender(this));
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        new TaskDispatchRunnable(23, recipient, this).run();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(ChatEvent event) {
        if ("response".equals(event.type)) {
            // A "response" event means a send was answered, so the progress view goes.
            progressView.setVisibility(View.GONE);
        }
    }

    /** The chat opened on the backend (the ChatDto), or the error: its messages are listed. */
    @Override
    public void onResult(Object[] results, boolean success) {
        // The progress view goes on either outcome.
        progressView.setVisibility(View.GONE);
        if (!success) {
            new AlertDialogHelper(this).showAlert(getString(StringIds.ann_error_has_occured), null);
            return;
        }
        // On success the first result is the ChatDto.
        chat = (ChatDto) results[0];
        // The list is rebuilt from the backend, dropping sent items not yet in the answer.
        chatAdapter.items.clear();
        for (Map<String, Object> message : chat.getMessages()) {
            ChatMessage item = new ChatMessage();
            item.text = (String) message.get("text");
            // Any "from" other than "customer" counts as the store's.
            item.fromCustomer = "customer".equals(message.get("from"));
            chatAdapter.items.add(item);
        }
        chatAdapter.notifyDataSetChanged();
        messageList.post(new MessageRunnable(this, 2));
    }

    /** Sends the text to the channel's chat (an answer to replyTarget when set) and empties the input. */
    public void sendMessage(String recipient, String text, String replyTarget) {
        // Blank or whitespace-only text sends nothing and leaves the input as typed.
        if (text.trim().isEmpty()) {
            return;
        }
        Chat item = new Chat();
        // Before the chat is opened on the backend, the chat id is null.
        item.id = chat == null ? null : chat.getId();
        item.message = text;
        chatAdapter.items.add(item);
        // The callback updates the row at this position once the backend answers.
        int position = chatAdapter.items.size() - 1;
        chatAdapter.notifyItemInserted(position);
        messageList.post(new MessageRunnable(this, 2));
        // LinkedHashMap keeps the keys in this order in the JSON. "replyTo" is null when not
        // answering.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("chatId", item.id);
        body.put("customerId", AppUtils.getCustomerId());
        body.put("message", text);
        body.put("replyTo", replyTarget);
        ApiClient client = BelritoApplication.instance.getApiClient();
        // The channel goes as the API key, set on the app's shared client.
        client.setApiKey(recipient);
        progressView.setVisibility(View.VISIBLE);
        client.callAsync("POST", "/api/chat", null, body, ChatDto.class,
                new ChatRequestCallback(item, client.getJSON().toJson(body), chatAdapter, position));
        // The input is emptied as soon as the send is queued, not when it is answered.
        messageInput.setText("");
    }

    /** The chat as the backend answered a send: the store's messages not listed yet are shown (TaskRunnable kind 9). */
    public void showAnswer(ChatDto answer) {
        chat = answer;
        // While this screen is started, the event hides the progress view.
        EventBus.getDefault().post(new ChatEvent("response"));
        List<String> fromStore = new ArrayList<>();
        for (Map<String, Object> message : answer.getMessages()) {
            if (!"customer".equals(message.get("from"))) {
                fromStore.add((String) message.get("text"));
            }
        }
        // One store text is dropped per store message already listed, leaving only the newest.
        // With 3 store texts in the answer and 2 listed, only the third is shown.
        for (Object item : chatAdapter.items) {
            if (item instanceof ChatMessage && !((ChatMessage) item).fromCustomer) {
                fromStore.remove(0);
            }
        }
        for (String text : fromStore) {
            new TaskRunnable(9, this, text).run();
        }
    }
}
