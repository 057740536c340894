package app.tasks2;

import android.app.Dialog;
import android.content.Intent;

import com.belrito.base.util.AppUtils;
import com.belrito.base.util.StatusCallback;

/**
 * The answer of a product fetch started from a product row (kind 1): the loading dialog closes and
 * a product that was found opens in the product detail screen.
 */
public final class GsonHolder implements StatusCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public GsonHolder(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void notifyResult(boolean success) {
        ProductItemHolder holder = (ProductItemHolder) target;
        ((Dialog) extra).dismiss();
        if (success) {
            Intent intent = new Intent(holder.context, AppUtils.getActivityClass("productDetail", true));
            intent.putExtra("productId", holder.productId);
            intent.putExtra("productIdList", new String[] {holder.productId});
            intent.putExtra("position", 0);
            holder.context.startActivity(intent);
        }
    }
}
