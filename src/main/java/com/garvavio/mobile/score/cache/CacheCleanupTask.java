/*
 * Runs the owning cache's expiration loop on the thread it is given; run returns only after that
 * loop ends on interruption.
 */
package com.garvavio.mobile.score.cache;

/**
 * 清理缓存过期数据的任务类
 *
 */
class CacheCleanupTask<K, V> implements Runnable {

    final MemoryCache<K, V> cache;

    CacheCleanupTask(MemoryCache<K, V> cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        cache.processExpirations();
    }

}
