package com.example.egepie.ui.profile;

import c.a_2;
import c.b_2;

// Routes a result to the ProfileFragment handler chosen by kind.
public final class ProfileCallback implements b_2 {
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileCallback(ProfileFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object apiResult) {
        // Kinds 0 to 2 cast the result to a_2. Any other kind casts it to Boolean, so the kind
        // must match the result type it is given.
        switch (this.kind) {
            case 0:
                ProfileFragment.onPickImageResult(this.fragment, (a_2) apiResult);
                break;
            case 1:
                ProfileFragment.onCropResult(this.fragment, (a_2) apiResult);
                break;
            case 2:
                ProfileFragment.onSettingsResult(this.fragment, (a_2) apiResult);
                break;
            default:
                ProfileFragment.onMediaPermissionResult(this.fragment, (Boolean) apiResult);
                break;
        }
    }
}
