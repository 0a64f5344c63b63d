// Stands in for a saved-state store: the keys it holds.
package navgraph;

import java.util.Collection;

public interface KeySource {
    Collection keys();
}
