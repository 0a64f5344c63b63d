/*
 * Activity controller that, when installed, applies the activity's theme through the base class
 * and then watches the window's decor view for child views being added or removed.
 */
package app.ui;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.example.egepie.MainActivity;

import screen.ActivityController;

import views.HierarchyListener;

public final class ThemeHierarchyHelper extends ActivityController {
    public final HierarchyListener listener;

    public ThemeHierarchyHelper(MainActivity activity) {
        super(11, activity);
        this.listener = new HierarchyListener(this, activity);
    }

    @Override
    public final void install() {
        MainActivity activity = (MainActivity) host;
        Resources.Theme theme = activity.getTheme();
        TypedValue outValue = new TypedValue();
        super.applyTheme(theme, outValue);
        ViewGroup rootChild = (ViewGroup) activity.getWindow().getDecorView();
        // This replaces any hierarchy listener already set on the decor view and reports changes
        // to its direct children only.
        rootChild.setOnHierarchyChangeListener(listener);
    }
}
