// Stands in for Lottie's LottieComposition: its frame range.
package scene;

public final class Composition {
    public final float startFrame;
    public final float endFrame;

    public Composition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
