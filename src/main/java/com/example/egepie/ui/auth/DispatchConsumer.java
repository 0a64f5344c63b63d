package com.example.egepie.ui.auth;

import java.util.Optional;
import java.util.function.Consumer;

import org.eclipse.tm4e.core.internal.grammar.Grammar;
import org.eclipse.tm4e.core.internal.grammar.dependencies.AbsoluteRuleReference;
import org.eclipse.tm4e.core.internal.oniguruma.OnigRegExp;
import org.eclipse.tm4e.core.internal.rule.Rule;
import org.eclipse.tm4e.core.registry.Registry;
import org.eclipse.tm4e.languageconfiguration.internal.model.AutoClosingPairConditional;
import org.eclipse.tm4e.languageconfiguration.internal.model.CharacterPair;
import org.eclipse.tm4e.languageconfiguration.internal.model.CommentRule;
import org.eclipse.tm4e.languageconfiguration.internal.model.CompleteEnterAction;
import org.eclipse.tm4e.languageconfiguration.internal.model.EnterAction;
import org.eclipse.tm4e.languageconfiguration.internal.model.FoldingRules;
import org.eclipse.tm4e.languageconfiguration.internal.model.IndentForEnter;
import org.eclipse.tm4e.languageconfiguration.internal.model.OnEnterRule;

import values.OptionalResultHolder;
import values.ValueSupplier;

/**
 * One Consumer class serves many callbacks: kind selects the action, and target and arg must have
 * the types that case casts to, or a ClassCastException follows.
 */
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
            // Here arg must be a Boolean; every other numbered case except 4 expects a
            // StringBuilder.
            case 0 -> LoginActivity.onAuthChecked((LoginActivity) target, (Boolean) arg);
            case 1 -> Grammar.c((Grammar) target, (StringBuilder) arg);
            case 2 -> OnigRegExp.a((OnigRegExp) target, (StringBuilder) arg);
            case 3 -> Rule.a((Rule) target, (StringBuilder) arg);
            case 4 -> Registry.a((Registry) target, (AbsoluteRuleReference) arg);
            case 5 -> AutoClosingPairConditional.b((AutoClosingPairConditional) target, (StringBuilder) arg);
            case 6 -> CharacterPair.a((CharacterPair) target, (StringBuilder) arg);
            case 7 -> CommentRule.a((CommentRule) target, (StringBuilder) arg);
            case 8 -> CompleteEnterAction.b((CompleteEnterAction) target, (StringBuilder) arg);
            case 9 -> EnterAction.a((EnterAction) target, (StringBuilder) arg);
            case 10 -> FoldingRules.a((FoldingRules) target, (StringBuilder) arg);
            case 11 -> IndentForEnter.a((IndentForEnter) target, (StringBuilder) arg);
            case 12 -> OnEnterRule.a((OnEnterRule) target, (StringBuilder) arg);
            // Every kind outside 0 to 12 lands here, so target must be an OptionalResultHolder and
            // arg must be a ValueSupplier.
            default -> {
                OptionalResultHolder holder = (OptionalResultHolder) target;
                ValueSupplier supplier = (ValueSupplier) arg;
                // Optional.of throws NullPointerException if the supplier returns null.
                holder.result = Optional.of(supplier.get());
            }
        }
    }
}
