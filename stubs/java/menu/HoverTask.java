// Stands in for the cascading popup's delayed hover task: closes the next shown menu, then opens the item's submenu.
package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;

public final class HoverTask implements Runnable {
    public final MenuItemHoverListener owner;
    public final ShownMenu next;
    public final MenuItem item;
    public final MenuBuilder menu;

    public HoverTask(MenuItemHoverListener owner, ShownMenu next, MenuItem item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            // Appcompat sets a close-immediately flag around this close; this stub doesn't.
            next.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // 4 keeps the menu open while its submenu opens.
            menu.performItemAction(item, 4);
        }
    }
}
