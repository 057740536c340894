package com.belrito.base.fragment.loyalty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.belrito.base.fragment.BaseFragment;

/** The loyalty programme's web screen. */
public class CommonLoyaltyFragment extends BaseFragment {
    public WebView webView;
    /** Shown while the page loads. */
    public View progressView;
    /** Store links the app lacks a screen for, loaded in the page and not routed again. */
    public final java.util.ArrayList<String> visitedUrls = new java.util.ArrayList<>();
    /** Login or sign-up asked for by the page; once the shopper is in, the page loads again. */
    public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && webView != null) {
                    webView.reload();
                }
            });

    /** The page for the web view: the programme's HTML in the app's page frame. */
    public String buildHtml(String body) {
        return com.belrito.base.util.AppUtils.prepareHtml(getSafeContext(), body, null);
    }
}
