// Stands in for lifecycle's ViewModelInitializer entry: a class and the function that makes it.
package initializer;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KClass;

public final class InitializerEntry {
    public final KClass clazz;
    public final Function1 initializer;

    public InitializerEntry(KClass clazz, Function1 initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
