package com.example.egepie.ui.profile;

// Runs the avatar job chosen by kind for the given fragment and avatar.
public final class AvatarUnlockTask implements Runnable {
    public final int kind;
    public final ProfileFragment fragment;
    public final AvatarUnlock unlock;

    public AvatarUnlockTask(ProfileFragment profileFragment, AvatarUnlock avatarUnlock, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
        this.unlock = avatarUnlock;
    }

    @Override
    public final void run() {
        // Kind 0 uploads the unlocked avatar, and every other value shows the selected one.
        switch (this.kind) {
            case 0:
                ProfileFragment.uploadUnlockedAvatar(this.fragment, this.unlock);
                break;
            default:
                ProfileFragment.showSelectedAvatar(this.fragment, this.unlock);
                break;
        }
    }
}
