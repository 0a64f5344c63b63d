// Stands in for an animator made from a property setter, an animation source and a shared cache.
package animators;

import android.util.LruCache;

import app.factory.AnimationSource;

import properties.PropertySetter;

public final class CompositeAnimator {
    public final PropertySetter setter;
    public final AnimationSource source;
    public final LruCache cache;

    public CompositeAnimator(PropertySetter setter, AnimationSource source, LruCache cache) {
        this.setter = setter;
        this.source = source;
        this.cache = cache;
    }
}
