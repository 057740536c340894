// Stand-in for Firebase Installations' exception.
package com.google.firebase.installations;

public class FirebaseInstallationsException extends Exception {
    public FirebaseInstallationsException() {
        super("Firebase Installations failed");
    }
}
