// Stands in for appcompat's decor toolbar wrapper around a Toolbar.
package compat;

import widget.Toolbar;

public final class DecorToolbar {
    public final Toolbar view;

    public DecorToolbar(Toolbar view) {
        this.view = view;
    }
}
