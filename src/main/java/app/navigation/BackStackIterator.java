/*
 * Walks a back stack's IndexedArray by position, allowing one remove after each next. Removal
 * clears the destination's parent and marks its slot deleted instead of shifting entries. The
 * index then steps back one so the following next reads the slot after the removed one.
 */
package app.navigation;

import graphs.GraphHolder;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMutableIterator;

import navgraph.Destination;

import sparse.ArrayMarkers;
import sparse.IndexedArray;

public final class BackStackIterator implements Iterator, KMutableIterator {
    /**
     * Position of the last returned value; starts at -1 so the first next reads slot 0.
     */
    public int index;
    public boolean canRemove;
    public final GraphHolder backStack;
    public BackStackIterator(GraphHolder backStack) {
        this.backStack = backStack;
        index = -1;
    }

    @Override
    public final boolean hasNext() {
        return index + 1 < backStack.nodes.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        return backStack.nodes.valueAt(++index);
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        IndexedArray entries = backStack.nodes;
        ((Destination) entries.valueAt(index)).parent = null;
        // Mark the slot as deleted; the array compacts itself later
        if (entries.values[index] != ArrayMarkers.DELETED) {
            entries.values[index] = ArrayMarkers.DELETED;
            entries.garbage = true;
        }
        this.index = index - 1;
        canRemove = false;
    }
}
