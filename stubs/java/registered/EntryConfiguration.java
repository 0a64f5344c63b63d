// Stands in for a registered configuration entry.
package registered;

public interface EntryConfiguration {
}
