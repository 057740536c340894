// Stand-in for the crash reporter's (Bugsnag's) delivery outcome.
package com.bugsnag.android;

public enum DeliveryStatus {
    DELIVERED, UNDELIVERED, FAILURE
}
