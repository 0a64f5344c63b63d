/*
 * Callback that, for each back-stack entry it receives, sets the shared flag and asks the
 * navigator to add the fixed destination and bundle with that entry and an empty list of entries.
 * Unlike BackStackSlice, the destination comes from the constructor, not from the entry.
 */
package app.navigation;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import navgraph.BackStackEntry;
import navgraph.Destination;

public final class EntryNavigation implements Function1 {
    public final Ref.BooleanRef flag;
    public final NavigationController navigator;
    public final Destination destination;
    public final Bundle bundle;
    public EntryNavigation(Ref.BooleanRef flag, NavigationController navigator, Destination destination, Bundle bundle) {
        this.flag = flag;
        this.navigator = navigator;
        this.destination = destination;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        BackStackEntry entry = (BackStackEntry) obj;
        flag.element = true;
        navigator.addToBackStack(destination, bundle, entry, EmptyList.INSTANCE);
        return Unit.INSTANCE;
    }
}
