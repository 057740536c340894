/*
 * Builds the blog screen. It takes the title from the intent, wires the back button, and shows a
 * CommonBlogFragment that receives the intent's extras as its arguments.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.R;

import app.tasks.SwitchClickListener;
import com.belrito.base.fragment.CommonBlogFragment;

/** A blog ("blogId", its handle, and "blogName"): its posts (CommonBlogFragment), with back. */
public class CommonBlogActivity extends BelritoBaseActivity {
    public CommonBlogFragment blogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        setTitle(getIntent().getStringExtra("blogName"));
        findViewById(R.id.backButton).setOnClickListener(new SwitchClickListener(this, 20));
        blogFragment = new CommonBlogFragment();
        blogFragment.setArguments(getIntent().getExtras());
        // commitNow attaches the fragment before onCreate returns. On a re-created activity,
        // replace swaps out any fragment restored in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.blogContainer, blogFragment).commitNow();
    }
}
