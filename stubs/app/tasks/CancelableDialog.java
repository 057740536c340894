/*
 * Stand-in for the Facebook SDK's web dialog, under the name the app's merged code calls: a dialog
 * showing a web page through ContextualWebViewClient (kind 0); the page's redirect to redirectUri
 * carries the result, which goes to the listener once, as does an error or a cancel.
 */
package app.tasks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;

public class CancelableDialog extends Dialog {
    public final String url;
    public final String redirectUri;
    public CompletionCallback listener;
    /** Set once the listener has had the result. */
    public boolean completed;
    /** Set when no progress dialog is shown while a page loads. */
    public boolean noSpinner;
    public boolean pageFinished;
    public ProgressDialog progressDialog;
    public FrameLayout contentFrame;
    public FrameLayout webViewLayer;
    public ImageView closeButton;

    public CancelableDialog(Context context, String url, String redirectUri, CompletionCallback listener) {
        super(context);
        this.url = url;
        this.redirectUri = redirectUri;
        this.listener = listener;
        progressDialog = new ProgressDialog(context);
        progressDialog.setOnCancelListener(dialog -> cancel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentFrame = new FrameLayout(getContext());
        webViewLayer = new FrameLayout(getContext());
        webViewLayer.setVisibility(View.INVISIBLE);
        WebView webView = new WebView(getContext());
        webView.setWebViewClient(new ContextualWebViewClient(this));
        webViewLayer.addView(webView);
        contentFrame.addView(webViewLayer);
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(view -> cancel());
        contentFrame.addView(closeButton);
        setContentView(contentFrame);
        webView.loadUrl(url);
    }

    /** The parameters of the redirect URL, its query's and its fragment's. */
    public Bundle parseResponseUrl(String url) {
        Bundle values = new Bundle();
        Uri uri = Uri.parse(url);
        String fragment = uri.getEncodedFragment();
        for (Uri part : new Uri[] {uri, Uri.parse(fragment == null ? "" : "?" + fragment)}) {
            for (String name : part.getQueryParameterNames()) {
                values.putString(name, part.getQueryParameter(name));
            }
        }
        return values;
    }

    /** Ends the dialog with the error, told to the listener unless it had the result already. */
    public void reportError(Throwable error) {
        if (listener != null && !completed) {
            completed = true;
            listener.onCompleted(null, error instanceof FacebookException ? (FacebookException) error : new FacebookException(error));
        }
        dismiss();
    }

    @Override
    public void cancel() {
        reportError(new FacebookOperationCanceledException());
        super.cancel();
    }
}
