/*
 * Covers the account screens reached from the launcher's menu, against the local store from
 * StoreTest. Before each test the session and the application's customer are cleared, so each test
 * signs in, or stays signed out, on its own. Helpers sign in through BasketService, read and
 * dismiss the latest alert, build the next started activity from its Intent, and change a shop
 * setting in the store's initialData and then reload. Tests that switch on a setting, change a
 * static or store a preference put it back at their end, so the tests that follow see the
 * defaults.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.fragment.CommonNotificationFragment;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.base.model.ActionMenuItem;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.Product;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;
import com.belrito.theme3.Theme3ScreensTest;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import data.ProductQueries;
import io.realm.Realm;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account from the launcher's menu: the account page, addresses, logout, sign-up, forgot password, the Customer Account login; the currency, language and store label. */
public class MyAccountTest extends StoreTest {

    @Before
    public void signOut() {
        // Clears the stored session as well as the in-memory customer. Otherwise a login from an
        // earlier test would satisfy the signIn wait or skip the login screen.
        AppUtils.clearSession();
        BelritoApplication.instance.customer = null;
    }

    static void signIn(String email, String password) throws Exception {
        // The callback is ignored; the wait on the application's customer is what marks the end of
        // the login.
        BasketService.login(email, password, (results, success) -> { });
        waitFor(() -> BelritoApplication.instance.customer != null);
    }

