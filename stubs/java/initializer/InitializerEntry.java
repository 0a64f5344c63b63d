// Stands in for lifecycle's ViewModelInitializer entry: a class and the function that makes it.
package initializer;

import kotlin.jvm.functions.Function1;

import reflect.ClassRef;

public final class InitializerEntry {
    public final ClassRef clazz;
    public final Function1 initializer;

    public InitializerEntry(ClassRef clazz, Function1 initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
