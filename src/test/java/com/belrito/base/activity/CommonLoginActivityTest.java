/*
 * Exercises the login and forgot-password screens under Robolectric against a StoreServer started
 * once for the class. The helpers fill and submit the login form, and they read the latest alert's
 * message and then dismiss it so it does not linger over the next step. One test feeds answers
 * straight into a CallbackDispatcher bound to the forgot-password activity, with no request made.
 * The others submit the form and wait on the loader or on the activity finishing.
 */
package com.belrito.base.activity;

import static com.belrito.base.activity.CommonBasketActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.Customer;
import com.belrito.base.util.ServerSettings;

import data.ProductQueries;
import io.realm.Realm;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.StoreServer;
import app.dispatch.CallbackDispatcher;

/** The login screen against the local store: its form, its login and the answer's handling. */
@RunWith(RobolectricTestRunner.class)
public class CommonLoginActivityTest {
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static String alertMessage() {
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(R.id.alertMessageTv)).getText().toString();
        // Dismissed after reading, so a later getLatestDialog returns the next alert rather than
        // this one.
        alert.dismiss();
        return message;
    }

    private static void submit(CommonLoginActivity login, String email, String password) {
        login.emailEditText.setText(email);
        login.passwordEditText.setText(password);
        // The click goes through the view found by id, the same button that the tests later check
        // as loginButton.
        login.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void theForgotPasswordAnswerTellsTheStoresRefusalOrThanksAndClosesTheScreen() {
        CommonForgotPasswordActivity forgot = Robolectric.buildActivity(CommonForgotPasswordActivity.class).setup().get();
        // The dispatcher is built with the activity and 0, and the test then calls onResult itself
        // in place of a service.
        CallbackDispatcher answer = new CallbackDispatcher(forgot, 0);
        // A failed answer carries the store's message as its first result, and the alert shows it
        // unchanged.
        answer.onResult(new Object[]{"Could not find customer"}, false);
        assertEquals("Could not find customer", alertMessage());
        // A successful answer with no results shows the thanks alert, whose OK button finishes the
        // screen.
        answer.onResult(new Object[0], true);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals(forgot.getString(R.string.reset_password_alert_message_success),
                ((TextView) thanks.findViewById(R.id.alertMessageTv)).getText().toString());
        thanks.findViewById(R.id.alertPositiveBtn).performClick();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void anIncompleteFormOrARejectedLoginShowsWhyAndSignsNoOneIn() throws Exception {
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        // Empty email and password give the general fill-in message, while an email with an empty
        // password gives the password-specific one.
        submit(login, "", "");
        assertEquals(login.getString(R.string.application_alert_message_please_fill), alertMessage());
        submit(login, "jane@belrito.example", "");
        assertEquals(login.getString(R.string.login_alert_message_password_cannot_empty), alertMessage());
        // A form stopped by validation leaves the login button usable.
        assertTrue(login.loginButton.isEnabled());

        submit(login, "jane@belrito.example", "wrong");
        // The loader is visible right after the click, before the server answers, and it hides
        // once the answer arrives.
        assertEquals(View.VISIBLE, login.loader.getVisibility());
        waitFor(() -> login.loader.getVisibility() == View.GONE);
        assertEquals(login.getString(R.string.login_alert_message_error), alertMessage());
        assertTrue(login.loginButton.isEnabled());
        assertFalse(login.isFinishing());
        // A rejected login leaves the application with no customer.
        assertNull(BelritoApplication.instance.customer);
    }

    @Test
    public void aLoginFromTheScreenStoresTheCustomerAndClosesIt() throws Exception {
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        submit(login, "jane@belrito.example", "secret123");
        waitFor(login::isFinishing);
        // The screen reports RESULT_OK to whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Jane", BelritoApplication.instance.customer.getFirstName());
        // The customer is also kept in Realm, read here through ProductQueries.
        Customer stored = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
        assertEquals("jane@belrito.example", stored.getEmail());
    }
}
