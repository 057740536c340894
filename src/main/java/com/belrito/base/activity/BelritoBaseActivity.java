package com.belrito.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.onesignal.OneSignal;

import java.lang.ref.WeakReference;

/** The base of the app's activities. */
public class BelritoBaseActivity extends AppCompatActivity {
    /** The activity that came to the front last. */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Opens what a clicked OneSignal in-app message links to, while this screen is in front. */
    private final InAppClickListener inAppClickListener = new InAppClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updated on every resume, so the last screen to come forward wins.
        currentActivity = new WeakReference<>(this);
        // Added on resume and removed on pause, so only the screen in front handles in-app message
        // clicks.
        OneSignal.getInAppMessages().addClickListener(inAppClickListener);
    }

    @Override
    protected void onPause() {
        OneSignal.getInAppMessages().removeClickListener(inAppClickListener);
        super.onPause();
    }

    /** The activity in front, this one until another of the app's activities has come up. */
    public Context getCurrentActivity() {
        Activity activity = currentActivity.get();
        // Falls back to this screen when the reference has been cleared.
        return activity != null ? activity : this;
    }

    /** The view with this id, as the theme screens' Kotlin code reads it: non-null there, so a missing view fails where it is used. */
    @Override
    public <T extends android.view.View> @androidx.annotation.NonNull T findViewById(int id) {
        return super.findViewById(id);
    }

    public Context getActivityContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Shows a fragment in a container of the activity. With a back-stack name the back button
     * returns to the screen before; transition is a FragmentTransaction transit (0: none).
     */
    public void replaceFragment(int containerId, Activity activity, Fragment fragment, String backStackName, Short transition) {
        // The activity must be an AppCompatActivity, or the cast throws.
        FragmentTransaction transaction = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        // A null transition means none.
        transaction.setTransition(transition == null ? FragmentTransaction.TRANSIT_NONE : transition);
        transaction.replace(containerId, fragment);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        // commit applies later, and throws if the activity has already saved its state.
        transaction.commit();
    }

    /** The shopper asked to call the store: the phone's dialer opens. */
    public void onCallRequested() {
        // No number is given, so the dialer opens empty.
        startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL));
    }

    /** Takes a list of results with the parameters they were asked with; the base screen takes none. */
    public void handleResults(java.util.ArrayList<?> results, java.util.HashMap<?, ?> parameters) {
    }
}
