/*
 * Holds one LiveData string for the settings screen, set to a placeholder on creation and exposed
 * only as read-only LiveData.
 */
package com.example.egepie.ui.setts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SettsViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public SettsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Soon...");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
