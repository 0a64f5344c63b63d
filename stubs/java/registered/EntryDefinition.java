// Stands in for a registered definition entry.
package registered;

public interface EntryDefinition {
}
