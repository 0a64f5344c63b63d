// Stands in for appcompat's ActionMenuView where the code reads what it keeps private: item listener (onMenuItemClickListener) and menu callback (menuBuilderCallback).
package widget;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    /**
     * Inherited setters fill appcompat's private fields, never these two.
     */
    public ActionMenuListener onMenuItemClickListener;
    public MenuBuilder.Callback menuBuilderCallback;

    public ActionMenuView(Context context) {
        super(context);
    }
}
