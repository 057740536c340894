/*
 * Forwards a click on the product detail screen to handleLink with the three strings stored at
 * construction, in the order first, second, third. Both branches of the type switch make the same
 * call, so every type value behaves alike.
 */
package com.belrito.base.activity;

import android.view.View;

public final class ProductDetailClickListener implements View.OnClickListener {
    public final int type;
    public final BaseProductDetailActivity activity;
    public final String first;
    public final String second;
    public final String third;

    public ProductDetailClickListener(BaseProductDetailActivity baseProductDetailActivity, String string, String string2, String string3, int n) {
        this.type = n;
        this.activity = baseProductDetailActivity;
        // The strings are fixed when the listener is built, so a later change on the activity does
        // not alter which link this listener handles.
        this.first = string;
        this.second = string2;
        this.third = string3;
    }

    @Override
    public final void onClick(View view) {
        BaseProductDetailActivity baseProductDetailActivity = this.activity;
        String string = this.third;
        String string2 = this.second;
        String string3 = this.first;
        switch (this.type) {
            case 0: {
                baseProductDetailActivity.handleLink(string3, string2, string);
                return;
            }
            default: {
                baseProductDetailActivity.handleLink(string3, string2, string);
                return;
            }
        }
    }
}
