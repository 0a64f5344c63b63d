/*
 * Delivers false to a captured consumer later; kind 0 goes through LoginActivity.notifyConsumer
 * and any other kind through TasksViewModel.notifyConsumer.
 */
package com.example.egepie.ui.auth;

import com.example.egepie.ui.tasks.TasksViewModel;

import java.util.function.Consumer;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Consumer callback;

    public CallbackRunnable(Consumer callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> LoginActivity.notifyConsumer(callback, false);
            default -> TasksViewModel.notifyConsumer(callback, false);
        }
    }
}
