// Stands in for appcompat's toolbar action bar: its window callback and decor toolbar.
package compat;

import android.view.Window;

public final class ActionBarHost {
    public final DecorToolbar decor;
    public final Window.Callback windowCallback;

    public ActionBarHost(DecorToolbar decor, Window.Callback windowCallback) {
        this.decor = decor;
        this.windowCallback = windowCallback;
    }
}
