package com.belrito.base.service;

/** A service's background job, started once. */
public class ServiceTask {
    public final Runnable job;
    public boolean started;

    public ServiceTask(Runnable job) {
        this.job = job;
    }

    public static void start(ServiceTask task) {
        if (!task.started) {
            task.started = true;
            new Thread(task.job).start();
        }
    }
}
