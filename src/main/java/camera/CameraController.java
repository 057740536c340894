/*
 * Holds the shared state of one camera session: the worker and main handlers, the start and close
 * flags, the callbacks, the camera thread and the holder. Runnables such as PreviewRunnable read
 * it.
 */
package camera;

import app.tasks.ProcessLock;

import platform.WorkerThread;

import android.os.Handler;

import focus.FocusTimer;

public final class CameraController {

    public static final int DEFAULT_CAMERA_ID = 0;

    public Handler workerHandler;
    public Handler mainHandler;
    public boolean started;
    public boolean closed;

    public RealmPublisher startCallback;

    public RealmPublisher stopCallback;

    public RealmPublisher errorCallback;

    public FocusHandler focusCallback;

    public WorkerThread cameraSession;

    public ProcessLock cameraSource;

    public FocusTimer focusTimer;

    public CameraHolder cameraHolder;
}
