/*
 * Checks that ExecutorHolder hands out one shared instance holding an executor, and that work
 * submitted to that executor's pool runs on a thread whose name starts with "background_".
 */
package app.executor;

import static org.junit.Assert.*;

import org.junit.Test;

public class ExecutorHolderTest {
    @Test
    public void oneInstanceWithOneExecutor() {
        ExecutorHolder holder = ExecutorHolder.getInstance();
        assertSame(holder, ExecutorHolder.getInstance());
        assertNotNull(holder.executor);
    }

    @Test
    public void theExecutorRunsWorkOnItsPoolThreads() throws Exception {
        String thread = ExecutorHolder.getInstance().executor.pool.submit(() -> Thread.currentThread().getName()).get();
        assertTrue(thread.startsWith("background_"));
    }
}
