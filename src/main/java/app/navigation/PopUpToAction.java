/*
 * Callback that pops a back-stack entry through the navigator, passing the inclusive setting and
 * the popUpTo deque fixed at construction. Before popping it sets both shared flags, so the caller
 * can tell afterwards that at least one entry was handled. The flags are only set to true here,
 * never cleared.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import navgraph.BackStackEntry;

public final class PopUpToAction implements Function1 {
    public final Ref.BooleanRef firstFlag;
    public final Ref.BooleanRef secondFlag;
    public final NavigationController navigator;
    public final boolean inclusive;
    public final ArrayDeque popUpTo;
    public PopUpToAction(Ref.BooleanRef firstFlag, Ref.BooleanRef secondFlag, NavigationController navigator, boolean inclusive, ArrayDeque popUpTo) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.navigator = navigator;
        this.inclusive = inclusive;
        this.popUpTo = popUpTo;
    }

    @Override
    public final Object invoke(Object obj) {
        BackStackEntry entry = (BackStackEntry) obj;
        firstFlag.element = true;
        secondFlag.element = true;
        navigator.popEntry(entry, inclusive, popUpTo);
        return Unit.INSTANCE;
    }
}
