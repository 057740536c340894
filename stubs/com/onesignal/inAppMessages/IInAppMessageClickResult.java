/*
 * Stand-in for the OneSignal 5 SDK's in-app message click result (not served): the address the
 * clicked element links to.
 */
package com.onesignal.inAppMessages;

public interface IInAppMessageClickResult {
    String getUrl();
}
