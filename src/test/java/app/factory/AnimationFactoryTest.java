/*
 * Checks that every animator AnimationFactory creates uses the factory's single static cache, that
 * the size passed in becomes the setter's maxSize, and that the given source object is kept as it
 * is.
 */
package app.factory;

import static org.junit.Assert.*;

import animators.CompositeAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationFactoryTest {
    @Test
    public void animatorsShareOneCache() {
        AnimationSource source = new AnimationSource() { };
        CompositeAnimator first = AnimationFactory.createAnimator(5, source);
        CompositeAnimator second = AnimationFactory.createAnimator(9, source);
        assertSame(AnimationFactory.cache, first.cache);
        assertSame(first.cache, second.cache);
        assertEquals(5, first.setter.maxSize);
        assertSame(source, first.source);
    }
}
