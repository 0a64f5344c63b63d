package app.navigation;

import collections.EntryDeque;

import kotlin.jvm.functions.Function1;

import navgraph.BackStackEntry;

import refs.BooleanCell;

import results.VoidResult;

public final class PopUpToAction implements Function1 {
    public final BooleanCell firstFlag;
    public final BooleanCell secondFlag;
    public final NavigationController navigator;
    public final boolean inclusive;
    public final EntryDeque popUpTo;
    public PopUpToAction(BooleanCell firstFlag, BooleanCell secondFlag, NavigationController navigator, boolean inclusive, EntryDeque popUpTo) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.navigator = navigator;
        this.inclusive = inclusive;
        this.popUpTo = popUpTo;
    }

    @Override
    public final Object invoke(Object obj) {
        BackStackEntry entry = (BackStackEntry) obj;
        // Both flags are set before popEntry runs, so they read true even if it throws.
        firstFlag.value = true;
        secondFlag.value = true;
        // inclusive and popUpTo are passed through unchanged.
        navigator.popEntry(entry, inclusive, popUpTo);
        return VoidResult.INSTANCE;
    }
}
