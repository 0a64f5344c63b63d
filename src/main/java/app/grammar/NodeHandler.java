/*
 * Visitor over Node whose default fallback always throws: IllegalStateException naming the
 * implementing class for deferred nodes, StructureException for any other node.
 */
package app.grammar;

import errors.StructureException;

import nodes.Node;

public interface NodeHandler {
    public abstract Object visit(Node node);

    default void handleUnexpected(Node node, final Object context) {
        if(node.deferred) {
            throw new IllegalStateException("Not implemented in " + this.getClass().getName());
        } else {
            throw new StructureException("Unexpected recursive structure for Node: " + node);
        }
    }
}
