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
}
