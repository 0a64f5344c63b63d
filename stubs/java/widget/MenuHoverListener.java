// Stands in for appcompat's MenuItemHoverListener.
package widget;

import android.view.MenuItem;

import menu.MenuEntry;
import menu.MenuModel;

public interface MenuHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuEntry item);

    void onItemHoverExit(MenuModel menu, MenuItem item);
}
