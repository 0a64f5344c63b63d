package com.example.egepie.ui.profile;

import android.content.Context;

// Runs the background job chosen by kind with the given target and argument.
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public BackgroundTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 need a Context target and a String argument. The default needs
        // UpdateCheck and AppVersion, and any other types throw ClassCastException on the
        // worker thread.
        switch (this.kind) {
            case 0:
                ProfileFragment.uploadAvatar((Context) this.target, (String) this.argument);
                break;
            case 1:
                ProfileViewModel.uploadAvatar((Context) this.target, (String) this.argument);
                break;
            default:
                ProfileFragment.UpdateCheck.onVersionParsed((ProfileFragment.UpdateCheck) this.target, (ProfileFragment.AppVersion) this.argument);
                break;
        }
    }
}
