// Stands in for tm4e's rule table type (built name b_2) that GrammarContext holds.
package org.eclipse.tm4e.core.internal.parser;

public final class b_2 {
}
