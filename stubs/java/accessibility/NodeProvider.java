// Stands in for an accessibility node provider bound to the resolver it asks.
package accessibility;

public final class NodeProvider {
    public final NodeResolver resolver;

    public NodeProvider(NodeResolver resolver) {
        this.resolver = resolver;
    }
}
