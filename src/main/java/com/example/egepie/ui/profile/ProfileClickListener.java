/*
 * Forwards profile screen clicks to one of four static ProfileFragment handlers: check update,
 * settings, avatar edit or logout. It uses the fragment stored at construction, and a kind number
 * fixed when the listener is made picks the handler.
 */
package com.example.egepie.ui.profile;

import android.view.View;

// Routes a click to the ProfileFragment handler chosen by kind.
public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileClickListener(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 2 are matched exactly, so any value outside them, not just 3, runs the logout
        // handler.
        switch (this.kind) {
            case 0:
                ProfileFragment.onCheckUpdateClick(fragment, view);
                break;
            case 1:
                ProfileFragment.onSettingsClick(fragment, view);
                break;
            case 2:
                ProfileFragment.onAvatarEditClick(fragment, view);
                break;
            default:
                ProfileFragment.onLogoutClick(fragment, view);
                break;
        }
    }
}
