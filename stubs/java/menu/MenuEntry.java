// Stands in for appcompat's MenuItemImpl.
package menu;

import android.view.MenuItem;

public interface MenuEntry extends MenuItem {
}
