package app.task;

import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Ref;

/** Reads a public key by its id from a JSON key document (DispatchRunnable kind 0 on a worker thread). */
public final class OpenIdKeyLoader {
    private OpenIdKeyLoader() {
    }

    /**
     * The key under keyId in the document at url ("" when it has none), or null when the document
     * could not be read within timeoutMillis.
     */
    public static String load(URL url, String keyId, long timeoutMillis) throws InterruptedException {
        ReentrantLock lock = new ReentrantLock();
        Condition loaded = lock.newCondition();
        Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        // The lock is taken before the worker starts, and signalling needs the lock, so the worker
        // cannot signal until await releases it and the signal is not missed.
        lock.lock();
        try {
            new Thread(new DispatchRunnable(url, result, keyId, lock, loaded, 0)).start();
            // The return value of await is ignored. On a timeout, result.element is returned as it
            // stands: null unless the worker already set it.
            loaded.await(timeoutMillis, TimeUnit.MILLISECONDS);
            return result.element;
        } finally {
            lock.unlock();
        }
    }
}
