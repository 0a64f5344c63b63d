// Stands in for an item of a SortedTaskQueue.
package queue;

public interface QueuedTask {
}
