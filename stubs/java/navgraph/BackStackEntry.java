// Stands in for Navigation's NavBackStackEntry: the destination it shows.
package navgraph;

public final class BackStackEntry {
    public final Destination destination;

    public BackStackEntry(Destination destination) {
        this.destination = destination;
    }
}
