// Stands in for SparseArrayCompat's deleted-slot marker.
package sparse;

public final class ArrayMarkers {
    public static final Object DELETED = new Object();
}
