// Stands in for Glide's GlideExperiments.Builder (built name h): the experiments map a TaggedDelegate copies.
package com.bumptech.glide;

import java.util.HashMap;

public final class h {
    public final HashMap experiments = new HashMap();
}
