// Stands in for a listener that holds one value (the Toolbar whose menu view it listens to).
package holder;

import widget.ActionMenuListener;

public class ValueHolder implements ActionMenuListener {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
