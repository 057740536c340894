/*
 * Stand-in for the barcode scanner's camera manager (zxing-android-embedded's, R8-merged into the
 * app's camera package): the open camera, whether it previews, its one-shot preview callback and
 * the torch.
 */
package camera;

import android.hardware.Camera;

public class CameraHolder {
    public Camera camera;
    public boolean previewing;
    public final OneShotPreviewCallback previewCallback = new OneShotPreviewCallback();
    public boolean flashEnabled;

    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }
}
