/*
 * Stand-in for Realm's io.realm.RealmFieldType: the types of the fields the app's proxies persist.
 */
package io.realm;

/**
 * Only two of the many field types Realm defines.
 */
public enum RealmFieldType {
    INTEGER,
    STRING
}
