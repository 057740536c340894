// Stand-in for OneSignal's application service (not served): runWithService runs the task once
// the service's activity is ready, here at once.
package com.onesignal.core.internal.application.impl;

public class ApplicationService {
    public static void runWithService(ApplicationService service, Runnable task, ApplicationService owner) {
        if (task != null) {
            task.run();
        }
    }
}
