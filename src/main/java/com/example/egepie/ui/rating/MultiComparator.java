/*
 * Chains comparators so that later ones only break ties left by earlier ones, letting queued tasks
 * be sorted by several keys at once.
 */
package com.example.egepie.ui.rating;

import java.util.Comparator;

import queue.QueuedTask;

/**
 * Orders queued tasks by several comparators in turn: the first one that tells two tasks apart
 * decides, and tasks that none tells apart compare equal.
 */
public class MultiComparator implements Comparator<QueuedTask> {
    private final Comparator<QueuedTask>[] comparators;

    @SafeVarargs
    public MultiComparator(Comparator<QueuedTask>... comparators) {
        this.comparators = comparators;
    }

    @Override
    public int compare(QueuedTask a, QueuedTask b) {
        for (Comparator<QueuedTask> comparator : comparators) {
            int result = comparator.compare(a, b);
            if (result != 0) {
                return result;
            }
        }
        // Also the result when no comparators were given, so then every pair is equal.
        return 0;
    }
}
