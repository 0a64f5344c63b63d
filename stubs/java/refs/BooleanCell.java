// Stands in for Kotlin's Ref.BooleanRef.
package refs;

public final class BooleanCell {
    public boolean value;
}
