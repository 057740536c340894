/*
 * Does the same reset as AddressListSetupRunnable: enables the add button, hides progress (8 is
 * View.GONE), sets an empty vertical address list and fades in the layout. It differs only in
 * passing kind 1 to ViewShowListener, which makes that listener cast back to this class.
 */
package com.belrito.base.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public final class AddressListSetupRunnableAlt implements Runnable {
    public final CommonChooseAdressActivity activity;

    public AddressListSetupRunnableAlt(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.addButton.setEnabled(true);
        activity.progressLayout.setVisibility(8);

        // Set up RecyclerView
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(activity.new AddressAdapter(new ArrayList<>()));

        // Fade in the address layout
        YoYo.with(Techniques.FadeIn)
                .withListener(new ViewShowListener(this, 1))
                .playOn(activity.addressLayout);
    }
}
