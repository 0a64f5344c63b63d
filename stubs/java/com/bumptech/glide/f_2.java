// Stands in for the built class f_2: the name of a class reference.
package com.bumptech.glide;

import reflect.ClassRef;

public final class f_2 {
    public static String l(ClassRef ref) {
        return ref.jClass.getName();
    }
}
