// Stands in for core's MenuHostHelper: the toolbar's menu handlers.
package view;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHost {
    public final CopyOnWriteArrayList<MenuItemHandler> handlers = new CopyOnWriteArrayList<>();
}