    static String alertMessage() {
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(R.id.alertMessageTv)).getText().toString();
        // Dismissed after reading, so the next getLatestDialog call sees the following alert.
        alert.dismiss();
        return message;
    }

    /** The screen the activity started last, built from the Intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the Intent off the shadow's queue, so each call consumes
        // one started screen. The class check fails at once if a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A general setting of the shop, changed at the local store; the start-up loads it again. */
    void shopConfig(String key, Object value) throws Exception {
        ((Map<String, Object>) ((Map<String, Object>) server.store.backend.get("initialData")).get("generalConfig")).put(key, value);
        // Runs after the put, so the app reads the changed setting.
        load();
    }

    static Theme3MainActivity openMyAccount() throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        // My account shows the profile when someone is signed in, starts the login screen when no
        // one is, and starts the Customer Account login when that setting is on.
        main.listView.performItemClick(null, Theme3ScreensTest.row(main, "My account"), 0);
        return main;
    }

    static CommonLoginActivity loginFromMyAccount() throws Exception {
        Theme3MainActivity main = openMyAccount();
        // Peeking waits without consuming the Intent, which next() then takes.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, CommonLoginActivity.class);
    }

    @Test
    public void myAccountShowsTheSignedInCustomerAndLogoutSignsOut() throws Exception {
        signIn("jane@belrito.example", "secret123");
        Theme3MainActivity main = openMyAccount();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonProfileFragment);
        CommonProfileFragment profile = (CommonProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The profile shows the signed-in customer's full name and email.
        assertEquals("Jane Doe", profile.nameText.getText().toString());
        assertEquals("jane@belrito.example", profile.emailText.getText().toString());

        profile.getView().findViewById(R.id.logoutButton).performClick();
        // Logout asks first. The positive button clears the Realm customer, and the container goes
        // back to the showcase.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositiveBtn).performClick();
        assertNull(ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonShowcaseFragment);
    }

    @Test
    public void theMenusLogoutRowAsksThenSignsOutAndLeavesTheMenu() throws Exception {
        signIn("jane@belrito.example", "secret123");
        Theme3MainActivity main = Theme3ScreensTest.launch();
        // The logout row is the menu's last entry and an ActionMenuItem. After signing out the
        // menu loses that row, so its new size equals the old last index.
        int last = main.menuItems.size() - 1;
        assertTrue(main.menuItems.get(last) instanceof ActionMenuItem);
        main.listView.performItemClick(null, last, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositiveBtn).performClick();
        assertNull(ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()));
        assertEquals(last, main.menuItems.size());
    }

    @Test
    public void anAddressAddedFromTheAccountsAddressBookIsListedThere() throws Exception {
        signIn("jane@belrito.example", "secret123");
        Theme3MainActivity main = openMyAccount();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonProfileFragment);
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.addressesButton).performClick();
        ActivityController<CommonChooseAdressActivity> opened = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        CommonChooseAdressActivity book = opened.get();
        waitFor(() -> book.progressLayout.getVisibility() == View.GONE);
        // The stored customer starts with two addresses.
        assertEquals(2, book.recyclerView.getAdapter().getItemCount());

        book.addButton.performClick();
        // The add button opens the checkout with its shipping form, used here to enter a new
        // address.
        CommonCheckoutActivity checkout = next(book, CommonCheckoutActivity.class);
        CommonShippingFragment form = (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
        form.nameInput.setText("Jane Doe");
        form.address1Input.setText("Canal Street 5");
        form.cityInput.setText("Amsterdam");
        form.zipInput.setText("1012");
        // The country is picked from a dialog, not typed. The dialog's rows follow
        // form.countryList, so the index of the code NL selects that country.
        form.countryInput.performClick();
        ListView countries = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        countries.performItemClick(null, form.countryList.indexOf("NL"), 0);
        form.continueButton.performClick();
        waitFor(checkout::isFinishing);

        // Taking the book through pause, stop, restart, start and resume brings it back to the
        // foreground, where it loads the list again and shows three rows.
        opened.pause().stop().restart().start().resume();
        waitFor(() -> book.recyclerView.getAdapter().getItemCount() == 3);
        book.recyclerView.measure(0, 0);
        book.recyclerView.layout(0, 0, 1000, 3000);
        // A row's text is address1 and city joined by a comma and a space.
        assertEquals("Canal Street 5, Amsterdam", ((TextView) book.recyclerView.getChildAt(2).findViewById(R.id.addressText)).getText().toString());

        // The added address opens in its edit form with its country, and the edit is saved.
        book.recyclerView.getChildAt(2).findViewById(R.id.editButton).performClick();
        CommonCheckoutActivity edit = next(book, CommonCheckoutActivity.class);
        CommonShippingFragment editForm = (CommonShippingFragment) edit.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
        // The edit form fills its fields asynchronously, so the test waits for address1 before
        // reading the other fields.
        waitFor(() -> "Canal Street 5".equals(editForm.address1Input.getText().toString()));
        // The country picked by its code comes back shown by its name.
        assertEquals("Netherlands", editForm.countryInput.getText().toString());
        editForm.cityInput.setText("Utrecht");
        editForm.continueButton.performClick();
        waitFor(edit::isFinishing);
        opened.pause().stop().restart().start().resume();
        // The layout is redone inside the wait, because the rows can be rebound after the reload
        // and the old child views would still show the previous city.
        waitFor(() -> {
            book.recyclerView.measure(0, 0);
            book.recyclerView.layout(0, 0, 1000, 3000);
            return ((TextView) book.recyclerView.getChildAt(2).findViewById(R.id.addressText)).getText().toString().equals("Canal Street 5, Utrecht");
        });
    }

    @Test
    public void theAccountsNotificationsComePageByPage() throws Exception {
        signIn("jane@belrito.example", "secret123");
        Theme3MainActivity main = openMyAccount();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonProfileFragment);
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.notificationsButton).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonNotificationFragment
                && ((CommonNotificationFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).notificationAdapter != null);
        // The list shows three notifications in all and has no further page.
        CommonNotificationFragment notifications = (CommonNotificationFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // the first page (two) leaves the end of the list in sight, so the second one follows
        waitFor(() -> notifications.currentPage == 1 && !notifications.isLoading);
        assertEquals(3, notifications.notificationAdapter.getItemCount());
        assertFalse(notifications.hasNextPage);
        // Each row is a single TextView with the title and the body on two lines.
        assertEquals("Your order has shipped\nOrder #1002 is on its way.",
                ((TextView) notifications.notificationRecycler.getChildAt(2)).getText().toString());
    }

    @Test
    public void myAccountSignedOutOpensTheLoginWhoseSignUpOpensAnAccountAndEndsSignedIn() throws Exception {
        CommonLoginActivity login = loginFromMyAccount();
        // loginSource records which entry point opened the login.
        assertEquals("MY_ACCOUNT", login.loginSource);
        login.signUpButton.performClick();
        // The sign-up is started for a result. The request Intent is kept so the login can be
        // answered later through receiveResult.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        CommonSignUpActivity signUp = next(login, CommonSignUpActivity.class);
        signUp.firstNameEditText.setText("Sam");
        signUp.lastNameEditText.setText("Lee");
        signUp.emailEditText.setText("sam@belrito.example");
        signUp.passwordEditText.setText("hunter22");
        signUp.signUpButton.performClick();
        waitFor(signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        // The new account exists at the store and is also the current customer in Realm.
        assertEquals("Sam", server.store.customerByEmail("sam@belrito.example").get("firstName"));
        assertEquals("sam@belrito.example", ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()).getEmail());

        // Robolectric does not pass the sign-up's result back by itself. Answering the login's
        // request with RESULT_OK makes it finish and load the new customer.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Sam", BelritoApplication.instance.customer.getFirstName());
    }

    @Test
    public void aTakenEmailShowsTheStoresRefusal() throws Exception {
        CommonSignUpActivity signUp = Robolectric.buildActivity(CommonSignUpActivity.class).setup().get();
        signUp.emailEditText.setText("jane@belrito.example");
        signUp.passwordEditText.setText("another1");
        signUp.signUpButton.performClick();
        // The button is enabled again once the answer arrives, which is the point the wait
        // watches.
        waitFor(() -> signUp.signUpButton.isEnabled());
        assertEquals("Email has already been taken", alertMessage());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void forgotPasswordTellsAnEmptyEmailAndSendsForAKnownOne() throws Exception {
        CommonLoginActivity login = loginFromMyAccount();
        login.findViewById(R.id.forgotPasswordButton).performClick();
        CommonForgotPasswordActivity forgot = next(login, CommonForgotPasswordActivity.class);
        forgot.findViewById(R.id.sendButton).performClick();
        assertEquals(forgot.getString(R.string.login_alert_message_email_cannot_empty), alertMessage());
        // An empty email is stopped before any request, so the store's outbox stays empty.
        assertTrue(server.store.outbox.isEmpty());

        forgot.emailEditText.setText("jane@belrito.example");
        forgot.findViewById(R.id.sendButton).performClick();
        // Waits for both the sent mail and the alert, since the alert comes with the answer and
        // not when the mail is queued.
        waitFor(() -> !server.store.outbox.isEmpty() && ShadowDialog.getLatestDialog().isShowing());
        // The reset mail goes to the address that was typed.
        assertEquals("jane@belrito.example", server.store.outbox.get(0).get("to"));
        assertEquals(forgot.getString(R.string.reset_password_alert_message_success), alertMessage());
    }

    @Test
    public void deletingTheAccountClosesItAtTheStoreAndSignsOut() throws Exception {
        // A separate account is created, so deleting it leaves the shared test customer in place.
        BasketService.signUp("Kim", "Ray", "kim@belrito.example", "pass1234", (results, success) -> { });
        waitFor(() -> server.store.customerByEmail("kim@belrito.example") != null);
        signIn("kim@belrito.example", "pass1234");
        // The profile fragment is hosted through AccountScreensTest.show instead of going through
        // the menu.
        CommonProfileFragment profile = AccountScreensTest.show(new CommonProfileFragment());
        profile.getView().findViewById(R.id.deleteAccountButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositiveBtn).performClick();
        // The customer leaves Realm only after the store has answered, so the test waits on that.
        waitFor(() -> ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()) == null);
        // The success reads as a plain message, not as a warning.
        assertEquals(profile.getString(R.string.alert_title_info).toUpperCase(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitleTv)).getText().toString());
        assertEquals(profile.getString(R.string.account_deletion_alert_message_success), alertMessage());
        // The account is gone from the store as well.
        assertNull(server.store.customerByEmail("kim@belrito.example"));
    }

    @Test
    public void aShopWithCustomerAccountsSignsInThroughItsLoginFromMyAccount() throws Exception {
        // With customerAccountEnabled on, My account starts the Customer Account login instead of
        // the form login.
        shopConfig("customerAccountEnabled", true);
        Theme3MainActivity main = openMyAccount();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        CommonCALoginActivity login = next(main, CommonCALoginActivity.class);
        // Idling runs the posted work, so the web view has loaded its authorization URL.
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(login.webView).getLastLoadedUrl().contains("client_id=customer-account-client-demo"));
        // Tapping a link to the redirect URI with a code ends the login with RESULT_OK and a
        // stored customer marked externalAuth.
        assertTrue(StoreLinksTest.tap(login.webView, login.redirectUri + "?code=code-1"));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()).externalAuth);
        // The setting is switched back off so the later tests get the form login.
        shopConfig("customerAccountEnabled", false);
    }

    @Test
    public void aMultiStoreShopsLabelOffersItsLanguagesAndStoresAndAStorePickRestartsTheAppInThatStore() throws Exception {
        shopConfig("multiStore", true);
        Theme3MainActivity main = Theme3ScreensTest.launch();
        TextView label = main.findViewById(R.id.currencyTv);
        // With multiStore on, the label starts with the language name.
        assertTrue(label.getText().toString().startsWith("English, "));
        label.performClick();
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        CommonChooseLanguageAndCurrencyActivity chooser = next(main, CommonChooseLanguageAndCurrencyActivity.class);
        // With multiStore on, the chooser lists five rows: row 1 is a language and row 2 opens the
        // store list.
        waitFor(() -> chooser.recyclerView.getAdapter().getItemCount() == 5);
        chooser.recyclerView.measure(0, 0);
        chooser.recyclerView.layout(0, 0, 1000, 1000);
        assertEquals("Deutsch", ((TextView) chooser.recyclerView.getChildAt(1)).getText().toString());
        chooser.recyclerView.getChildAt(2).performClick();
        // The store list is also started for a result, and its request Intent is kept to answer
        // the chooser later.
        Intent storeRequest = shadowOf(chooser).peekNextStartedActivityForResult().intent;
        CommonMultiStoreListActivity stores = next(chooser, CommonMultiStoreListActivity.class);
        waitFor(() -> stores.storeListAdapter.getItemCount() == 2);
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Selecting a row only marks the store; the select button is what returns RESULT_OK.
        list.getChildAt(1).performClick();
        stores.selectButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());

        // Results are handed back up by hand: first to the chooser, then from the chooser's result
        // Intent to the main screen.
        shadowOf(chooser).receiveResult(storeRequest, Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // Picking a store makes the main screen start a fresh copy of itself and finish.
        assertEquals(Theme3MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        load();
        // After load() the settings carry the picked store's domain.
        assertEquals("belrito-demo-de.myshopify.com", ProductQueries.getSettings(Realm.getDefaultInstance()).getDomain());
        // The saved store and the multiStore setting are reset so later tests use the default
        // store.
        AppUtils.clearPreference("multiStoreSelectedStore");
        shopConfig("multiStore", false);
    }

    /** Picks the chooser's language at this row from the main screen's label: the app restarts and loads the store again. */
    Theme3MainActivity pickLanguage(Theme3MainActivity main, int row) throws Exception {
        main.findViewById(R.id.currencyTv).performClick();
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        CommonChooseLanguageAndCurrencyActivity chooser = next(main, CommonChooseLanguageAndCurrencyActivity.class);
        waitFor(() -> chooser.recyclerView.getAdapter().getItemCount() == 5);
        chooser.recyclerView.measure(0, 0);
        chooser.recyclerView.layout(0, 0, 1000, 1000);
        chooser.recyclerView.getChildAt(row).performClick();
        // The chooser's result Intent, with the picked row, is passed on to the main screen by
        // hand.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals(Theme3MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        load();
        // A new main screen is launched, since the old one restarted itself.
        return Theme3ScreensTest.launch();
    }

    /** The first product's name on the Shirts list, then on its page. */
    static String firstShirt(Theme3MainActivity main) throws Exception {
        main.listView.performItemClick(null, Theme3ScreensTest.row(main, "Shop"), 0);
        // The Shirts row is clicked after the Shop row, once Shop has been opened.
        main.listView.performItemClick(null, Theme3ScreensTest.row(main, "Shirts"), 0);
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The Shirts list holds three products.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.getChildAt(0).performClick();
        Theme3ProductDetailActivity page = next(main, Theme3ProductDetailActivity.class);
        waitFor(() -> page.findViewById(R.id.variantInfoRv) != null);
        // Joins the grid cell's text and the product page's name with " / ", so one string checks
        // both in the language that was picked.
        return ((TextView) grid.getChildAt(0)).getText() + " / " + ((TextView) page.findViewById(R.id.product_name)).getText();
    }

    @Test
    public void aPickedLanguageRestartsTheAppWithTheStoresProductsInIt() throws Exception {
        shopConfig("multiStore", true);
        // Row 1 is German. Its names come from the store's German products, and row 0 switches
        // back to English.
        Theme3MainActivity german = pickLanguage(Theme3ScreensTest.launch(), 1);
        assertTrue(((TextView) german.findViewById(R.id.currencyTv)).getText().toString().startsWith("Deutsch, "));
        assertEquals("Klassisches weißes T-Shirt / Klassisches weißes T-Shirt", firstShirt(german));
        assertEquals("Classic White Tee / Classic White Tee", firstShirt(pickLanguage(german, 0)));
        // The saved language and the setting are reset for the later tests.
        AppUtils.clearPreference("language");
        shopConfig("multiStore", false);
    }

    @Test
    public void aPickedCurrencyComesBackToTheMainScreensLabelWithItsSymbolAndPrices() throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        TextView label = main.findViewById(R.id.currencyTv);
        assertTrue(label.getText().toString().contains("USD"));
        label.performClick();
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        CommonChooseLanguageAndCurrencyActivity chooser = next(main, CommonChooseLanguageAndCurrencyActivity.class);
        // Without multiStore the chooser lists only currencies, two of them here.
        waitFor(() -> chooser.recyclerView.getAdapter().getItemCount() == 2);
        chooser.recyclerView.measure(0, 0);
        chooser.recyclerView.layout(0, 0, 1000, 1000);
        assertEquals("Euro (€)", ((TextView) chooser.recyclerView.getChildAt(1)).getText().toString());
        chooser.recyclerView.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // The label updates on the same main screen, with no restart, once it gets the chooser's
        // result.
        waitFor(() -> label.getText().toString().startsWith("€, EUR"));
        Product tee = ProductQueries.findProductByHandle(Realm.getDefaultInstance(), "classic-white-tee");
        assertEquals("EUR", tee.getCurrency());
        // The stored product's price is converted and formatted with the euro symbol.
        assertEquals("€18.31", tee.getPriceText());
        // Both the static currency field and the saved preference are cleared, so later tests
        // start in USD.
        AppConfig.shopneyCurrency = null;
        AppUtils.clearPreference("currentCurrency");
    }
}
