/*
 * Shows one collection's product grid. The title comes straight from the intent when it has one;
 * otherwise a ResultCallback holding the title view is handed to ProductService.loadCollections to
 * fill it in later. The grid itself is the "category" fragment, which receives a copy of the
 * intent's extras tagged with where it was opened from.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrito.R;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import java.util.Collections;

import app.tasks.SwitchClickListener;
import app.tasks2.ResultCallback;

/**
 * The screen of one collection's products ("categoryId"): the product grid under its title
 * ("title", else the collection's name once it is read from the store), with a back button.
 */
public class CommonCategoryActivity extends BelritoBaseActivity {
    public BelritoTextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        titleView = findViewById(R.id.titleTv);
        findViewById(R.id.backButton).setOnClickListener(new SwitchClickListener(this, 21));
        String categoryId = getIntent().getStringExtra("categoryId");
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty treats both a missing and an empty title as absent, so either one
        // triggers the store lookup.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            ResultCallback showName = new ResultCallback(this, categoryId, titleView, 11);
            // Only this one collection is requested, and its answer goes to the callback that
            // already holds the title view.
            ProductService.loadCollections(Collections.singletonList(categoryId), showName::onComplete);
        }
        // After a recreation the fragment manager restores the fragment itself, so it is added
        // only on the first creation.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle(getIntent().getExtras());
            arguments.putString("from", "CATEGORY");
            // This is the intent's title as it is, so it is null when the name is read from the
            // store.
            arguments.putString("menuName", title);
            replaceFragment(R.id.container, this, AppUtils.createFragment("category", true, arguments), null, (short) 0);
        }
    }
}
