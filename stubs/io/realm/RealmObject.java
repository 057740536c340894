/*
 * Stand-in for Realm's io.realm.RealmObject (realm-android-library, whose native library does not
 * load on the JVM): the base class of the app's model classes.
 */
package io.realm;

public abstract class RealmObject extends U implements Q_2 {
    public final boolean isValid() {
        return isValid(this);
    }
}
