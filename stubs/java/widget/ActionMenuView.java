// Stands in for appcompat's ActionMenuView where the code reads what it keeps private: item listener (F) and menu callback (A).
package widget;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public ActionMenuListener F;
    public MenuBuilder.Callback A;

    public ActionMenuView(Context context) {
        super(context);
    }
}
