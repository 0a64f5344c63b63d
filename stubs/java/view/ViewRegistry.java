// Stands in for core's per-view registry (a weak map keyed by view).
package view;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
