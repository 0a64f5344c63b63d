/*
 * Wraps four captured values in one Runnable so a call can run later; kind 0 passes them to
 * LoginActivity.handleLoginResponse and any other kind to TasksViewModel.sendPointsInBackground.
 */
package com.example.egepie.ui.auth;

import com.example.egepie.ui.tasks.TasksViewModel;

import java.util.function.Consumer;

public final class ArgRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final int index;
    public final String key;
    public final Object value;

    public ArgRunnable(Object owner, int index, String key, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                LoginActivity activity = (LoginActivity) owner;
                String body = (String) value;
                LoginActivity.handleLoginResponse(activity, index, key, body);
            }
            // Every nonzero kind lands here, so owner must be a TasksViewModel and value a
            // Consumer, or the casts throw.
            default -> {
                TasksViewModel viewModel = (TasksViewModel) owner;
                Consumer consumer = (Consumer) value;
                TasksViewModel.sendPointsInBackground(viewModel, index, key, consumer);
            }
        }
    }
}
