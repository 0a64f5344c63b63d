/*
 * Keeps the editor's code as LiveData that outlives view re-creation. PracticeFragment writes it
 * on every edit and observes it to refill the editor.
 */
package com.example.egepie.ui.practice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PracticeViewModel extends ViewModel {

    private final MutableLiveData mText;

    private static final String PREFS_NAME = "practice_prefs";
    private static final String KEY_CODE = "saved_code";

    public PracticeViewModel() {
        mText = new MutableLiveData();
    }

    public LiveData getText() {
        return mText;
    }

    public void setText(String text) {
        // setValue delivers at once to active observers and so must be called on the main thread.
        mText.setValue(text);
    }

}
