// Stands in for an animator made from a property setter, an animation source and a shared cache.
package animators;

import app.factory.AnimationSource;

import caching.CacheStore;

import properties.PropertySetter;

public final class CompositeAnimator {
    public final PropertySetter setter;
    public final AnimationSource source;
    public final CacheStore cache;

    public CompositeAnimator(PropertySetter setter, AnimationSource source, CacheStore cache) {
        this.setter = setter;
        this.source = source;
        this.cache = cache;
    }
}
