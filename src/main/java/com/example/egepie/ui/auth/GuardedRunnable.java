/*
 * Runs a deferred action chosen by kind with one boolean. Kinds 0 to 2 hand the flag to a login or
 * tasks consumer notifier. Any other kind merges a SortedTaskQueue's pending items into its result
 * list under the queue lock, where the flag chooses between blocking for the lock and giving up
 * when it is busy.
 */
package com.example.egepie.ui.auth;

import com.example.egepie.ui.rating.MultiComparator;
import com.example.egepie.ui.tasks.TasksViewModel;

import queue.QueuedTask;
import queue.SortedTaskQueue;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

public final class GuardedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public GuardedRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> LoginActivity.notifyTokenCheck((Consumer) target, flag);
            case 1 -> LoginActivity.notifyConsumer((Consumer) target, flag);
            case 2 -> TasksViewModel.notifyConsumer((Consumer) target, flag);
            default -> {
                SortedTaskQueue q = (SortedTaskQueue) target;
                Runnable completion = q.onUpdated;
                ArrayList results = q.items;
                ArrayList pending = q.pending;
                ReentrantLock lock = q.lock;
                // A cancelled queue skips the merge and the lock but still runs its completion
                // callback.
                if (q.cancelled) {
                    completion.run();
                } else {
                    boolean acquired;
                    if (flag) {
                        lock.lock();
                        acquired = true;
                    } else {
                        acquired = lock.tryLock();
                    }
                    // A failed tryLock runs nothing, not even completion, and the pending items
                    // wait for a later merge.
                    if (acquired) {
                        try {
                            if (pending.isEmpty()) {
                                completion.run();
                                return;
                            }
                            MultiComparator comparator = q.comparator;
                            if (comparator != null) {
                                while (!pending.isEmpty()) {
                                    // Items leave pending from the front, so they are placed in
                                    // arrival order, each into the already sorted results.
                                    QueuedTask item = (QueuedTask) pending.remove(0);
                                    int size = results.size();
                                    int left = 0;
                                    int right = size;
                                    // binary search for the position that keeps results sorted
                                    while (left <= right) {
                                        int mid = (left + right) / 2;
                                        if (mid >= 0 && mid < size) {
                                            int cmp = comparator.compare((QueuedTask) results.get(mid), item);
                                            if (cmp < 0) {
                                                left = mid + 1;
                                                continue;
                                            }
                                            if (cmp > 0) {
                                                right = mid - 1;
                                                continue;
                                            }
                                        }
                                        // Reached on an equal comparison or when mid equals size,
                                        // which happens only when left and right meet at the end,
                                        // so the item goes at mid.
                                        left = mid;
                                        break;
                                    }
                                    // For results 1,3,5 and item 4: mid 1 gives 3<4 so left is 2,
                                    // mid 2 gives 5>4 so right is 1, the loop ends and 4 goes in
                                    // at index 2.
                                    int insertIndex = Math.max(0, Math.min(size, left));
                                    results.add(insertIndex, item);
                                }
                            } else {
                                // Without a comparator, pending items are appended in arrival
                                // order and the pending list is emptied.
                                results.addAll(pending);
                                pending.clear();
                            }
                            completion.run();
                        } finally {
                            lock.unlock();
                        }
                    }
                }
            }
        }
    }
}
