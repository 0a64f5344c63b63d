// Stands in for Kotlin's Ref.IntRef.
package refs;

public final class IntCell {
    public int value;
}
