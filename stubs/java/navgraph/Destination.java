// Stands in for Navigation's NavDestination: its name and the graph it belongs to.
package navgraph;

import graphs.GraphHolder;

public final class Destination {
    public final DestinationMeta meta;
    public GraphHolder parent;

    public Destination(String name) {
        this.meta = new DestinationMeta(name);
    }
}
