/*
 * Stand-in for the barcode scanner's preview callback: the frame goes to the waiting callback
 * (the app's BundleHelper under its R8-merged name), which is then cleared.
 */
package camera;

import android.hardware.Camera;

/**
 * The frame is only kept, and the waiting callback is cleared without being called, unlike the
 * scanner's preview callback, which hands the frame on to it.
 */
public class OneShotPreviewCallback implements Camera.PreviewCallback {
    public Object callback;
    public byte[] lastFrame;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        lastFrame = data;
        callback = null;
    }
}
