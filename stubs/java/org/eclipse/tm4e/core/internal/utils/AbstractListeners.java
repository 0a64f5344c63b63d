// Stands in for tm4e's AbstractListeners (not in the served tm4e): hands one event to one listener.
package org.eclipse.tm4e.core.internal.utils;

public abstract class AbstractListeners {
    public abstract void dispatchEvent(Object event, Object listener);
}
