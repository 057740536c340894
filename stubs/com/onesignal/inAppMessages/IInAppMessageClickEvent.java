/*
 * Stand-in for the OneSignal 5 SDK's in-app message click (not served): what the click leads to.
 */
package com.onesignal.inAppMessages;

public interface IInAppMessageClickEvent {
    IInAppMessageClickResult getResult();
}
