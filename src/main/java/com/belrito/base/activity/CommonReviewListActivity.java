package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.ReviewListAdapter;
import com.belrito.base.util.AppUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.tasks.DispatchRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reviews of a product ("productId", with its "rating_summary"), page after page, in the order
 * picked in the sort panel; a page that fails to load is told in an alert.
 */
public class CommonReviewListActivity extends BelritoBaseActivity {
    /**
     * Built with this activity while its fields are still being set, so it must not read the
     * screen's views on construction.
     */
    public final ReviewListAdapter reviewAdapter = new ReviewListAdapter(this);
    public final long animationDuration = 750;
    public String productId;
    public View loadingView;
    public View overlayView;
    public View bottomPanel;
    /** The next page to load, the backend's count of reviews, and the list's scroll state. */
    public int currentPage;
    public int totalReviewCount;
    public int totalItemCount;
    public int visibleItemCount;
    public int firstVisibleItemPosition;
    /** The order picked in the sort panel (a review sort's key), the backend's own when none is. */
    public String sortKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        productId = getIntent().getStringExtra("productId");
        loadingView = findViewById(R.id.loadingView);
        overlayView = findViewById(R.id.overlayView);
        bottomPanel = findViewById(R.id.bottomPanel);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(reviewAdapter);
        // The listener reads positions from this same layout manager, so it must be the one set on
        // the list.
        recyclerView.addOnScrollListener(new ReviewListScrollListener(this, layoutManager));
        int[] buttons = {R.id.writeReviewButton, R.id.backButton, R.id.reloadButton, R.id.sortButton};
        for (int i = 0; i < buttons.length; i++) {
            // ReviewListClickListener tells the buttons apart by index, so this array's order
            // decides each button's action.
            findViewById(buttons[i]).setOnClickListener(new ReviewListClickListener(this, i));
        }
        overlayView.setOnClickListener(v -> closeSortPanel());
        // The store's review sorts, loaded at start, fill the sort panel; a pick reloads the reviews in its order.
        for (Object sort : BelritoApplication.instance.reviewSorts == null ? new ArrayList<>() : BelritoApplication.instance.reviewSorts) {
            TextView option = new TextView(this);
            option.setText(String.valueOf(((Map<?, ?>) sort).get("title")));
            option.setPadding(0, 24, 0, 24);
            option.setOnClickListener(v -> {
                // String.valueOf keeps a missing key as the text "null", which would then be sent
                // as the sort.
                sortKey = String.valueOf(((Map<?, ?>) sort).get("key"));
                // The panel closes first, then reload empties the list and asks for page 0 in the
                // new order.
                closeSortPanel();
                reload();
            });
            ((ViewGroup) bottomPanel).addView(option);
        }
        // currentPage is still 0 here, so the first call asks for page 0 with nothing fetched yet.
        loadReviews(currentPage, 0);
    }

    /** The sort panel slides away and its overlay fades out; each is hidden once its animation ends. */
    public void closeSortPanel() {
        // AnimationHideListener picks the view to hide by index: 0 for the overlay, 1 for the
        // panel.
        YoYo.with(Techniques.FadeOut).duration(animationDuration).withListener(new AnimationHideListener(this, 0)).playOn(overlayView);
        YoYo.with(Techniques.SlideOutDown).duration(animationDuration).withListener(new AnimationHideListener(this, 1)).playOn(bottomPanel);
    }

    /** Loads a page of reviews from the backend; offset counts the reviews already fetched in this round. */
    public void loadReviews(int page, int offset) {
        // runOnUiThread runs at once when called on the main thread and posts otherwise, so this
        // may be called from either.
        runOnUiThread(new ReviewListVisibilityRunnable(this, 0));
        ReviewListCallback callback = new ReviewListCallback(this, offset);
        // The API client answers on its own thread, so results are posted here and the callback
        // and adapter run on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        Map<String, Object> query = new HashMap<>();
        // Pages count from 0, as reload resets currentPage to 0.
        query.put("page", page);
        // Without a picked sort the query carries no "sort" and the backend's default order
        // applies.
        if (sortKey != null) {
            query.put("sort", sortKey);
        }
        BelritoApplication.instance.getApiClient().callAsync("GET", "/api/reviews/" + AppUtils.toComparableId(productId), query, null,
                ProductReviewResponseWrapper.class, new ApiCallback<ProductReviewResponseWrapper>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // A failure passes only the exception's message, with success false.
                        main.post(() -> callback.onResult(new Object[] {e.getMessage()}, false));
                        main.post(new DispatchRunnable(reviewAdapter, 8));
                    }

                    @Override
                    public void onSuccess(ProductReviewResponseWrapper result, int statusCode, Map<String, List<String>> headers) {
                        main.post(() -> callback.onResult(new Object[] {result}, true));
                    }
                });
    }

    /** A review written from the list has been sent (its screen closed with RESULT_OK): the list shows it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen closing with RESULT_OK reloads the list, whatever the request code.
        if (resultCode == RESULT_OK) {
            reload();
        }
    }

    /** Loads the reviews again from the first page. */
    public void reload() {
        // The adapter is emptied and told before the new load, so old rows never sit above the new
        // first page.
        reviewAdapter.reviews.clear();
        reviewAdapter.notifyDataSetChanged();
        currentPage = 0;
        totalItemCount = 0;
        loadReviews(currentPage, 0);
    }
}
