// Stands in for the handler an EventDispatcher hands each event to.
package events;

public interface EventHandler {
    void handle(int code, Object key);
}
