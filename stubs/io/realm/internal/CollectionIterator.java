/*
 * Stand-in for Realm's io.realm.internal.OsCollection iterator base, under the name the app's code
 * uses: walks the objects of a query result.
 */
package io.realm.internal;

import java.util.Iterator;
import java.util.List;

public abstract class CollectionIterator implements Iterator<Object> {
    private final Iterator<?> objects;

    protected CollectionIterator(List<?> objects) {
        this.objects = objects.iterator();
    }

    @Override
    public boolean hasNext() {
        return objects.hasNext();
    }

    @Override
    public Object next() {
        return objects.next();
    }
}
