/*
 * Builds the showcase fragment from the intent's extras and places it in the container. The menu
 * and back buttons get ShowcaseClickListener actions 0 and 1.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.util.AppUtils;

/** A showcase on its own screen ("showcaseId"), with menu and back buttons. */
public class CommonShowcaseActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_showcase);
        findViewById(R.id.menu_button).setOnClickListener(new ShowcaseClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new ShowcaseClickListener(this, 1));
        // The fragment is placed only on first creation; a recreated activity already holds the
        // restored fragment in its container.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, this, AppUtils.createFragment("showcase", false, getIntent().getExtras()), null, (short) 0);
        }
    }
}
