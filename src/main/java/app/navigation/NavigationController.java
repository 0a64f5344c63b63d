/*
 * Holds navigation state in two shared collections. addToBackStack appends entries and clears any
 * saved state for the destination reached, while popEntry removes entries from the top and records
 * each one as its destination's saved state. No locking is done around either collection.
 */
package app.navigation;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.ArrayDeque;

import navgraph.BackStackEntry;
import navgraph.Destination;

/**
 * Keeps the back stack of entries, and for each destination name popped off it the entry saved
 * when it was popped (destinationStates, read by DestinationFilter).
 */
public final class NavigationController {
    public final ArrayList<BackStackEntry> backStack = new ArrayList<>();
    public final HashMap<String, BackStackEntry> destinationStates = new HashMap<>();

    /**
     * Pushes the children, in order, then entry, each unless already on the back stack (a slice
     * of children may end with entry). Reaching destination uses up any state saved for it; args
     * are the arguments it was reached with.
     */
    public void addToBackStack(Destination destination, Bundle args, BackStackEntry entry, List children) {
        // Copying lets entry join the children without changing the caller's list; pushing then
        // keeps order, so children [B, C] and entry D onto [A] give [A, B, C, D].
        ArrayList<Object> pushed = new ArrayList<>(children);
        pushed.add(entry);
        for (Object next : pushed) {
            // contains uses equals, so an entry already anywhere in the stack, such as a slice
            // whose last child is entry, is not added twice.
            if (!backStack.contains(next)) {
                backStack.add((BackStackEntry) next);
            }
        }
        destinationStates.remove(destination.meta.name);
    }

    /**
     * Pops every entry above entry, and entry itself when inclusive. Each popped entry goes to the
     * front of popped and is saved under its destination's name.
     */
    public void popEntry(BackStackEntry entry, boolean inclusive, ArrayDeque popped) {
        // lastIndexOf picks the topmost copy of entry when it appears more than once.
        int index = backStack.lastIndexOf(entry);
        if (index < 0) {
            throw new IllegalArgumentException("Entry is not on the back stack: " + entry.destination.meta.name);
        }
        // Walking down from the top leaves lower indices in place; popping B inclusive from [A, B,
        // C] removes C then B, and addFirst leaves popped as [B, C], bottom to top.
        for (int i = backStack.size() - 1; i >= (inclusive ? index : index + 1); i--) {
            BackStackEntry removed = backStack.remove(i);
            popped.addFirst(removed);
            // A later pop of a destination with the same name replaces the entry saved earlier.
            destinationStates.put(removed.destination.meta.name, removed);
        }
    }
}
