/*
 * Holds one animation segment: a start and end value, the frame where it begins and optionally
 * where it ends, and either one interpolator or separate x and y interpolators. getStartProgress
 * and getEndProgress turn those frames into fractions of the composition's frame range. Each
 * fraction is computed once and cached in startProgress or endProgress. Keyframes built without a
 * composition cover the whole range and report 0 and 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeData;

public class Keyframe {
    public final LottieComposition composition;

    public final Object startValue;

    public Object endValue;

    public final float startFrame;

    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * Null means the segment runs to the end of the composition, so getEndProgress reports 1.
     */
    public Float endFrame;

    // Sentinel defaults until real values are assigned
    public float startFloat = -3.9876458E06F;
    public float endFloat = -3.9876458E06F;
    public int startInt = 784923401;
    public int endInt = 784923401;

    /**
     * Float.MIN_VALUE marks a progress value that has not been computed yet.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF startPath = null;
    public PointF endPath = null;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets endFrame to null, so when a composition is present this keyframe's end progress is
     * always 1.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Holds the same value at both ends over the widest frame span, and has no composition or
     * interpolator, so it is static and spans progress 0 to 1.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(ShapeData startValue, ShapeData endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Requires the composition's end frame to differ from its start frame.
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0;
        }
        // Example: composition frames 0 to 60 and startFrame 15 give (15 - 0) / (60 - 0) = 0.25.
        if (startProgress == Float.MIN_VALUE) {
            float compositionStart = composition.getStartFrame();
            startProgress = (startFrame - compositionStart) / (composition.getEndFrame() - compositionStart);
        }
        return startProgress;
    }
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Example: with frames 0 to 60, startFrame 15 and endFrame 45, the span is 30 / 60
                // = 0.5, so endProgress is 0.25 + 0.5 = 0.75.
                double progressSpan = (double) (endFrame - startFrame) / (composition.getEndFrame() - composition.getStartFrame());
                endProgress = (float) (startProgress + progressSpan);
            }
        }
        return endProgress;
    }
    /**
     * True only when all three interpolators are null, as in the value and ShapeData constructors.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Leaves out the x and y interpolators.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Keyframe{startValue=").append(this.startValue);
        sb.append(", endValue=").append(this.endValue);
        sb.append(", startFrame=").append(this.startFrame);
        sb.append(", endFrame=");
        sb.append(this.endFrame);
        sb.append(", interpolator=").append(this.interpolator);
        sb.append('}');
        return sb.toString();
    }
}
