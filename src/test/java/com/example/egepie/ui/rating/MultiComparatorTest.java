/*
 * Checks that MultiComparator orders items by its first comparator and uses the second only to
 * break ties, by running a SortedTaskQueue through one DispatchRunnable and counting the queue's
 * update callbacks.
 */
package com.example.egepie.ui.rating;

import static org.junit.Assert.assertEquals;

import com.example.egepie.ui.auth.DispatchRunnable;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

import queue.QueuedTask;
import queue.SortedTaskQueue;

public class MultiComparatorTest {

    private static final class Item implements QueuedTask {
        final int first, second;

        Item(int first, int second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public String toString() {
            return first + "/" + second;
        }
    }

    @Test
    public void laterComparatorsOnlyBreakTiesOfEarlierOnes() {
        // A one-element array lets the callback lambda change the count, which a captured local
        // int could not.
        int[] updates = {0};
        SortedTaskQueue queue = new SortedTaskQueue(new MultiComparator(
                Comparator.comparingInt(t -> ((Item) t).first),
                Comparator.comparingInt(t -> -((Item) t).second)), () -> updates[0]++);
        // Items are added straight to the list unsorted, so the order checked below comes from the
        // dispatch. Sorting is first ascending, then second descending by negation: 1/3 before
        // 1/1, and 2/5 before 2/1.
        queue.items.addAll(Arrays.asList(new Item(2, 1), new Item(1, 1), new Item(2, 5), new Item(1, 3)));
        new DispatchRunnable(queue, 6, queue.comparator).run();
        assertEquals("[1/3, 1/1, 2/5, 2/1]", queue.items.toString());
        // The whole dispatch triggers the update callback exactly once.
        assertEquals(1, updates[0]);
    }
}
