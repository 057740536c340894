// Stand-in for a Firebase Messaging task (R8 name l); c() runs it, which needs Firebase.
package com.google.firebase.messaging;

public class l_2 {
    public Object c() {
        throw new IllegalStateException("Firebase Messaging is not available");
    }
}
