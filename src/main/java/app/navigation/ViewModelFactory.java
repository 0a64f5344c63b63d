package app.navigation;

import androidx.lifecycle.ViewModelProvider;

import factories.InitializerBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import navgraph.ViewModelInitializer;

public final class ViewModelFactory implements Function0 {
    public final int kind;
    public ViewModelFactory(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke() {
        // Kind 0 builds a plain NewInstanceFactory. Any other value builds a new initializer set registering
        // SavedStateViewModel. Each call creates a new object.
        switch (kind) {
            case 0:
                return new ViewModelProvider.NewInstanceFactory();
            default:
                {
                    InitializerBuilder builder = new InitializerBuilder(7);
                    ViewModelInitializer initializer = new ViewModelInitializer(8);
                    builder.addInitializer(Reflection.getOrCreateKotlinClass(SavedStateViewModel.class), initializer);
                    return builder.build();
                }
        }
    }
}
