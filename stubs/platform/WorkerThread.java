/*
 * Stand-in for the barcode scanner's camera thread: enqueue runs a task on it.
 */
package platform;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkerThread {
    private Handler handler;

    public synchronized void enqueue(Runnable task) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("CameraThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(task);
    }
}
