/*
 * Drives the preview app through Robolectric, from an opening link to the scan screen and onward
 * to the previewed store or the owner's panel. Each test gets its scan screen from scanScreen(),
 * which builds BranchActivity from a view intent and builds the activity it starts as a
 * ScanActivity. The first test returns a scan result and expects a restart into
 * Theme3MainActivity, with the preview shop recorded in the application, the preferences and
 * ServerSettings. The second seeds a kept preview whose check is expected to fail, then changes
 * the stored id and retries. The third clears the static CommonPreviewLoginActivity.sessionToken,
 * tries a wrong and then a right password, and checks the panel's loaded URL.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.util.ServerSettings;
import com.belrito.theme3.activity.Theme3MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The preview app: a link opens the scan screen, a scanned code the store it previews; the owner's panel sign-in. */
public class PreviewAppTest extends StoreTest {

    /**
     * Each call builds a fresh pair of activities, each taken through setup(), so a test can
     * change preferences before calling this and have the scan screen read them.
     */
    private static ScanActivity scanScreen() {
        BranchActivity link = Robolectric.buildActivity(BranchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://preview.belrito.example/open"))).setup().get();
        // The scan screen is built from the intent BranchActivity queued, so the test fails here
        // if the link did not lead to a started activity.
        return Robolectric.buildActivity(ScanActivity.class, shadowOf(link).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aScannedCodeWithAKnownTokenOpensThePreviewedStore() throws Exception {
        ScanActivity scan = scanScreen();
        // The scan screen starts the scanner on setup; taking that intent also pops it from the
        // queue, so later peeks see only the restart.
        Intent scanner = shadowOf(scan).getNextStartedActivity();
        // Resolving through the package manager checks the manifest sends this intent to the
        // portrait capture screen, not just that some intent was sent.
        assertEquals(CaptureActivityPortrait.class.getName(), scan.getPackageManager().resolveActivity(scanner, 0).activityInfo.name);
        // "SCAN_RESULT" is the extra that carries the scanned text back to the scan screen.
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "PREVIEW-1234"));
        // The token lookup finishes off the test thread, so this polls until a start is queued
        // rather than reading it at once.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent restart = shadowOf(scan).getNextStartedActivity();
        assertEquals(Theme3MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("Belrito Demo", BelritoApplication.instance.previewShopName);
        assertEquals("belrito-demo.myshopify.com", scan.preferences.getString("previewShopDomain", null));
        assertEquals("belrito-demo.myshopify.com", ServerSettings.shopDomain);
        // Building the restarted store screen and waiting for a fragment in its container shows
        // the previewed shop actually loads.
        Theme3MainActivity store = Robolectric.buildActivity(Theme3MainActivity.class, restart).setup().get();
        waitFor(() -> store.getSupportFragmentManager().findFragmentById(R.id.container) != null);
    }

    @Test
    public void aKeptPreviewIsCheckedFirstAndAFailedCheckOffersARetry() throws Exception {
        // commit() writes synchronously, so the values are in place before scanScreen() sets up
        // the scan screen that reads them.
        BelritoApplication.instance.preferences.edit().putString("previewApplicationId", "app-gone")
                .putString("previewShopDomain", "belrito-demo.myshopify.com").putString("previewStorefrontToken", "storefront-token-demo").commit();
        ScanActivity scan = scanScreen();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(scan.getString(R.string.no_connection_500_pop_up),
                ((TextView) alert.findViewById(R.id.alertMessageTv)).getText().toString());
        // The stored id is switched to one the check accepts, so pressing retry is expected to
        // succeed and restart into the store.
        scan.preferences.edit().putString("previewApplicationId", "app-belrito-demo").commit();
        alert.findViewById(R.id.alertPositiveBtn).performClick();
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(Theme3MainActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOwnerPanelAsksASignInAndTellsAWrongPassword() throws Exception {
        // The token is static and outlives other tests; clearing it makes the profile button lead
        // to the sign-in this test expects.
        CommonPreviewLoginActivity.sessionToken = null;
        ScanActivity scan = scanScreen();
        // Discards the scanner start so the next popped intent is the one from the profile button.
        shadowOf(scan).getNextStartedActivity();
        scan.findViewById(R.id.profileButton).performClick();
        Intent signIn = shadowOf(scan).getNextStartedActivity();
        CommonPreviewLoginActivity login = Robolectric.buildActivity(CommonPreviewLoginActivity.class, signIn).setup().get();
        login.emailInput.setText("owner@belrito.example");
        login.passwordInput.setText("wrong");
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.login_alert_message_error),
                ((TextView) alert.findViewById(R.id.alertMessageTv)).getText().toString());
        alert.dismiss();
        // After the wrong-password alert is dismissed, the sign-in screen must stay open so the
        // user can try again.
        assertFalse(login.isFinishing());

        login.passwordInput.setText("owner-secret");
        login.findViewById(R.id.loginButton).performClick();
        waitFor(login::isFinishing);
        // Robolectric does not pass a finished activity's result back on its own, so the test
        // hands RESULT_OK to the scan screen itself.
        shadowOf(scan).receiveResult(signIn, Activity.RESULT_OK, null);
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals("your_profile", page.getStringExtra("from"));
        CommonPreviewWebViewActivity panel = Robolectric.buildActivity(CommonPreviewWebViewActivity.class, page).setup().get();
        // The expected URL goes through ServerSettings.resolve, the same mapping the app applies,
        // before being compared with the web view's last load.
        assertEquals(ServerSettings.resolve("https://panel.belrito.example/your_profile?token=PREVIEW-1234"),
                shadowOf(panel.webView).getLastLoadedUrl());
    }
}
