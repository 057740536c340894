/*
 * Handles taps on a basket row in one of two ways chosen by mode: mode 0 opens a dialog where the
 * user types a new quantity, and any other mode opens the product detail screen for the row's
 * product. Both ways ignore the tap while the adapter's loading view is visible. In the dialog,
 * the apply button hands the typed field to a ProductRowCallback in mode 0 through
 * QuantityApplyClickListener. The detail way first fetches the product through ProductService when
 * it is not in the local Realm store, and a ResultCallback in mode 2 then takes over.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import app.cart.CartLineItem;
import app.cart.LineItemVariant;
import data.ProductQueries;
import graphql.NodeId;
import app.listener.ColorIds;
import app.listener.LayoutIds;
import app.listener.ResourceIds;
import app.listener.StringIds;
import app.listener.StyleIds;

import com.google.android.exoplayer2.ui.QuantityApplyClickListener;
import com.belrito.BelritoApplication;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.model.FontType;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AmountDialogListener;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.QuantityInputFilter;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;

import java.util.HashMap;

public final class BasketAmountListener implements View.OnClickListener {
    /**
     * 0 selects the quantity dialog; every other value selects product detail navigation.
     */
    public final int mode;
    public final CommonBasketAdapter adapter;
    public final CartLineItem product;

    public BasketAmountListener(CommonBasketAdapter commonBasketAdapter, CartLineItem cartLineItem, int mode) {
        this.mode = mode;
        this.adapter = commonBasketAdapter;
        this.product = cartLineItem;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                View view2 = this.adapter.loadingView;
                // getVisibility() == 0 means View.VISIBLE; the detail branch below shows this view
                // while it fetches a product, so taps are ignored until it is hidden again.
                if (view2 != null && view2.getVisibility() == 0) {
                    return;
                }
                // Let the user type the quantity directly
                Context context = this.adapter.context;
                AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
                // Created before the dialog so that the apply listener set below can receive it
                // together with the edit text and the dialog.
                ProductRowCallback amountCallback = new ProductRowCallback(0, this.adapter, this.product);
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, StyleIds.DialogTheme));
                builder.setView(LayoutIds.layout_basket_amount_dialog);
                AlertDialog dialog = builder.create();
                // The DialogTheme style is reused as the window animation style, but only when the
                // window and its attributes exist.
                if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
                    dialog.getWindow().getAttributes().windowAnimations = StyleIds.DialogTheme;
                }
                // Back presses and outside touches do not close the dialog, so only the button
                // listeners set below can act on it.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // show() must come before the findViewById calls, because an AlertDialog built
                // with setView(int) inflates its content only when it is shown.
                dialog.show();
                View view3 = dialog.findViewById(ResourceIds.alpha);
                ((ImageView) dialog.findViewById(ResourceIds.dialogIv)).setVisibility(8);
                BelritoEditText belritoEditText = (BelritoEditText) dialog.findViewById(ResourceIds.dialogEt);
                BelritoTextView belritoTextView = (BelritoTextView) dialog.findViewById(ResourceIds.dialogCancelBtn);
                BelritoTextView belritoTextView2 = (BelritoTextView) dialog.findViewById(ResourceIds.dialogApplyBtn);
                // 8 is View.GONE, so both the alpha view and the image view are hidden in this
                // dialog.
                view3.setVisibility(8);
                belritoEditText.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), context);
                FontType fontSize = FontType.MEDIUM;
                belritoTextView2.applyFont(AppUtils.getTypeface(fontSize.toString(), null), context);
                belritoTextView.applyFont(AppUtils.getTypeface(fontSize.toString(), null), context);
                // Input type 2 is InputType.TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
                belritoEditText.setInputType(2);
                QuantityInputFilter quantityInputFilter = new QuantityInputFilter();
                quantityInputFilter.min = 0;
                quantityInputFilter.max = 1000000;
                // The filter gets the range 0 to 1,000,000, and setFilters replaces any filters
                // the field already had.
                belritoEditText.setFilters(new InputFilter[]{quantityInputFilter});
                belritoEditText.setSingleLine(true);
                belritoEditText.setTextColor(context.getResources().getColor(ColorIds.text_gray));
                belritoEditText.setHintTextColor(context.getResources().getColor(ColorIds.text_lgray));
                belritoEditText.requestFocus();
                // The cast needs the adapter to have been created with an Activity context.
                AppUtils.showKeyboard((Activity) context);
                belritoEditText.setHint(BelritoApplication.instance.getResources().getString(StringIds.basket_enter_quantity));
                belritoTextView2.setText(BelritoApplication.instance.getResources().getString(StringIds.button_title_apply).toUpperCase());
                belritoTextView.setText(BelritoApplication.instance.getResources().getString(StringIds.button_title_cancel).toUpperCase());
                AlertDialogHelper.stylePrimaryButton(context, belritoTextView2);
                AlertDialogHelper.styleSecondaryButton(context, belritoTextView);
                // Apply uses QuantityApplyClickListener in mode 2 with the callback; cancel uses
                // AmountDialogListener in mode 0 without it.
                belritoTextView2.setOnClickListener(new QuantityApplyClickListener(alertDialogHelper, belritoEditText, dialog, amountCallback, 2));
                belritoTextView.setOnClickListener(new AmountDialogListener(alertDialogHelper, belritoEditText, dialog, 0));
                HashMap cache = this.adapter.itemCache;
                // The cache is cleared as soon as the dialog opens, before any quantity is
                // applied; a null cache is skipped.
                if (cache == null) break;
                cache.clear();
                break;
            }
            default: {
                View view4 = this.adapter.loadingView;
                if (view4 != null && view4.getVisibility() == 0) {
                    return;
                }
                // One-element array that is filled only on the local path; the fetch path passes
                // it to ResultCallback while it is still empty.
                String[] productIds = new String[1];
                // The id comes from the variant's product, not from the line item, so the variant
                // must be a LineItemVariant.
                String string = ((LineItemVariant) this.product.getVariant()).getProduct().getId().value;
                // A null result from the default Realm means the product is not stored locally and
                // must be fetched first.
                if (ProductQueries.findProduct(io.realm.Realm.getDefaultInstance(), string) == null) {
                    // Product is not stored locally yet, load it first
                    if (view4 != null) {
                        // Showing the loading view also blocks further taps, through the
                        // visibility checks at the start of both branches.
                        view4.setVisibility(0);
                    }
                    // No screen opens at this point; the adapter, the array and the id go to
                    // ResultCallback in mode 2.
                    ProductService.getProduct(new NodeId(string), new ResultCallback(this.adapter, productIds, string, 2));
                    break;
                }
                productIds[0] = string;
                Class clazz = AppUtils.getActivityClass("productDetail", true);
                Context context = this.adapter.context;
                Intent intent = new Intent(context, clazz);
                intent.putExtra("productId", string);
                // The list holds just this id and the position is 0, so the detail screen opens on
                // this one product.
                intent.putExtra("productIdList", productIds);
                intent.putExtra("position", 0);
                context.startActivity(intent);
                break;
            }
        }
    }
}
