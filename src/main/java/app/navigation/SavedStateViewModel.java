package app.navigation;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.u0_2;

/**
 * Created through the initializer that ViewModelFactory registers for this class.
 */
public final class SavedStateViewModel extends u0_2 {

    public SavedStateViewModel(m0_2 handle) {
    }
}
