package app.navigation;

import android.os.Bundle;

import collections.EmptyItems;

import kotlin.jvm.functions.Function1;

import navgraph.BackStackEntry;
import navgraph.Destination;

import refs.BooleanCell;

import results.VoidResult;

public final class EntryNavigation implements Function1 {
    public final BooleanCell flag;
    public final NavigationController navigator;
    public final Destination destination;
    public final Bundle bundle;
    public EntryNavigation(BooleanCell flag, NavigationController navigator, Destination destination, Bundle bundle) {
        this.flag = flag;
        this.navigator = navigator;
        this.destination = destination;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        BackStackEntry entry = (BackStackEntry) obj;
        // The flag is set before addToBackStack, so it reads true even if that call throws.
        flag.value = true;
        // No child entries go with this push, unlike BackStackSlice, which passes a sublist.
        EmptyItems emptyList = EmptyItems.INSTANCE;
        navigator.addToBackStack(destination, bundle, entry, emptyList);
        return VoidResult.INSTANCE;
    }
}
