/*
 * Turns a click on an avatar into a call to one of two static ProfileFragment handlers. It passes
 * along the fragment and avatar captured at construction, and the kind number picks which handler
 * runs.
 */
package com.example.egepie.ui.profile;

import android.view.View;

// Routes a click on an avatar to the ProfileFragment handler chosen by kind.
public final class AvatarUnlockClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileFragment fragment;
    public final AvatarUnlock unlock;

    public AvatarUnlockClickListener(ProfileFragment profileFragment, AvatarUnlock avatarUnlock, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
        this.unlock = avatarUnlock;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 goes to onAvatarSelected, and any other value falls through to
        // onAvatarPicked.
        switch (this.kind) {
            case 0:
                ProfileFragment.onAvatarSelected(this.fragment, this.unlock, view);
                break;
            default:
                ProfileFragment.onAvatarPicked(this.fragment, this.unlock, view);
                break;
        }
    }
}
