// Stands in for the splash screen's decor listener: stops listening once the first child view is added.
package views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import screen.ActivityController;

public final class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ActivityController controller;
    public final Activity activity;

    public HierarchyListener(ActivityController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        ((ViewGroup) parent).setOnHierarchyChangeListener(null);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
