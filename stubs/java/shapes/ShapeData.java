// Stands in for Lottie's ShapeData.
package shapes;

public final class ShapeData {
}
