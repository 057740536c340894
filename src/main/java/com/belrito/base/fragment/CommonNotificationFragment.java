package com.belrito.base.fragment;

import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.adapter.NotificationAdapter;

/** The customer's notifications, page by page. */
public class CommonNotificationFragment extends BaseFragment {
    public RecyclerView notificationRecycler;
    public NotificationAdapter notificationAdapter;
    public boolean isFirstLoad = true;
    public boolean isLoading;
    public boolean hasNextPage;
    public int currentPage;
}
