package com.belrito.base.fragment;

/** The screen of a web address of the menu. */
public class CommonUrlFragment extends BaseFragment {
    public android.view.View loadingAnimation;
    public boolean loading;
    public android.webkit.WebView webView;
    /** Shown while a page loads. */
    public android.view.View progressView;
    /** The web view's back and forward buttons, tinted by whether the web view can go there. */
    public android.widget.ImageView backButton;
    public android.widget.ImageView forwardButton;
    /** Store links the app lacks a screen for, loaded in the page and not routed again. */
    public final java.util.ArrayList<String> visitedUrls = new java.util.ArrayList<>();

    /** Enables the web view's back and forward buttons where it can go. */
    public void refreshNavigationState() {
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }
}
