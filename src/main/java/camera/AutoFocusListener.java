/*
 * Relays each autofocus completion to its owning ProductModel, which it also reports as its
 * flusher.
 */
package camera;

import app.scheduling.FlushRequest;
import app.tasks.DispatchRunnable;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback, FlushRequest {
    public final ProductModel owner;

    public AutoFocusListener(ProductModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // The success flag and camera are ignored; only type 4 work for this listener is posted to
        // the owner's handler thread.
        this.owner.handler.post(new DispatchRunnable(this, 4));
    }

    /** The focus manager that focuses again once this focus has ended. */
    @Override
    public ProductModel getFlusher() {
        return owner;
    }
}
