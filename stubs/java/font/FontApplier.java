// Stands in for the callback that gets a loaded typeface.
package font;

import android.graphics.Typeface;

public interface FontApplier {
    void apply(Typeface typeface);
}
