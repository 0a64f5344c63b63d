// Stands in for a holder of an optional result.
package values;

import java.util.Optional;

public final class OptionalResultHolder {
    public Optional result = Optional.empty();
}
