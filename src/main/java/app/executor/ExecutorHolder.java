/*
 * Lazily creates one shared holder that owns a single BackgroundExecutor.
 */
package app.executor;

public final class ExecutorHolder {
    public static volatile ExecutorHolder instance;
    public final BackgroundExecutor executor;
    public ExecutorHolder() {
        this.executor = new BackgroundExecutor();
    }

    /**
     * The unlocked first read returns quickly once the holder is set. The recheck inside the lock
     * keeps racing threads from each building a holder.
     */
    public static ExecutorHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ExecutorHolder.class) {
            if (instance == null) {
                instance = new ExecutorHolder();
            }
            return instance;
        }
    }
}
