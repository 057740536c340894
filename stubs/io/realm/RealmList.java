/*
 * Stand-in for Realm's io.realm.RealmList: a list field of a model class. Here a plain list; the
 * objects in it are stored with their owner.
 */
package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList here; Realm's RealmList extends AbstractList instead.
 */
public class RealmList<E> extends ArrayList<E> {
}
