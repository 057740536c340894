/*
 * Requests a single preview frame for a BundleHelper. A type 0 instance checks the controller
 * first, and a type 1 copy attaches the callback to the holder's one-shot preview listener.
 */
package camera;

import android.hardware.Camera;
import android.util.Log;

import app.tasks.BundleHelper;

public final class PreviewRunnable implements Runnable {
    public final int type;
    public final BundleHelper callback;
    public final CameraController controller;

    public PreviewRunnable(CameraController cameraController, BundleHelper bundleHelper, int type) {
        this.type = type;
        this.controller = cameraController;
        this.callback = bundleHelper;
    }

    @Override
    public final void run() {
        BundleHelper bundleHelper = this.callback;
        CameraController cameraController = this.controller;
        // Type 0 hands the request over to the camera thread, any other type performs it there.
        switch (this.type) {
            case 0:
                // started is read on the calling thread; when it is false the request is dropped
                // with a log line, and the callback never reaches the camera.
                if (cameraController.started) {
                    cameraController.cameraSession.enqueue(new PreviewRunnable(cameraController, bundleHelper, 1));
                    return;
                } else {
                    Log.d("CameraController", "Camera is closed, not requesting preview");
                    return;
                }
            default:
                CameraHolder cameraHolder = cameraController.cameraHolder;
                Camera camera = cameraHolder.camera;
                // With no camera or no running preview the request ends silently; because
                // previewCallback is one shared object, it holds only the most recently set
                // callback.
                if (camera != null && cameraHolder.previewing) {
                    OneShotPreviewCallback previewCallback = cameraHolder.previewCallback;
                    previewCallback.callback = bundleHelper;
                    camera.setOneShotPreviewCallback(previewCallback);
                    return;
                }
                return;
        }
    }
}
