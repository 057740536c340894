// Stand-in for Firebase Messaging (not served): a() is the
// blocking token read, which has no token without Firebase; b_2 its context, a its app, h the
// app's metadata (e the version), c the token store of a context.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public final android.content.Context b_2;
    public final App a = new App();
    public final Metadata h = new Metadata();

    public FirebaseMessaging(android.content.Context context) {
        this.b_2 = context;
    }

    public static Store c(android.content.Context context) {
        return new Store(context.getSharedPreferences("com.google.android.gms.appid", android.content.Context.MODE_PRIVATE));
    }

    public static final class Store {
        public final android.content.SharedPreferences a;

        Store(android.content.SharedPreferences preferences) {
            this.a = preferences;
        }
    }

    public static final class App {
        public String name = "[DEFAULT]";
        public boolean deleted;

        public void checkNotDeleted() {
            if (deleted) {
                throw new IllegalStateException("FirebaseApp was deleted");
            }
        }

        public String persistenceKey() {
            return name;
        }
    }

    public static final class Metadata {
        public String e() {
            return "1";
        }
    }

    public String a() {
        throw new IllegalStateException("Firebase Messaging is not available");
    }
}
