/*
 * Shows the progress view, then asks the API client asynchronously for the preview app whose id is
 * kept in the activity's preferences. Both answers are moved onto the UI thread with
 * runOnUiThread, because they touch views and the API client may call back on another thread. A
 * failure hides the progress and opens the error dialog with the HTTP status. A success hands the
 * properties to the launch step.
 */
package com.belrito.base.service;

import android.view.View;

import app.tasks2.ChatErrorRunnable;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ActivityCallbackRunnable;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.activity.ScanHolder;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;

import java.util.List;
import java.util.Map;

/**
 * Loads the kept preview app's properties (GET /api/preview/{applicationId}): whether it must be
 * updated first, else the launch goes on (ActivityCallbackRunnable 11). A failure shows
 * ChatErrorRunnable's dialog, whose retry actions run it again.
 */
public class PreviewConfigLoader {
    public final ScanActivity activity;

    public PreviewConfigLoader(ScanActivity activity) {
        this.activity = activity;
    }

    public void load() {
        activity.progressView.setVisibility(View.VISIBLE);
        BelritoApplication.instance.getApiClient().callAsync("GET", "/api/preview/" + activity.preferences.getString("previewApplicationId", ""),
                null, null, PreviewApplicationPropertiesDTO.class, new ApiCallback<PreviewApplicationPropertiesDTO>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        activity.runOnUiThread(() -> {
                            activity.progressView.setVisibility(View.GONE);
                            // This loader is passed in so the dialog can call load() again, which
                            // shows the progress view anew.
                            new ChatErrorRunnable(activity, statusCode, PreviewConfigLoader.this).run();
                        });
                    }

                    @Override
                    public void onSuccess(PreviewApplicationPropertiesDTO result, int statusCode, Map<String, List<String>> headers) {
                        // This path leaves the progress view visible; only the failure path hides
                        // it.
                        activity.runOnUiThread(new ActivityCallbackRunnable(11, new ScanHolder(activity), result));
                    }
                });
    }
}
