// Stands in for Kotlin's mutable-iterator marker.
package markers;

public interface CollectionMarker {
}
