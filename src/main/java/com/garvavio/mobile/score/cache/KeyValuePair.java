/*
 * Mutable key/value holder. The cache stores the key beside the value so an expired queue entry
 * can still be removed from the map by its key.
 */
package com.garvavio.mobile.score.cache;

/**
 * K/V对
 *
 */
public class KeyValuePair<K, V> {
    public K key;
    public V value;

    public KeyValuePair() {
    }

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public static <K, V> KeyValuePair<K, V> of(K key, V value) {
        return new KeyValuePair<>(key, value);
    }
}
