/*
 * Predicate over destinations that returns true when the navigator has no saved state under the
 * destination's meta name.
 */
package app.navigation;

import kotlin.jvm.functions.Function1;

import navgraph.Destination;

public final class DestinationFilter implements Function1 {
    public final int mode;
    public final NavigationController navigator;
    public DestinationFilter(NavigationController navigator, int mode) {
        this.mode = mode;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 1 and every other mode, through default, run the same check, so mode does not
        // change the result.
        switch (mode) {
            case 0:
            default:
                Destination destination = (Destination) obj;
                return !navigator.destinationStates.containsKey(destination.meta.name);
            case 1:
                Destination destination2 = (Destination) obj;
                return !navigator.destinationStates.containsKey(destination2.meta.name);
        }
    }
}
