/*
 * Carries the state one grammar parsing step works with: a scope map, three rule tables for line
 * rules, injections and captures, a NodeValidator, an optional parent context and a theme. The
 * constructor stores all of these in final fields, so a context does not change once built.
 */
package app.grammar;

import java.util.HashMap;
import java.util.Optional;

import themes.Theme;

public final class GrammarContext {

    public final HashMap scopes;

    public final org.eclipse.tm4e.core.internal.parser.b_2 lineRules;

    public final org.eclipse.tm4e.core.internal.parser.b_2 injections;

    public final org.eclipse.tm4e.core.internal.parser.b_2 captures;

    /**
     * Passes through only elements of kind 1 and throws on any other kind.
     */
    public final NodeValidator rule;
    public final Optional parent;

    public final Theme theme;
    public GrammarContext(HashMap scopes, org.eclipse.tm4e.core.internal.parser.b_2 lineRules,
      org.eclipse.tm4e.core.internal.parser.b_2 injections, org.eclipse.tm4e.core.internal.parser.b_2 captures, NodeValidator rule, HashMap captureRuleScopes,
      Optional parent, Theme theme) {
        this.scopes = scopes;
        this.lineRules = lineRules;
        this.injections = injections;
        this.captures = captures;
        this.rule = rule;
        this.parent = parent;
        this.theme = theme;
    }
}
