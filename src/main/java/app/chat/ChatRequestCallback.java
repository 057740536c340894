package app.chat;

import app.tasks2.ChatErrorRunnable;

import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.model.Chat;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ChatDto;

import java.util.List;
import java.util.Map;

/**
 * The answer to a chat message sent (payload: the request body), on the chat screen's thread: the
 * chat answered, or the failed message (at position in the adapter) handed to ChatErrorRunnable.
 */
public final class ChatRequestCallback implements ApiCallback<ChatDto> {
    public final Chat chat;
    public final String payload;
    public final ChatListAdapter adapter;
    public final int position;

    public ChatRequestCallback(Chat chat, String payload, ChatListAdapter adapter, int position) {
        this.chat = chat;
        this.payload = payload;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(ChatDto result, int statusCode, Map<String, List<String>> responseHeaders) {
        // The adapter's context must be a MessageScreenActivity, or both callbacks throw
        // ClassCastException.
        MessageScreenActivity screen = (MessageScreenActivity) adapter.context;
        // The answer arrives off the UI thread, so it is posted to the screen's UI thread.
        screen.runOnUiThread(() -> screen.showAnswer(result));
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        // The chat is marked failed at once, before the error runnable gets its turn on the UI
        // thread.
        chat.failed = true;
        ((MessageScreenActivity) adapter.context).runOnUiThread(new ChatErrorRunnable(this, e, statusCode));
    }
}
