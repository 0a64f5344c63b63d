// Stands in for Glide's LifecycleListener.
package monitor;

public interface LifecycleListener {
}
