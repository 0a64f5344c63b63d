/*
 * Holds the home screen's placeholder text as LiveData, set once in the constructor and exposed
 * read-only through getText.
 */
package com.example.egepie.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    private final MutableLiveData mText;

    public HomeViewModel() {
        mText = new MutableLiveData();
        mText.setValue("Soon...");
    }

    public LiveData getText() {
        return mText;
    }
}
