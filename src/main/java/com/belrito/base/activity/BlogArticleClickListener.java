/*
 * One click handler for the blog article screen, where the fixed mode picks the action. It can go
 * back, start the basket screen resolved by AppUtils, or hand the article's URL to another app
 * with an ACTION_VIEW intent.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.util.AppUtils;

public final class BlogArticleClickListener implements View.OnClickListener {

    // 0: back, 1: open the basket, otherwise: open the article url externally
    public final int mode;
    public final BlogArticleDetailActivity activity;

    public BlogArticleClickListener(BlogArticleDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                Class basketClass = AppUtils.getActivityClass("basket", false);
                activity.startActivity(new Intent(activity, basketClass));
                return;
            default:
                // Only the startActivity call is inside the try, so an app that can't handle the
                // URL makes the click do nothing. An exception from reading or parsing the URL is
                // not caught.
                Uri uri = Uri.parse(activity.article.getUrl());
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {}
                return;
        }
    }
}
