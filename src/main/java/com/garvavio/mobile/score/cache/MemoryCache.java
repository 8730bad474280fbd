/*
 * Thread-safe key/value cache with a time-to-live for each entry. put records each entry twice: in
 * a concurrent map for lookups and in a DelayQueue ordered by deadline. A daemon thread started by
 * the constructor takes entries as they expire and removes their keys from the map. get reads only
 * the map, so an entry stays visible until that thread removes it.
 */
package com.garvavio.mobile.score.cache;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

/**
 * 简单的Key/Value缓存组件
 *
 */
public class MemoryCache<K, V> {

    private static final String TAG = MemoryCache.class.getSimpleName();

    /**
     * Key to the current wrapped entry; the wrapper holds the key again for removal on expiry.
     */
    private final ConcurrentMap<K, DelayedItem<KeyValuePair<K, V>>> store = new ConcurrentHashMap<>();
    private final DelayQueue<DelayedItem<KeyValuePair<K, V>>> expirationQueue = new DelayQueue<>();

    private final Thread daemonThread;

    public MemoryCache() {
        // Each instance owns one daemon thread, so the thread does not keep the process alive.
        daemonThread = new Thread(new CacheCleanupTask<>(this));
        daemonThread.setDaemon(true);
        daemonThread.setName("MemoryCache Daemon");
        daemonThread.start();
    }

    /**
     * 缓存过期处理
     */
    final void processExpirations() {
        try {
            while (true) {
                // take blocks until the head item's deadline has passed.
                DelayedItem<KeyValuePair<K, V>> item = expirationQueue.take();
                if (item != null) {
                    KeyValuePair<K, V> kvp = item.getValue();
                    store.remove(kvp.key);
                }
            }
        } catch (InterruptedException ie) {
            // Interruption ends the loop, and with it the thread; expired entries then stay in the
            // map.
            Log.e(TAG, ie.getMessage(), ie);
        }
    }

    /**
     * 存放数据到缓存组件
     *
     * @param key      数据键
     * @param data     缓存数据
     * @param duration 有效期
     * @param unit     有效期时间单位
     */
    public void put(K key, V data, long duration, TimeUnit unit) {
        // Converts the duration to nanoseconds; for example, 5 minutes becomes 300_000_000_000.
        long delay = TimeUnit.NANOSECONDS.convert(duration, unit);
        DelayedItem<KeyValuePair<K, V>> newValue =
                new DelayedItem<>(KeyValuePair.of(key, data), delay);
        DelayedItem<KeyValuePair<K, V>> oldValue = store.put(key, newValue);
        // Drops the replaced entry from the queue so its earlier deadline cannot evict the newer
        // value stored under the same key.
        if (oldValue != null) expirationQueue.remove(oldValue);
        expirationQueue.put(newValue);
    }

    /**
     * 从缓存中获取数据
     *
     * @param key 数据键
     * @return 缓存数据，可能为空
     */
    public V get(K key) {
        DelayedItem<KeyValuePair<K, V>> item = store.get(key);
        return item != null ? item.getValue().value : null;
    }

}
