// Stands in for appcompat's Toolbar where the code reads what it keeps private: menu handlers (L) and item listener (N).
package widget;

import android.content.Context;

import view.MenuHost;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public final MenuHost L = new MenuHost();
    public ToolbarMenuListener N;

    public Toolbar(Context context) {
        super(context);
    }
}
