/*
 * Builds CompositeAnimator instances that each get their own PropertySetter sized by maxSize but
 * all share one static LruCache with a maximum size of 12.
 */
package app.factory;

import android.util.LruCache;

import animators.CompositeAnimator;

import properties.PropertySetter;

public abstract class AnimationFactory {

    public static final LruCache cache = new LruCache(12);

    public static CompositeAnimator createAnimator(int maxSize, AnimationSource source) {
        PropertySetter propertySetter = new PropertySetter(maxSize);
        return new CompositeAnimator(propertySetter, source, cache);
    }
}
