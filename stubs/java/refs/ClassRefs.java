// Stands in for Kotlin's Reflection.getOrCreateKotlinClass.
package refs;

import reflect.ClassRef;

public final class ClassRefs {
    public static ClassRef classOf(Class<?> jClass) {
        return new ClassRef(jClass);
    }
}
