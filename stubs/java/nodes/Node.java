// Stands in for a grammar node: whether it is deferred.
package nodes;

public class Node {
    public boolean deferred;
}
