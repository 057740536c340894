/*
 * Drives the chat screen against the local store server of StoreTest, with the session cleared
 * before each test so the product page's feedback button runs as a guest. open builds the product
 * page, clicks feedback, checks the "feedback" type extra and waits until the chat is loaded. send
 * types into the input and clicks send. serverChat finds the server's stored chat whose id matches
 * the screen's chat, and serverMessages reads its message list, which the tests poll to see what
 * was stored. The last test signs in through the menu's messages row first.
 */
package com.belrito.base.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.model.MenuItem;
import com.belrito.base.util.AppUtils;
import com.belrito.theme3.Theme3ScreensTest;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The chat screen as the product page's feedback button opens it for a guest, and as the menu's messages row opens it. */
public class MessageScreenActivityTest extends StoreTest {

    /**
     * Runs before each test, so open always starts as a guest and the messages row test has to go
     * through login.
     */
    @Before
    public void signOut() {
        AppUtils.clearSession();
    }

    /** The product page's feedback button, tapped by a guest. */
    static MessageScreenActivity open(String productId) throws InterruptedException {
        Intent intent = new Intent(BelritoApplication.instance, Theme3ProductDetailActivity.class).putExtra("productId", productId);
        Theme3ProductDetailActivity page = Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).setup().get();
        page.findViewById(R.id.feedback).performClick();
        intent = shadowOf(page).getNextStartedActivity();
        assertEquals("feedback", intent.getStringExtra("type"));
        MessageScreenActivity screen = Robolectric.buildActivity(MessageScreenActivity.class, intent).setup().get();
        // The chat is loaded after setup, so the screen is returned only once it is set.
        waitFor(() -> screen.chat != null);
        return screen;
    }

    static void send(MessageScreenActivity screen, String text) {
        screen.messageInput.setText(text);
        screen.findViewById(R.id.sendButton).performClick();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> serverChat(MessageScreenActivity screen) {
        // The backend keeps "chats" as a list of maps; an AssertionError carrying the id is thrown
        // when no stored chat matches, such as when the screen never created one.
        for (Map<String, Object> chat : (List<Map<String, Object>>) server.store.backend.get("chats")) {
            if (chat.get("id").equals(screen.chat.getId())) {
                return chat;
            }
        }
        throw new AssertionError(screen.chat.getId());
    }

    static List<?> serverMessages(MessageScreenActivity screen) {
        return (List<?>) serverChat(screen).get("messages");
    }

    @Test
    public void aMessageSentIsStoredOnTheServerAndListed() throws Exception {
        MessageScreenActivity screen = open("gid://shopify/Product/1001");
        send(screen, "Does it run small?");
        // The send is asynchronous, so the server's message count is polled before its text is
        // checked.
        waitFor(() -> serverMessages(screen).size() == 1);
        assertEquals("Does it run small?", ((Map<?, ?>) serverMessages(screen).get(0)).get("text"));
        assertEquals("gid://shopify/Product/1001", screen.chat.getChannelId());
        // The input is emptied after a send, and the message then appears as the list's first row.
        assertEquals("", screen.messageInput.getText().toString());
        waitFor(() -> screen.messageList.getChildCount() == 1);
        assertEquals("Does it run small?", ((TextView) screen.messageList.getChildAt(0)).getText().toString());

        // Opened again, the chat lists what the server holds.
        MessageScreenActivity again = open("gid://shopify/Product/1001");
        // The reopened screen fills its list from the messages the server already holds.
        waitFor(() -> again.messageList.getChildCount() == 1);
        assertEquals("Does it run small?", ((TextView) again.messageList.getChildAt(0)).getText().toString());
    }

    @Test
    public void aRefusedSendOffersARetryThatSendsItAgain() throws Exception {
        MessageScreenActivity screen = open("gid://shopify/Product/1002");
        Map<String, Object> chat = serverChat(screen);
        // Changing the stored map marks the server's chat closed, so the send is refused: nothing
        // is stored and a dialog is shown.
        chat.put("status", "closed");
        send(screen, "Is it in stock?");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(0, serverMessages(screen).size());

        // The chat is reopened before retry is clicked, so the resend succeeds; clicking it also
        // closes the dialog.
        chat.put("status", "open");
        dialog.findViewById(R.id.alertPositiveBtn).performClick();
        assertTrue(!dialog.isShowing());
        waitFor(() -> serverMessages(screen).size() == 1);
        assertEquals("Is it in stock?", ((Map<?, ?>) serverMessages(screen).get(0)).get("text"));
        waitFor(() -> screen.chatAdapter.items.size() == 1);
        // The adapter's item prints as its message text.
        assertEquals("Is it in stock?", screen.chatAdapter.items.get(0).toString());
    }

    @Test
    public void theMessagesRowSignsInThenOpensTheMainChatAndListsTheChatsNextTime() throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        MenuItem row = new MenuItem();
        row.id = "messages";
        row.type = "SHOPNEY_MESSAGE";
        // A SHOPNEY_MESSAGE row opened while signed out starts the login screen rather than the
        // chat.
        main.openItem(row, false, null);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.login("jane@belrito.example", "secret123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent opened = shadowOf(login).getNextStartedActivity();
        // After login the login screen starts the chat with type "main" and finishes itself.
        assertEquals("main", opened.getStringExtra("type"));
        assertTrue(login.isFinishing());
        MessageScreenActivity screen = Robolectric.buildActivity(MessageScreenActivity.class, opened).setup().get();
        waitFor(() -> screen.chat != null);
        // The chat belongs to customer 6001, the account that just signed in.
        assertEquals("gid://shopify/Customer/6001", screen.chat.getCustomerId());
        send(screen, "Hello");
        waitFor(() -> serverMessages(screen).size() == 1);

        // Opened again once a chat exists, the same row starts the chat list, whose first entry
        // reads the chat type, a colon and the last message.
        main.openItem(row, false, null);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ChatListScreen chats = Robolectric.buildActivity(ChatListScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = chats.findViewById(R.id.chatList);
        assertEquals("main: Hello", list.getAdapter().getItem(0));
    }
}
