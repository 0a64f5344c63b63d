// Stands in for a sorted list updated off the main thread: items, pending arrivals, their lock and comparator.
package queue;

import com.example.egepie.ui.rating.MultiComparator;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class SortedTaskQueue {
    public final ArrayList items = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public final ReentrantLock lock = new ReentrantLock();
    public final MultiComparator comparator;
    public final Runnable onUpdated;
    public volatile boolean cancelled;

    public SortedTaskQueue(MultiComparator comparator, Runnable onUpdated) {
        this.comparator = comparator;
        this.onUpdated = onUpdated;
    }
}
