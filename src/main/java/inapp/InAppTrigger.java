package inapp;

import com.onesignal.OneSignal;

/** Hands what happened in the app (a trigger with its value) to the in-app messages, once OneSignal runs. */
public final class InAppTrigger {
    private InAppTrigger() {
    }

    public static void record(String key, String value) {
        // Before OneSignal is initialized the trigger is dropped, not queued.
        if (OneSignal.isInitialized()) {
            OneSignal.getInAppMessages().addTrigger(key, value);
        }
    }
}
