// Stands in for an event dispatcher: the handler it posts events to.
package events;

public final class EventDispatcher {
    public final EventHandler handler;

    public EventDispatcher(EventHandler handler) {
        this.handler = handler;
    }
}
