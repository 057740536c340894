/*
 * Stand-in for the OneSignal 5 SDK's in-app message click listener (not served).
 */
package com.onesignal.inAppMessages;

public interface IInAppMessageClickListener {
    void onClick(IInAppMessageClickEvent event);
}
