/*
 * Covers three grammar pieces. NodeValidator returns an element of kind 1 unchanged and throws
 * InvalidElementException carrying the element's text for any other kind. The default
 * handleUnexpected of NodeHandler throws StructureException for an ordinary node and
 * IllegalStateException once the node is deferred. GrammarContext keeps the objects it is given.
 */
package app.grammar;

import static org.junit.Assert.*;

import elements.Element;

import errors.InvalidElementException;
import errors.StructureException;

import java.util.HashMap;
import java.util.Optional;

import nodes.Node;

import org.junit.Test;

public class GrammarTest {
    @Test
    public void validatorPassesKindOneOnly() {
        Element element = new Element(1, "ok");
        assertSame(element, new NodeValidator().apply(element));
        InvalidElementException e = assertThrows(InvalidElementException.class, () -> new NodeValidator().apply(new Element(2, "bad")));
        assertEquals("bad", e.getMessage());
    }

    @Test
    public void handlerRejectsUnexpectedNodes() {
        NodeHandler handler = node -> null;
        Node node = new Node();
        assertThrows(StructureException.class, () -> handler.handleUnexpected(node, null));
        node.deferred = true;
        assertThrows(IllegalStateException.class, () -> handler.handleUnexpected(node, null));
    }

    @Test
    public void contextKeepsWhatItIsGiven() {
        HashMap scopes = new HashMap();
        NodeValidator rule = new NodeValidator();
        GrammarContext context = new GrammarContext(scopes, null, null, null, rule, new HashMap(), Optional.empty(), null);
        // The scope is added after the context is built and still shows through, so the context
        // holds the same map object, not a copy.
        scopes.put("source.python", 1);
        assertEquals(1, context.scopes.get("source.python"));
        assertSame(rule, context.rule);
    }
}
