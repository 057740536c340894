package app.checkout.ui;

import android.content.pm.PackageManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import androidx.core.content.ContextCompat;

import com.belrito.base.fragment.CommonPageFragment;

public final class GeolocationChromeClient extends WebChromeClient {
    public final CommonPageFragment fragment;

    public GeolocationChromeClient(CommonPageFragment commonPageFragment) {
        this.fragment = commonPageFragment;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        CommonPageFragment commonPageFragment = this.fragment;
        // Only a granted permission answers the page at once.
        if (ContextCompat.checkSelfPermission(commonPageFragment.getActivity(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // Keep the request so it can be answered once the permission result arrives
            commonPageFragment.geolocationCallback = callback;
            commonPageFragment.geolocationOrigin = str;
            // The fragment's permission result handler answers the stored callback for this
            // request code.
            commonPageFragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 323123);
        } else {
            // Grants location to this origin without asking the WebView to remember the choice.
            callback.invoke(str, true, false);
        }
    }
}
