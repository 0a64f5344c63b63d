// Stands in for the cascading popup's delayed hover task: closes the next shown menu, then opens the item's submenu.
package menu;

import widget.MenuHoverListener;

public final class HoverTask implements Runnable {
    public final MenuHoverListener owner;
    public final ShownMenu next;
    public final MenuEntry item;
    public final MenuModel menu;

    public HoverTask(MenuHoverListener owner, ShownMenu next, MenuEntry item, MenuModel menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // 4 keeps the menu open while its submenu opens.
            menu.performItemAction(item, 4);
        }
    }
}
