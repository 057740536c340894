package handlers;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import data.ProductQueries;
import io.realm.Realm;

/**
 * The product page's Tolstoy stories from the configured stories URL (kind 1): the page fetched is
 * shown in the web view, on the shop's domain; a failed fetch hides it.
 */
public final class TolstoyStoriesLoader implements Callback {
    public final Activity activity;
    public final String productId;
    public final WebView webView;
    public final int kind;

    public TolstoyStoriesLoader(Activity activity, String productId, WebView webView, int kind) {
        this.activity = activity;
        this.productId = productId;
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls back on a background thread, so the view is changed through runOnUiThread.
        activity.runOnUiThread(() -> webView.setVisibility(View.GONE));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here, off the UI thread; any status outside 200 to 299 hides the view
        // like a failed call.
        String html = response.isSuccessful() ? response.body().string() : null;
        activity.runOnUiThread(() -> {
            if (html == null) {
                webView.setVisibility(View.GONE);
                return;
            }
            // The shop's domain becomes the base URL, so relative links in the page resolve
            // against it.
            webView.loadDataWithBaseURL("https://" + ProductQueries.getShopInfo(Realm.getDefaultInstance()).getDomain(),
                    html, "text/html; charset=utf-8", "UTF-8", null);
        });
    }
}
