/*
 * Adapts many unrelated actions to one Consumer chosen by kind, with the target fixed at
 * construction and the argument supplied per call. Kind 0 passes an auth check result to the login
 * activity, and kind 4 asks a registry to load the grammar named by a rule reference. Kinds 1 to 3
 * and 5 to 12 append the captured grammar or language configuration object to the StringBuilder
 * that arrives as the argument. Any other kind stores a supplier's value in a holder.
 */
package com.example.egepie.ui.auth;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.tm4e.core.internal.grammar.Grammar;
import org.eclipse.tm4e.core.internal.grammar.dependencies.AbsoluteRuleReference;
import org.eclipse.tm4e.core.internal.oniguruma.OnigRegExp;
import org.eclipse.tm4e.core.internal.rule.Rule;
import org.eclipse.tm4e.core.registry.Registry;
import org.eclipse.tm4e.languageconfiguration.model.AutoClosingPairConditional;
import org.eclipse.tm4e.languageconfiguration.model.CharacterPair;
import org.eclipse.tm4e.languageconfiguration.model.CommentRule;
import org.eclipse.tm4e.languageconfiguration.model.CompleteEnterAction;
import org.eclipse.tm4e.languageconfiguration.model.EnterAction;
import org.eclipse.tm4e.languageconfiguration.model.FoldingRules;
import org.eclipse.tm4e.languageconfiguration.internal.model.IndentForEnter;
import org.eclipse.tm4e.languageconfiguration.model.OnEnterRule;

import values.OptionalResultHolder;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0 -> LoginActivity.onAuthChecked((LoginActivity) target, (Boolean) arg);
            // StringBuilder.append(Object) adds String.valueOf(target), so the text comes from
            // that type's toString.
            case 1 -> ((StringBuilder) arg).append((Grammar) target);
            case 2 -> ((StringBuilder) arg).append((OnigRegExp) target);
            case 3 -> ((StringBuilder) arg).append((Rule) target);
            // Only the reference's scope name is used, and any value loadGrammar returns is
            // dropped.
            case 4 -> ((Registry) target).loadGrammar(((AbsoluteRuleReference) arg).scopeName);
            case 5 -> ((StringBuilder) arg).append((AutoClosingPairConditional) target);
            case 6 -> ((StringBuilder) arg).append((CharacterPair) target);
            case 7 -> ((StringBuilder) arg).append((CommentRule) target);
            case 8 -> ((StringBuilder) arg).append((CompleteEnterAction) target);
            case 9 -> ((StringBuilder) arg).append((EnterAction) target);
            case 10 -> ((StringBuilder) arg).append((FoldingRules) target);
            case 11 -> ((StringBuilder) arg).append((IndentForEnter) target);
            case 12 -> ((StringBuilder) arg).append((OnEnterRule) target);
            // Every kind outside 0 to 12 lands here, so target must be an OptionalResultHolder and
            // arg must be a Supplier.
            default -> {
                OptionalResultHolder holder = (OptionalResultHolder) target;
                Supplier supplier = (Supplier) arg;
                // Optional.of throws a NullPointerException on null, so the supplier must return a
                // non-null value.
                holder.result = Optional.of(supplier.get());
            }
        }
    }
}
