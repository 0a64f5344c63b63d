package app.executor;

import android.os.Handler;

import com.bumptech.glide.d_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor extends d_2 {
    public volatile Handler handler;
    public final Object lock = new Object();
    public final ExecutorService pool;

    public BackgroundExecutor() {
        // A fixed pool of four threads, each made by PoolThreadFactory.
        pool = Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }

}
