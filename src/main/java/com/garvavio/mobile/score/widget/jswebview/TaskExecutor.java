/*
 * Static holder of executors that are created lazily: a general pool, a larger pool for long work,
 * a two-thread scheduler and a main-looper Handler. Each public method builds its backing executor
 * on first use, so no setup call is needed. shutdownAll shuts down and clears the general pool and
 * the scheduler, and the next call that needs one builds a fresh instance.
 */
package com.garvavio.mobile.score.widget.jswebview;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static ScheduledThreadPoolExecutor scheduler = null;
    private static Handler mainHandler = null;
    private static ExecutorService pool = null;
    /**
     * shutdownAll leaves workerPool and mainHandler in place.
     */
    private static ExecutorService workerPool = null;

    public static void execute(Runnable runnable)
    {
        ensurePool();
        pool.execute(runnable);
    }

    public static void executeLong(Runnable runnable)
    {
        ensureWorkerPool();
        workerPool.execute(runnable);
    }

    public static <T> Future<T> submit(Callable<T> task)
    {
        ensurePool();
        return pool.submit(task);
    }

    public static void schedule(long delayInMillis, Runnable runnable)
    {
        ensureScheduler();
        // Runs once after delayInMillis on a scheduler thread, not the main thread.
        scheduler.schedule(runnable, delayInMillis, TimeUnit.MILLISECONDS);
    }

    public static void scheduleRepeating(long firstDelayInMillis,
                                         long intervalInMillis, Runnable runnable)
    {
        ensureScheduler();
        // Fixed rate spaces the starts from the first run: a first delay of 0 and an interval of
        // 1000 start runs at 0, 1000 and 2000 ms, even if each run takes 300 ms.
        scheduler.scheduleAtFixedRate(runnable, firstDelayInMillis,
                intervalInMillis, TimeUnit.MILLISECONDS);
    }

    public static void scheduleWithDelay(long initDelayInMillis,
                                          long delayInMillis, Runnable runnable)
    {
        ensureScheduler();
        // Fixed delay waits after each run ends: a 300 ms run with a delay of 1000 starts again
        // 1300 ms after its last start.
        scheduler.scheduleWithFixedDelay(runnable, initDelayInMillis,
                delayInMillis, TimeUnit.MILLISECONDS);
    }

    public static void postMainDelayed(long delayInMillis, Runnable runnable)
    {
        ensureMainHandler();
        // Runs on the main thread after delayInMillis; JsBridge.delayJsCallBack uses this.
        mainHandler.postDelayed(runnable, delayInMillis);
    }

    public static void postMain(Runnable runnable)
    {
        ensureMainHandler();
        mainHandler.post(runnable);
    }

    private static void ensureMainHandler()
    {
        if (mainHandler == null)
        {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    private static void ensurePool()
    {
        if (pool == null)
        {
            // With an unbounded LinkedBlockingQueue, the pool stays at its 5 core threads and
            // extra tasks wait in the queue instead of adding threads up to 10.
            pool = new ThreadPoolExecutor(5, 10,
                    60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    Executors.defaultThreadFactory());
        }
    }

    private static void ensureWorkerPool()
    {
        if (workerPool == null)
        {
            // Same queueing as the general pool, with 10 core threads, so the 15 maximum is not
            // reached.
            workerPool = new ThreadPoolExecutor(10, 15,
                    60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    Executors.defaultThreadFactory());
        }
    }

    private static void ensureScheduler()
    {
        if (scheduler == null)
        {
            // Two threads serve every scheduled and repeating task.
            scheduler = new ScheduledThreadPoolExecutor(2);
        }
    }

    public static void shutdownAll()
    {
        if (pool != null)
        {
            // shutdown lets submitted tasks finish but refuses new ones; clearing the field makes
            // the next call build a new pool.
            pool.shutdown();
            pool = null;
        }

        if (scheduler != null)
        {
            scheduler.shutdown();
            scheduler = null;
        }
    }
}
