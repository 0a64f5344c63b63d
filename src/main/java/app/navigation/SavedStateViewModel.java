/*
 * ViewModel built from a SavedStateHandle that keeps no state of its own.
 */
package app.navigation;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SavedStateViewModel extends ViewModel {

    public SavedStateViewModel(SavedStateHandle handle) {
    }
}
