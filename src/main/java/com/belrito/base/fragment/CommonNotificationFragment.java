/*
 * Lists notifications in pages numbered from 0. onCreateView asks for page 0. The scroll listener
 * asks for currentPage + 1 when the list can't scroll further down, isLoading is false and
 * hasNextPage is true. loadPage raises isLoading and calls the API client asynchronously. A
 * failure reaches ResponseHandler 1 as the error message with false. A success reaches it as the
 * page, a RealmList of notifications and the hasNext value, with true. hasNextPage starts false,
 * so no further page is asked for until it is set.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.NotificationAdapter;

import app.checkout.ui.ResponseHandler;
import io.realm.RealmList;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer's notifications, page by page: each page read from the app backend goes through
 * ResponseHandler 1 to DispatchRunnable 3, which lists it; the end of the list asks for the next.
 */
public class CommonNotificationFragment extends BaseFragment {
    public RecyclerView notificationRecycler;
    public NotificationAdapter notificationAdapter;
    public boolean isFirstLoad = true;
    public boolean isLoading;
    public boolean hasNextPage;
    public int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so it is cast and returned as the screen's
        // view.
        notificationRecycler = (RecyclerView) inflater.inflate(R.layout.fragment_notification, container, false);
        notificationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom edge; with currentPage 2, this
                // asks for page 3.
                if (!isLoading && hasNextPage && !recyclerView.canScrollVertically(1)) {
                    loadPage(currentPage + 1);
                }
            }
        });
        loadPage(0);
        return notificationRecycler;
    }

    /** GET /api/notifications?page=: the page's notifications and whether another page follows. */
    public void loadPage(int page) {
        // Raised before the call; this class does not clear it.
        isLoading = true;
        ResponseHandler answer = new ResponseHandler(this, 1);
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        BelritoApplication.instance.getApiClient().callAsync("GET", "/api/notifications", query, null, Map.class,
                new ApiCallback<Map<String, Object>>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        answer.onResult(new Object[]{e.getMessage()}, false);
                    }

                    @Override
                    public void onSuccess(Map<String, Object> result, int statusCode, Map<String, List<String>> headers) {
                        RealmList<Object> notifications = new RealmList<>();
                        // The value is cast to List without a check; addAll throws if
                        // "notifications" is missing.
                        notifications.addAll((List<?>) result.get("notifications"));
                        // The requested page goes with the answer; hasNext goes as the map's raw
                        // value and may be null.
                        answer.onResult(new Object[]{page, notifications, result.get("hasNext")}, true);
                    }
                });
    }
}
