// Stand-in for Firebase Messaging (not served): k is the R8 name of its token store, a() the
// blocking token read, which has no token without Firebase.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static Object k;

    public String a() {
        throw new IllegalStateException("Firebase Messaging is not available");
    }
}
