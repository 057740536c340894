/*
 * Applies the answer of a basket query on the UI thread. It always hides the progress layout
 * first. On failure it alerts with the first result. On success it swaps each returned node into
 * the shared cart lines wherever the ids match, then reloads the basket once.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.util.AlertDialogHelper;

import java.util.List;

import graphql.ResponseNode;

/**
 * The answer of a basket request, handled on the basket's UI thread. Kind 6: a line queried again
 * by its id (ClickActionListener 1) takes the place of the line shown, without its old error.
 */
public final class BasketResultCallback implements CallbackWrapper {
    public final CommonBasketActivity activity;
    public final int kind;

    public BasketResultCallback(CommonBasketActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        activity.runOnUiThread(() -> {
            activity.progressLayout.setVisibility(View.GONE);
            if (!success) {
                // A failure that carries no results only hides the progress layout and shows no
                // alert.
                if (results.length > 0) {
                    new AlertDialogHelper(activity).showAlert(String.valueOf(results[0]), null);
                }
                return;
            }
            List<Object> lines = BelritoApplication.getCartLines();
            // results[0] is cast to a list of nodes, and null entries in it are skipped.
            for (Object node : (List<?>) results[0]) {
                if (node == null) {
                    continue;
                }
                String id = ((ResponseNode) node).getId().value;
                // Every cart line with the same id is replaced, not just the first. Each match
                // also drops that id's error, so the reloaded row no longer shows it.
                for (int i = 0; i < lines.size(); i++) {
                    if (((ResponseNode) lines.get(i)).getId().value.equals(id)) {
                        lines.set(i, node);
                        activity.basketAdapter.errors.remove(id);
                    }
                }
            }
            // The reload runs even when no returned id matched any line.
            activity.reloadBasketItems();
        });
    }
}
