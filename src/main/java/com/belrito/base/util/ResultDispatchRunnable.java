package com.belrito.base.util;

import com.belrito.base.service.ServiceCallback;
import io.realm.RealmList;

/** Hands a service result on to the callback on the thread it is posted to, with the list it was asked for. */
public final class ResultDispatchRunnable implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final ServiceCallback callback;
    public final RealmList list;
    public final int kind;

    public ResultDispatchRunnable(boolean success, Object[] results, ServiceCallback callback, RealmList list, int kind) {
        this.success = success;
        this.results = results;
        this.callback = callback;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        // On success the callback's only result is the list that was asked for; on failure it gets
        // the service's own results.
        callback.onResult(success ? new Object[]{list} : results, success);
    }
}
