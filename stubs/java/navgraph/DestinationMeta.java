// Stands in for a Navigation destination's identity: its name.
package navgraph;

public final class DestinationMeta {
    public final String name;

    public DestinationMeta(String name) {
        this.name = name;
    }
}
