// Stands in for the built class h: a builder whose map a TaggedDelegate copies.
package com.bumptech.glide;

import java.util.HashMap;

public final class h {
    public final HashMap a = new HashMap();
}
