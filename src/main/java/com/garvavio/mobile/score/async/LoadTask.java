/*
 * Declares the work that AsyncLoader runs off the main thread for each key.
 */
package com.garvavio.mobile.score.async;

/**
 * One unit of background work: produces the value for a key, or null when there is none.
 */
public interface LoadTask<K, V> {
    V load(K key);
}
