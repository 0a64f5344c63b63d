/*
 * Routes one value to one of several fixed handlers, with the handler chosen by caseId. Case 0
 * passes the value to TasksViewModel.handleMarkSolvedResult as a Boolean, together with the held
 * view model and Task. Case 1 calls dispatchEvent on an AbstractListeners target, passing the
 * argument and the value. Case 2, case 3 and every other number store the argument in the target
 * EntryRegistry's entries map, using the value as the EntryKey. The target and argument are cast
 * to the types each case expects, so a mismatched triple throws ClassCastException when accept
 * runs.
 */
package com.example.egepie.ui.tasks;

import java.util.Optional;
import java.util.function.Consumer;

import org.eclipse.tm4e.core.internal.utils.AbstractListeners;

import keys.EntryKey;
import registered.EntryConfiguration;
import registered.EntryDefinition;
import registered.EntrySource;
import registry.EntryRegistry;

public final class SwitchConsumer implements Consumer {

    /**
     * Picks the branch in accept, and any number other than 0 to 3 takes the default branch.
     */
    public final int caseId;
    public final Object target;
    public final Object argument;

    public SwitchConsumer(Object target, int caseId, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object value) {
        switch (this.caseId) {
            case 0:
                TasksViewModel.handleMarkSolvedResult((TasksViewModel) this.target, (Task) this.argument, (Boolean) value);
                return;
            case 1:
                ((AbstractListeners) this.target).dispatchEvent(this.argument, value);
                return;
            // Cases 2, 3 and default do the same thing and differ only in the type the argument is
            // cast to, so a later put for the same key replaces the earlier entry.
            case 2: {
                EntryRegistry registry = (EntryRegistry) this.target;
                EntryDefinition definition = (EntryDefinition) this.argument;
                EntryKey key = (EntryKey) value;
                registry.entries.put(key, definition);
                Optional.of(key);
                return;
            }
            case 3: {
                EntryRegistry registry = (EntryRegistry) this.target;
                EntrySource source = (EntrySource) this.argument;
                EntryKey key = (EntryKey) value;
                registry.entries.put(key, source);
                Optional.of(key);
                return;
            }
            default: {
                EntryRegistry registry = (EntryRegistry) this.target;
                EntryConfiguration configuration = (EntryConfiguration) this.argument;
                EntryKey key = (EntryKey) value;
                registry.entries.put(key, configuration);
                Optional.of(key);
                return;
            }
        }
    }
}
