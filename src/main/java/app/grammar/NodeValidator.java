/*
 * Checks, as a UnaryOperator, that an Element has kind 1 and returns it unchanged; any other kind
 * throws InvalidElementException with the element's text.
 */
package app.grammar;

import java.util.function.UnaryOperator;

import elements.Element;

import errors.InvalidElementException;

public final class NodeValidator implements UnaryOperator {

    @Override
    public final Object apply(final Object obj) {
        final Element element = (Element) obj;
        if (element.kind != 1) {
            throw new InvalidElementException(element.toString());
        }
        return element;
    }
}
