/*
 * Does work just before a view tree draws, in one of two modes chosen by the constructor. Mode 0
 * keeps a ShimmerLayout, unregisters itself on the first pre-draw and then calls the layout's c().
 * Mode 1 keeps a SizeTarget weakly and, on each pre-draw, tries to settle the target view's width
 * and height. Once both are valid, it passes them to every queued SizeCallback, empties the queue
 * and unregisters the target's stored listener. Both modes return true, so no frame is cancelled.
 */
package app.shimmer;

import requests.SizeReadyCallback;

import sizing.SizeCallback;
import sizing.SizeTarget;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * 0 means the ShimmerLayout mode and 1 the SizeTarget mode; onPreDraw treats any non-zero
     * value as the SizeTarget mode.
     */
    public final int kind;
    /**
     * Holds the ShimmerLayout itself or a WeakReference to the SizeTarget, matching kind; the
     * casts in onPreDraw depend on this pairing.
     */
    public final Object target;

    public PreDrawListener(ShimmerLayout shimmerLayout) {
        this.kind = 0;
        this.target = shimmerLayout;
    }

    public PreDrawListener(SizeTarget sizeTarget) {
        this.kind = 1;
        // A weak reference keeps the listener from holding the target alive; once it is cleared,
        // onPreDraw does nothing but return true.
        this.target = new WeakReference<>(sizeTarget);
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                ShimmerLayout shimmerLayout = (ShimmerLayout) this.target;
                // Unregistering here makes this mode run once per registration.
                shimmerLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                shimmerLayout.c();
                return true;
            default:
                // Logs only when verbose level (priority 2) is enabled for the ViewTarget tag.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called listener=" + this);
                }
                SizeTarget sizeTarget = (SizeTarget) ((WeakReference) this.target).get();
                if (sizeTarget != null) {
                    ArrayList<SizeCallback> sizeCallbacks = sizeTarget.sizeCallbacks;
                    // With no pending callbacks, nothing is measured and the listener stays
                    // registered.
                    if (!sizeCallbacks.isEmpty()) {
                        View targetView = sizeTarget.view;
                        ViewGroup.LayoutParams params = targetView.getLayoutParams();
                        int width = targetView.getWidth();
                        boolean isValidW = SizeTarget.isValidDimension(width);
                        int targetWidth = 0;
                        // A valid laid-out width wins. Otherwise the layout params' width goes
                        // through getTargetDimension, and with no params the width stays 0. Height
                        // follows the same steps.
                        if (isValidW) {
                            targetWidth = targetView.getWidth();
                        } else if (params != null) {
                            targetWidth = sizeTarget.getTargetDimension(params.width, false);
                        }
                        int targetHeight = 0;
                        ViewGroup.LayoutParams paramsForHeight = targetView.getLayoutParams();
                        int h = targetView.getHeight();
                        if (SizeTarget.isValidDimension(h)) {
                            targetHeight = targetView.getHeight();
                        } else if (paramsForHeight != null) {
                            targetHeight = sizeTarget.getTargetDimension(paramsForHeight.height, true);
                        }
                        // If either side is still not valid, the callbacks stay queued and the
                        // next pre-draw tries again.
                        if (SizeTarget.isValidDimension(targetWidth) && SizeTarget.isValidDimension(targetHeight)) {
                            Iterator cbIter = sizeCallbacks.iterator();
                            while (cbIter.hasNext()) {
                                ((SizeReadyCallback) ((SizeCallback) cbIter.next())).onSizeReady(targetWidth, targetHeight);
                            }
                            // Clearing after notifying means each callback receives the size once.
                            sizeCallbacks.clear();
                            ViewTreeObserver observer2 = targetView.getViewTreeObserver();
                            // ViewTreeObserver methods throw on an observer that is no longer
                            // alive, so removal is skipped in that case.
                            if (observer2.isAlive()) {
                                observer2.removeOnPreDrawListener(sizeTarget.preDrawListener);
                            }
                            // Nulled whether or not the observer was alive, so the target keeps no
                            // stored listener.
                            sizeTarget.preDrawListener = null;
                        }
                    }
                }
                return true;
        }
    }
}
