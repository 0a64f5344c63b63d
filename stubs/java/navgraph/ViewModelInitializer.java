// Stands in for the built initializer lambdas; kind 8 makes a SavedStateViewModel with a new handle.
package navgraph;

import androidx.lifecycle.SavedStateHandle;

import app.navigation.SavedStateViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer implements Function1 {
    public final int kind;

    public ViewModelInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object extras) {
        if (kind != 8) {
            throw new IllegalStateException("No initializer of kind " + kind);
        }
        return new SavedStateViewModel(new SavedStateHandle());
    }
}
