// Stands in for the cache entry writer handed to a TaggedDelegate.
package monitor;

public interface EntryWriter {
}
