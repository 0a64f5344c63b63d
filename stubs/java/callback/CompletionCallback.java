// Stands in for the callback a task queue runs when its items change.
package callback;

public interface CompletionCallback extends Runnable {
}
