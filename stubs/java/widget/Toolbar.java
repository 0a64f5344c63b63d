// Stands in for appcompat's Toolbar where the code reads what it keeps private: menu host (menuHost) and item listener (onMenuItemClickListener).
package widget;

import android.content.Context;

import view.MenuHost;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    /**
     * Inherited Toolbar methods never touch these two fields, only appcompat's private ones.
     */
    public final MenuHost menuHost = new MenuHost();
    public ToolbarMenuListener onMenuItemClickListener;

    public Toolbar(Context context) {
        super(context);
    }
}
