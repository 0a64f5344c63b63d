// Stands in for core's MenuProvider: handles a selected menu item.
package view;

import android.view.MenuItem;

public interface MenuItemHandler {
    boolean onMenuItemSelected(MenuItem item);
}
