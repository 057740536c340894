/*
 * Handles taps on the product detail page, chosen by action code: 0 opens the reviews, 1 raises
 * the quantity shown in amountLabel, and any other code lowers it.
 */
package app.productdetail;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

public final class Theme3ProductDetailClickListener implements View.OnClickListener {
    public final int action;
    public final Theme3ProductDetailActivity activity;
    public Theme3ProductDetailClickListener(Theme3ProductDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Theme3ProductDetailActivity activity = this.activity;
        switch(this.action){
            case 0:
                // With no reviews, the create-review screen opens with just the product id;
                // otherwise the review list opens and also gets productMeta as its rating summary.
                if (activity.productMeta.reviewCount.longValue() == 0) {
                    Intent intent = new Intent(activity, CommonCreateReviewListActivity.class);
                    intent.putExtra("productId", activity.productId);
                    activity.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(activity, CommonReviewListActivity.class);
                intent.putExtra("rating_summary", activity.productMeta);
                intent.putExtra("productId", activity.productId);
                activity.startActivity(intent);
                return;
            case 1:
                // The label text is the quantity itself, so it must parse as an int or parseInt
                // throws; for example, "3" becomes "4".
                int quantity = Integer.parseInt(activity.amountLabel.getText().toString()) + 1;
                activity.amountLabel.setText(String.valueOf(quantity));
                return;
            default:
                int currentQuantity = Integer.parseInt(activity.amountLabel.getText().toString());
                // The quantity never drops below 1: "3" becomes "2", while "1" is left unchanged.
                if (currentQuantity > 1) {
                    currentQuantity--;
                    activity.amountLabel.setText(String.valueOf(currentQuantity));
                }
        }
    }

}
