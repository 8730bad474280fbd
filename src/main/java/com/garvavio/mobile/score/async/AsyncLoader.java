/*
 * Loads values by key on a fixed background pool and hands each result to one callback on the main
 * thread. load records the key's Future in running under the loader's lock. The worker, and after
 * it the main-thread runnable, delivers only while running still maps the key to that same Future.
 * Removing the entry through cancel or clear therefore drops the result. A key with an entry
 * already in running is not loaded again until its result has been delivered or the key is
 * cancelled.
 */
package com.garvavio.mobile.score.async;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs a LoadTask per key on a small thread pool and reports back on the main thread. A key
 * already loading is not started twice; a cancelled key gets no callback.
 */
public class AsyncLoader<Task extends LoadTask<K, V>, K, V> {

    /**
     * Both methods run on the main thread, through handler.
     */
    public interface Callback<K, V> {
        void onSuccess(K key, V value);

        void onFailure(K key, Exception e);
    }

    /**
     * Shared by every loader: at most three tasks run at once across all of them, and the rest
     * wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final Task task;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps each key to the Future of its current load. Guarded by this loader's lock; an entry is
     * removed on delivery, cancel or clear.
     */
    private final Map<K, Future<?>> running = new HashMap<>();
    /**
     * Read on the main thread when the result arrives, so a callback set after load still gets
     * that result.
     */
    private Callback<K, V> callback;

    public AsyncLoader(Task task) {
        this.task = task;
    }

    public void setCallback(Callback<K, V> callback) {
        this.callback = callback;
    }

    public synchronized void load(final K key) {
        if (running.containsKey(key))
            return;
        // A one-slot array, so the task can compare the map entry with its own Future.
        final Future<?>[] self = new Future<?>[1];
        // The task cannot enter its synchronized block until load returns, because load holds the
        // same lock. So the put below is always seen before the check.
        self[0] = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                V value = null;
                Exception error = null;
                try {
                    // An exception from the task becomes onFailure. A null value goes to onSuccess
                    // as null.
                    value = task.load(key);
                } catch (Exception e) {
                    error = e;
                }
                synchronized (AsyncLoader.this) {
                    // Cancelled, or replaced by a newer load of the same key.
                    if (running.get(key) != self[0])
                        return;
                    deliver(key, value, error);
                }
            }
        });
        running.put(key, self[0]);
    }

    private void deliver(final K key, final V value, final Exception error) {
        final Future<?> future;
        synchronized (this) {
            future = running.get(key);
        }
        // The map is checked again on the main thread, because cancel, clear or a new load may run
        // between post and run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AsyncLoader.this) {
                    // Cancelled, or replaced by a newer load of the same key.
                    if (future == null || running.get(key) != future)
                        return;
                    // The entry is removed before the callback runs, so the callback may call load
                    // for the same key and start a new load.
                    running.remove(key);
                }
                // With no callback set, the result is dropped; the entry is still removed.
                if (callback == null)
                    return;
                if (error != null)
                    callback.onFailure(key, error);
                else
                    callback.onSuccess(key, value);
            }
        });
    }

    /**
     * cancel(false) does not interrupt a task that is already running. Its result is still
     * produced, then dropped by the map check.
     */
    public synchronized void cancel(K key) {
        Future<?> future = running.remove(key);
        if (future != null)
            future.cancel(false);
    }

    public synchronized void clear() {
        for (Future<?> future : running.values())
            future.cancel(false);
        running.clear();
    }
}
