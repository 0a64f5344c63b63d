/*
 * Checks how a keyframe turns its start and end frames into progress fractions of a composition,
 * and that the getters return the stored fractions once they are set. It also checks that a
 * keyframe built from one value is static and spans 0 to 1, and how ScaleXY prints itself. The
 * frames helper builds a composition with only a frame range and a rate of 30 set.
 */
package app.animation;

import static org.junit.Assert.*;

import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;

public class KeyframeTest {
    private final Interpolator linear = t -> t;

    private static LottieComposition frames(float startFrame, float endFrame) {
        LottieComposition composition = new LottieComposition();
        composition.init(null, startFrame, endFrame, 30, null, null, null, null, null, null, null);
        return composition;
    }

    @Test
    public void progressAgainstCompositionFrames() {
        // With a composition spanning frames 0 to 60, start frame 15 gives (15 - 0) / 60 = 0.25
        // and end frame 30 gives 30 / 60 = 0.5.
        Keyframe keyframe = new Keyframe(frames(0, 60), 1, 2, linear, 15, 30f);
        assertEquals(0.25f, keyframe.getStartProgress(), 0);
        assertEquals(0.5f, keyframe.getEndProgress(), 0);
        assertFalse(keyframe.isStatic());
        // The form taking two interpolators and no end frame reports an end progress of 1.
        assertEquals(1f, new Keyframe(frames(0, 60), 1, 2, linear, linear, 15).getEndProgress(), 0);
    }

    @Test
    public void progressIsCached() {
        Keyframe keyframe = new Keyframe(frames(0, 60), 1, 2, linear, 15, 30f);
        // Writing the fields directly and reading back 0.75 and 0.8 shows the getters return the
        // stored values instead of recomputing them from frames 15 and 30.
        keyframe.startProgress = 0.75f;
        keyframe.endProgress = 0.8f;
        assertEquals(0.75f, keyframe.getStartProgress(), 0);
        assertEquals(0.8f, keyframe.getEndProgress(), 0);
    }

    @Test
    public void staticKeyframeWithoutComposition() {
        Keyframe keyframe = new Keyframe("v");
        assertTrue(keyframe.isStatic());
        assertEquals(0f, keyframe.getStartProgress(), 0);
        assertEquals(1f, keyframe.getEndProgress(), 0);
    }

    @Test
    public void scaleXYPrintsBothAxes() {
        assertEquals("1.5x2.0", new ScaleXY(1.5f, 2f).toString());
    }
}
