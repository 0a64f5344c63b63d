package app.factory;

import animators.CompositeAnimator;

import caching.CacheStore;

import properties.PropertySetter;

public abstract class AnimationFactory {

    /**
     * One cache shared by every animator this factory creates.
     */
    public static final CacheStore cache = new CacheStore(12);

    public static CompositeAnimator createAnimator(int maxSize, AnimationSource source) {
        // maxSize goes only to the PropertySetter.
        PropertySetter propertySetter = new PropertySetter(maxSize);
        return new CompositeAnimator(propertySetter, source, cache);
    }
}
