/*
 * Collects stars, name, title and text for one product and sends them to the backend as a
 * ProductReview. The name field is prefilled from the signed-in customer. A missing rating or
 * empty text stops the send with an alert. Otherwise a progress dialog shows while
 * createReviewAsync runs. Both outcomes go to the same DispatchRunnable with a success flag,
 * sharing one ReviewDialogHolder and the dialog.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

import app.checkout.ui.ReviewDialogHolder;
import app.tasks2.DispatchRunnable;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReview;

import java.util.List;
import java.util.Map;

/**
 * The screen where the shopper writes a review of a product ("productId"): stars, name, title and
 * text, sent to the backend; DispatchRunnable 12 tells the answer (a sent review closes the screen).
 */
public class CommonCreateReviewListActivity extends BelritoBaseActivity {
    public String productId;
    public RatingBar ratingBar;
    public EditText nameInput;
    public EditText titleInput;
    public EditText commentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_review);
        productId = getIntent().getStringExtra("productId");
        ratingBar = findViewById(R.id.ratingBar);
        nameInput = findViewById(R.id.nameInput);
        titleInput = findViewById(R.id.titleInput);
        commentInput = findViewById(R.id.commentInput);
        // With nobody signed in, the name field starts empty for the shopper to fill.
        if (BelritoApplication.instance.customer != null) {
            nameInput.setText(BelritoApplication.instance.customer.getFirstName());
        }
        findViewById(R.id.backButton).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.sendButton).setOnClickListener(view -> sendReview());
    }

    /** A review needs its stars and its text; it goes to the backend under the product's number. */
    void sendReview() {
        // Any rating under one star is refused, for example 0.5. Empty name or title fields are
        // allowed.
        if (ratingBar.getRating() < 1 || TextUtils.isEmpty(commentInput.getText())) {
            new AlertDialogHelper(this).showAlert(getString(R.string.write_review_alert_message_fill), null);
            return;
        }
        ProductReview review = new ProductReview();
        review.productId = AppUtils.toComparableId(productId);
        // The bar's float rating is rounded to a whole number, for example 3.5 becomes 4 and 4.4
        // becomes 4.
        review.rating = Math.round(ratingBar.getRating());
        review.author = nameInput.getText().toString();
        review.title = titleInput.getText().toString();
        review.comment = commentInput.getText().toString();
        AlertDialog progress = AppUtils.createProgressDialog(this);
        progress.show();
        // The holder is built before the request so that the failure and success paths both report
        // through the same review and screen.
        ReviewDialogHolder holder = new ReviewDialogHolder(this, review, 0);
        new IntegrationEndpointsApi(BelritoApplication.instance.getApiClient()).createReviewAsync(review, new ApiCallback<ProductReview>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                // The API callbacks are posted through runOnUiThread, so the dialog and the screen
                // are only touched on the main thread.
                runOnUiThread(new DispatchRunnable(holder, progress, false, 12));
            }

            @Override
            public void onSuccess(ProductReview result, int statusCode, Map<String, List<String>> headers) {
                runOnUiThread(new DispatchRunnable(holder, progress, true, 12));
            }
        });
    }
}
