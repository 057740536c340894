/*
 * Walks a NameResolver's entries in ascending index order while counting down: index starts at
 * getSize(), and next() returns the element at getSize() - index before decrementing. With size 3,
 * successive calls read indexes 0, 1 and 2, after which hasNext() is false. iteratorType 0 yields
 * nested resolvers and any other value yields strings. Removal is rejected for both types.
 */
package app.metadata;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReverseIterator implements Iterator, KMappedMarker {
    /**
     * 0 selects getNestedResolver in next(); any other value selects getString.
     */
    public final int iteratorType;
    /**
     * Count of elements still to return; iteration ends when it reaches 0.
     */
    public int index;
    public final NameResolver resolver;

    public ReverseIterator(NameResolver resolver, int iteratorType) {
        this.iteratorType = iteratorType;
        switch(iteratorType) {
            case 0: {
                this.resolver = resolver;
                this.index = resolver.getSize();
                break;
            } default: {
                this.resolver = resolver;
                this.index = resolver.getSize();
            }
        }
    }

    @Override
    public final boolean hasNext() {
        switch(this.iteratorType) {
            case 0: {
                return this.index > 0;
            } default: {
                return this.index > 0;
            }
        }
    }

    @Override
    public final Object next() {
        switch(this.iteratorType) {
            case 0: {
                NameResolver nestedSource = this.resolver;
                // The post-decrement uses index before it drops, so the first call reads element
                // 0. getSize() is read again on each call, so the resolver's size must stay the
                // same while iterating.
                return nestedSource.getNestedResolver(nestedSource.getSize() - this.index--);
            } default: {
                NameResolver nameSource = this.resolver;
                return nameSource.getString(nameSource.getSize() - this.index--);
            }
        }
    }

    @Override
    public final void remove() {
        // Both types throw, so the underlying table cannot be changed through the iterator.
        switch(this.iteratorType) {
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            } default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }
}
