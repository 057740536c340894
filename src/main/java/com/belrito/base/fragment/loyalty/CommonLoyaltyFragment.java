package com.belrito.base.fragment.loyalty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.work.impl.TaskDispatchRunnable;

import app.dispatch.DispatchTask;
import app.tasks.ContextualWebViewClient;
import app.tasks2.DispatchRunnable;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.Customer;
import com.belrito.base.service.ResultCallback;

import data.ProductQueries;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.GrowaveLoyaltyInitResponseDTO;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.YotpoLoyaltyInitResponseDTO;

import java.util.List;
import java.util.Map;

/**
 * The loyalty programme's web screen: the shop's loyalty integration gives its token
 * (/api/loyalty/{provider}, saved by TaskDispatchRunnable 16-18), and DispatchRunnable 5 loads the
 * programme's page for the signed-in customer, or its sign-in link for a guest.
 */
public class CommonLoyaltyFragment extends BaseFragment {
    /** The loyalty integrations the page is built for, and their answers' types. */
    private static final String[] PROVIDERS = {"yotpo", "growave", "smile"};
    /**
     * Same order as PROVIDERS: index i gives both the answer type and the task kind 16 + i.
     */
    private static final Class<?>[] ANSWERS = {YotpoLoyaltyInitResponseDTO.class, GrowaveLoyaltyInitResponseDTO.class, SmileCredentialDTO.class};

    public WebView webView;
    /** Shown while the page loads. */
    public View progressView;
    /** The shop's loyalty integration. */
    public String provider;
    /** Store links the app lacks a screen for, loaded in the page and not routed again. */
    public final java.util.ArrayList<String> visitedUrls = new java.util.ArrayList<>();
    /** Login or sign-up asked for by the page; once the shopper is in, the page loads again. */
    public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The launcher is registered as a field so it exists before the fragment starts,
                // as the result API needs. A result may arrive with no view yet, so the page loads
                // only when the web view exists.
                if (result.getResultCode() == Activity.RESULT_OK && webView != null) {
                    loadPage();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);
        webView = view.findViewById(R.id.webView);
        progressView = view.findViewById(R.id.progressView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches this fragment's @JavascriptInterface methods as
        // android.openCollection(...).
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new ContextualWebViewClient(this, 4));
        loadPage();
        return view;
    }

    /** Asks the backend for the programme's token; the page is loaded with it. */
    public void loadPage() {
        // Only the first enabled integration, in PROVIDERS order, is used. With none enabled, no
        // page loads and the spinner is never shown.
        for (int i = 0; i < PROVIDERS.length; i++) {
            if (AppConfig.isIntegrationEnabled(PROVIDERS[i])) {
                // yotpo gives 16, growave 17, smile 18.
                int kind = 16 + i;
                provider = PROVIDERS[i];
                progressView.setVisibility(View.VISIBLE);
                // Both outcomes are posted to the main thread so views are touched only there.
                Handler main = new Handler(Looper.getMainLooper());
                ResultCallback shown = (results, success) -> {
                    // The fragment may have left its activity before the answer came; in that case
                    // nothing is shown.
                    if (isAdded()) {
                        progressView.setVisibility(success ? View.VISIBLE : View.GONE);
                        new DispatchRunnable(this, success, results, 5).run();
                    }
                };
                BelritoApplication.instance.getApiClient().callAsync("GET", "/api/loyalty/" + provider, null, null, ANSWERS[i],
                        new ApiCallback<Object>() {
                            @Override
                            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                                // A failure sends an empty result down the same path, which hides
                                // the spinner.
                                main.post(() -> shown.onResult(new Object[0], false));
                            }

                            @Override
                            public void onSuccess(Object answer, int statusCode, Map<String, List<String>> headers) {
                                main.post(new TaskDispatchRunnable(kind, answer, shown));
                            }
                        });
                return;
            }
        }
    }

    /** The programme's page asks for a collection: it opens (DispatchTask 6). */
    @JavascriptInterface
    public void openCollection(String title, String collectionId) {
        // Bridge calls arrive on a WebView background thread, so the task runs on the UI thread.
        // requireActivity throws if the fragment is detached.
        requireActivity().runOnUiThread(new DispatchTask(this, title, collectionId, 6));
    }

    /** The page for the web view: the programme's widget with its token, for the signed-in customer. */
    public String buildHtml(String token) {
        // With no signed-in customer, the guest version of the widget is built.
        Customer customer = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
        // The token, customer id and email are HTML-encoded so that a quote inside them cannot end
        // the attribute.
        String widget = "<div class=\"loyalty-widget\" data-provider=\"" + provider + "\" data-token=\"" + TextUtils.htmlEncode(token) + "\"";
        // A guest gets the widget without customer data, plus a link to /account/login.
        widget += customer == null ? "></div><a href=\"/account/login\">" + getString(R.string.loyalty_sign_in) + "</a>"
                : " data-customer-id=\"" + TextUtils.htmlEncode(customer.customerId) + "\" data-customer-email=\""
                + TextUtils.htmlEncode(customer.email) + "\">" + TextUtils.htmlEncode(getString(R.string.loyalty_member, customer.email)) + "</div>";
        return com.belrito.base.util.AppUtils.prepareHtml(getSafeContext(), widget, null);
    }
}
