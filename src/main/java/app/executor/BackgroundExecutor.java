/*
 * Bundles a fixed pool of four threads made by PoolThreadFactory with a volatile handler field and
 * a lock object.
 */
package app.executor;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    public volatile Handler handler;
    public final Object lock = new Object();
    public final ExecutorService pool;

    public BackgroundExecutor() {
        pool = Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }

}
