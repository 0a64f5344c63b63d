// Stands in for a registry of entries by key.
package registry;

import java.util.HashMap;

public final class EntryRegistry {
    public final HashMap entries = new HashMap();
}
