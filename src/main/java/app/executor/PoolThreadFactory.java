/*
 * Creates pool threads with unique, increasing names; the counter is atomic, so threads made at
 * the same moment never share a number.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes BackgroundExecutor's pool threads, named background_0, background_1, and so on.
 */
public final class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger nextId = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "background_" + nextId.getAndIncrement());
    }
}
