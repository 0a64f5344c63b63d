// Stands in for the key an EntryRegistry files entries under.
package keys;

public interface EntryKey {
}
