/*
 * Runs one of ten deferred actions chosen by kind, each taking a target and one argument: a token
 * check, error displays for login, registration and downloads, rating and task loads, re-sorting a
 * task queue, running an action under a lock, delivering a font and applying editor styles.
 */
package com.example.egepie.ui.auth;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.example.egepie.ui.rating.MultiComparator;
import com.example.egepie.ui.rating.RatingViewModel;
import com.example.egepie.ui.tasks.TaskDetailFragment;
import com.example.egepie.ui.tasks.TasksViewModel;

import compat.ScopedLock;
import queue.SortedTaskQueue;
import io.github.rosemoe.sora.lang.styling.Styles;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.util.Collections;
import java.util.function.Consumer;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> LoginActivity.checkTokenValidity((String) target, (Consumer) arg);
            case 1 -> LoginActivity.showServerError((LoginActivity) target, (Exception) arg);
            case 2 -> ((RegisterActivity) target).handleConnectionError((Exception) arg);
            case 3 -> RatingViewModel.fetchRating((RatingViewModel) target, (Context) arg);
            case 4 -> TaskDetailFragment.showDownloadError((TaskDetailFragment) target, (Exception) arg);
            case 5 -> TasksViewModel.runLoadTasks((TasksViewModel) target, (Context) arg);
            case 6 -> {
                SortedTaskQueue q = (SortedTaskQueue) target;
                MultiComparator comparator = (MultiComparator) arg;
                // A cancelled queue is left unsorted and its update callback does not run, so
                // listeners see no change after cancellation.
                if (!q.cancelled) {
                    Collections.sort(q.items, comparator);
                    q.onUpdated.run();
                }
            }
            case 7 -> {
                ScopedLock lock = (ScopedLock) target;
                Runnable action = (Runnable) arg;
                // Releasing in finally frees the lock even when the action throws; the exception
                // still propagates to the caller.
                try {
                    action.run();
                } finally {
                    lock.release();
                }
            }
            case 8 -> ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) arg);
            // Any kind outside 0 to 8 lands here, so target must be a CodeEditor and arg a Styles.
            default -> ((CodeEditor) target).setStyles((Styles) arg);
        }
    }
}
