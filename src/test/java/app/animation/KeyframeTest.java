package app.animation;

import static org.junit.Assert.*;

import android.view.animation.Interpolator;

import org.junit.Test;

import scene.Composition;

public class KeyframeTest {
    private final Interpolator linear = t -> t;

    @Test
    public void progressAgainstCompositionFrames() {
        Keyframe keyframe = new Keyframe(new Composition(0, 60), 1, 2, linear, 15, 30f);
        assertEquals(0.25f, keyframe.getStartProgress(), 0);
        assertEquals(0.5f, keyframe.getEndProgress(), 0);
        assertFalse(keyframe.isStatic());
        assertEquals(1f, new Keyframe(new Composition(0, 60), 1, 2, linear, linear, 15).getEndProgress(), 0);
    }

    @Test
    public void progressIsCached() {
        Keyframe keyframe = new Keyframe(new Composition(0, 60), 1, 2, linear, 15, 30f);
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
