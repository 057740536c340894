/*
 * Hosts the customer's profile edit fragment beneath a back button.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.fragment.CommonEditProfileFragment;

/** The customer's profile details screen: the profile form under a back button. */
public class CommonProfileDetailActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);
        findViewById(R.id.backButton).setOnClickListener(new OnClickDispatcher(this, 0));
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new CommonEditProfileFragment()).commit();
        }
    }
}
