/*
 * Predicate over string keys that returns true when the key is absent from the store's keys().
 * Every mode value runs the same check, and a non-String argument fails the cast.
 */
package app.navigation;

import kotlin.jvm.functions.Function1;

import navgraph.KeySource;

public final class KeyFilter implements Function1 {
    public final int mode;
    public final KeySource store;
    public KeyFilter(KeySource store, int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
            default:
                String key = (String) obj;
                return !store.keys().contains(key);
            case 1:
                String key2 = (String) obj;
                return !store.keys().contains(key2);
        }
    }
}
