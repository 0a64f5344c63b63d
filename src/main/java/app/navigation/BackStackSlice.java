/*
 * Callback run once per back-stack entry that gives the navigator the entry's destination, the
 * shared args and the run of entries ending at that entry. counter keeps, across calls, the first
 * entry not yet handed out, so successive calls split entries into consecutive, non-overlapping
 * sublists. flag records that at least one call ran.
 */
package app.navigation;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import navgraph.BackStackEntry;
import navgraph.Destination;

public final class BackStackSlice implements Function1 {
    public final Ref.BooleanRef flag;
    public final ArrayList entries;
    public final Ref.IntRef counter;
    public final NavigationController navigator;
    public final Bundle args;
    public BackStackSlice(Ref.BooleanRef flag, ArrayList entries, Ref.IntRef counter, NavigationController navigator, Bundle args) {
        this.flag = flag;
        this.entries = entries;
        this.counter = counter;
        this.navigator = navigator;
        this.args = args;
    }

    @Override
    public final Object invoke(Object obj) {
        BackStackEntry entry = (BackStackEntry) obj;
        flag.element = true;
        // Example: counter 0 and the entry at index 2 hand out entries 0 to 2 and set counter to
        // 3. An entry missing from the list gets an empty list and leaves counter unchanged.
        int indexOf = entries.indexOf(entry);
        List subList;
        if (indexOf != -1) {
            subList = entries.subList(counter.element, indexOf + 1);
            counter.element = indexOf + 1;
        } else {
            subList = EmptyList.INSTANCE;
        }
        Destination destination = entry.destination;
        navigator.addToBackStack(destination, args, entry, subList);
        return Unit.INSTANCE;
    }
}
