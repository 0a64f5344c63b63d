// Stands in for appcompat's cascading menu popup: its handler and the menus it shows.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class MenuPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShownMenu> shownMenus = new ArrayList<>();
}
