// Stands in for the accessibility callbacks a TaggedDelegate answers: an action on a view and an int list.
package accessibility;

import android.view.View;

public interface NodeResolver {
    boolean perform(View view);

    int valueAt(int i);

    int size();
}
