// Stands in for a registered source entry.
package registered;

public interface EntrySource {
}
