/*
 * Routes a click to one of seven actions chosen by an integer kind fixed at construction, casting
 * the owner and value objects to whatever that kind expects. Kind 0 opens a shop policy page from
 * the policy list. Kinds 1 and 2 close an alert and then open the basket or run a callback. Kinds
 * 3 to 5 report a picked option value from a grid, row or popup renderer, and any other kind opens
 * the product customizer. If the kind and the objects passed do not match, the error is a
 * ClassCastException on click, not at construction.
 */
package app.checkout.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrito.base.activity.CommonPolicyInfoActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.model.ProductOption;
import com.belrito.base.model.ProductOptionValue;
import com.belrito.base.model.ShopPolicy;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.OptionGridRenderer;
import com.belrito.base.util.OptionPopupRenderer;
import com.belrito.base.util.OptionRowRenderer;
import com.belrito.base.util.OptionSelectionListener;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import graphql.NodeId;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * The owner is the object the action reads state from (an adapter, dialog helper, renderer or
     * activity); the value is the payload, such as the clicked item, a dialog, a callback or a
     * product id.
     */
    public final int kind;
    public final Object owner;
    public final Object value;

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.value = obj2;
    }

    @Override
    public final void onClick(View view) {
        // The kind tells what the owner and value objects are
        switch (this.kind) {
            case 0:
            openPolicy();
            return;
            case 1:
            openBasket();
            return;
            case 2:
            dismissAndRun();
            return;
            case 3:
            selectFromGrid();
            return;
            case 4:
            selectFromRow();
            return;
            case 5:
            selectFromPopup();
            return;
            default:
            openCustomizer();
            return;
        }
    }

    /**
     * Does nothing while the review screen's loading view is visible. Only ShopPolicy items open a
     * page, so tapping the comma and "and" separator strings in the same list does nothing.
     */
    public final void openPolicy() {
        PolicyAdapter policyAdapter = (PolicyAdapter) this.owner;
        if (policyAdapter.fragment.loadingView.getVisibility() != View.VISIBLE) {
            Object obj = this.value;
            if (obj instanceof ShopPolicy) {
                Intent intent = new Intent(policyAdapter.fragment.getActivity(), CommonPolicyInfoActivity.class);
                intent.putExtra("policyUrl", ((ShopPolicy) obj).getUrl());
                intent.putExtra("title", ((ShopPolicy) obj).getTitle());
                policyAdapter.fragment.startActivity(intent);
            }
        }
    }

    /**
     * The dialog held in value is dismissed before the basket screen, whose class comes from
     * AppUtils.getActivityClass, is started from the dialog helper's context.
     */
    public final void openBasket() {
        ((AlertDialog) this.value).dismiss();
        Class basket = AppUtils.getActivityClass("basket", false);
        AlertDialogHelper alertDialogHelper = (AlertDialogHelper) this.owner;
        Intent intent = new Intent(alertDialogHelper.context, basket);
        alertDialogHelper.context.startActivity(intent);
    }

    /**
     * The dialog is dismissed first, so the runnable runs with it already gone.
     */
    public final void dismissAndRun() {
        ((AlertDialogHelper) this.owner).dialogBuilder.dismiss();
        ((Runnable) this.value).run();
    }

    /**
     * Passes the clicked value together with the renderer's option, so the listener learns both
     * which option and which of its values was chosen; the row and popup methods below do the
     * same.
     */
    public final void selectFromGrid() {
        OptionGridRenderer renderer = (OptionGridRenderer) this.owner;
        OptionSelectionListener listener = renderer.listener;
        ProductOption option = renderer.option;
        listener.onOptionSelected((ProductOptionValue) this.value, option);
    }

    public final void selectFromRow() {
        OptionRowRenderer renderer = (OptionRowRenderer) this.owner;
        OptionSelectionListener listener = renderer.listener;
        ProductOption option = renderer.option;
        listener.onOptionSelected((ProductOptionValue) this.value, option);
    }

    public final void selectFromPopup() {
        OptionPopupRenderer renderer = (OptionPopupRenderer) this.owner;
        OptionSelectionListener listener = renderer.listener;
        ProductOption option = renderer.option;
        listener.onOptionSelected((ProductOptionValue) this.value, option);
    }

    public final void openCustomizer() {
        String str = (String) this.value;
        // Without a product id or a selected variant, the customizer is not opened: the screen
        // scrolls to the variant section, stopping 100dp above its top, and highlights it.
        if (TextUtils.isEmpty(str) || ((Theme3ProductDetailActivity) this.owner).selectedVariant == null) {
            ((Theme3ProductDetailActivity) this.owner).scrollView.smoothScrollTo(0, ((Theme3ProductDetailActivity) this.owner).layoutVariantRoot.getTop() - AppUtils.dpToPx(100, ((Theme3ProductDetailActivity) this.owner).getActivityContext()));
            AppUtils.highlightView(((Theme3ProductDetailActivity) this.owner).layoutVariantRoot);
            return;
        }
        Intent intent = new Intent(((Theme3ProductDetailActivity) this.owner), CustomizeProductDetailActivity.class);
        intent.putExtra("productId", str);
        // The selected variant's id is reduced to its numeric part through NodeId and sent as a
        // string, so a numeric id of 42 travels as "42".
        intent.putExtra("chooseVariant", String.valueOf(AppUtils.getNumericId(new NodeId(((Theme3ProductDetailActivity) this.owner).selectedVariant.realmGet$id()))));
        ((Theme3ProductDetailActivity) this.owner).startActivity(intent);
    }
}
