/*
 * Runnable that calls one of two static TaskDetailFragment methods on the held fragment.
 */
package com.example.egepie.ui.tasks;

public final class TaskDetailAction implements Runnable {
    public final int action;
    public final TaskDetailFragment fragment;

    public TaskDetailAction(TaskDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // An action of 0 gives showAlreadyDownloaded, and every other value gives
        // showDownloadComplete.
        switch (this.action) {
            case 0:
                TaskDetailFragment.showAlreadyDownloaded(this.fragment);
                return;
            default:
                TaskDetailFragment.showDownloadComplete(this.fragment);
                return;
        }
    }
}
