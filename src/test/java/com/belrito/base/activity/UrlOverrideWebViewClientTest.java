/*
 * Two checks on web page handling: UrlOverrideWebViewClient built with mode 0 takes over a
 * navigation instead of letting the view follow it, and WebChromeCallback answers a page's
 * permission request with only the resources the app holds. request builds a plain tapped
 * main-frame GET for a URL. The permission request is a hand-made object that records every grant
 * or denial it gets.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.belrito.base.util.WebChromeCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlOverrideWebViewClientTest {

    /**
     * The request reports a user gesture, no redirect and empty headers, so the client sees an
     * ordinary tap.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void modeZeroKeepsTheEmbeddedViewFromNavigating() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        UrlOverrideWebViewClient client = new UrlOverrideWebViewClient(0);
        webView.setWebViewClient(client);

        // A true answer means the client handled the URL, so in mode 0 the view does not navigate
        // away.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.test/other")));
    }

    @Test
    public void aPagesCameraRequestIsAnsweredOnceWithWhatTheAppHolds() {
        List<List<String>> answers = new ArrayList<>();
        // grant records the list it was given and deny records an empty list, so answers shows
        // both how many answers came and what each one held.
        PermissionRequest request = new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://belrito.example/"); }
            @Override public String[] getResources() {
                // The page asks for camera capture and the protected media id together.
                return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_PROTECTED_MEDIA_ID};
            }
            @Override public void grant(String[] resources) { answers.add(Arrays.asList(resources)); }
            @Override public void deny() { answers.add(List.of()); }
        };

        // The activity is built but not set up; it only supplies the callback's context for the
        // permission check.
        new WebChromeCallback(Robolectric.buildActivity(BelritoBaseActivity.class).get()).onPermissionRequest(request);

        // The app does not hold CAMERA: only the protected-media id is granted.
        assertEquals(List.of(List.of(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)), answers);
    }
}
