/*
 * Resets the address screen once loading ends. It re-enables the add button, hides the progress
 * layout (8 is View.GONE), gives the recycler view a vertical list with an empty AddressAdapter,
 * and fades in the address layout. ViewShowListener kind 0 casts back to this class to reach the
 * activity when the fade ends.
 */
package com.belrito.base.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public final class AddressListSetupRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;

    public AddressListSetupRunnable(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.addButton.setEnabled(true);
        activity.progressLayout.setVisibility(8);

        // Set up RecyclerView
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with an empty list, so no rows show until it is given data.
        activity.recyclerView.setAdapter(activity.new AddressAdapter(new ArrayList<>()));

        // Fade in the address layout
        YoYo.with(Techniques.FadeIn)
                .withListener(new ViewShowListener(this, 0))
                .playOn(activity.addressLayout);
    }
}
