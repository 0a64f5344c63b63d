package com.example.egepie.ui.profile;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Routes a result to the ProfileFragment handler chosen by kind.
public final class ProfileCallback implements ActivityResultCallback {
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileCallback(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object apiResult) {
        // Kinds 0 to 2 cast the result to ActivityResult. Any other kind casts it to Boolean, so the kind
        // must match the result type it is given.
        switch (this.kind) {
            case 0:
                ProfileFragment.onPickImageResult(this.fragment, (ActivityResult) apiResult);
                break;
            case 1:
                ProfileFragment.onCropResult(this.fragment, (ActivityResult) apiResult);
                break;
            case 2:
                ProfileFragment.onSettingsResult(this.fragment, (ActivityResult) apiResult);
                break;
            default:
                ProfileFragment.onMediaPermissionResult(this.fragment, (Boolean) apiResult);
                break;
        }
    }
}
