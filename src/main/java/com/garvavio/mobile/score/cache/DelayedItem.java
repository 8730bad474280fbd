/*
 * Wraps a cached value with an expiry deadline so it can wait in a DelayQueue. Deadlines are
 * nanosecond offsets from one origin shared by the class, and a global counter orders items whose
 * deadlines are equal by creation. DelayQueue relies on getDelay to release an item and on
 * compareTo to keep the earliest deadline at the head.
 */
package com.garvavio.mobile.score.cache;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 缓存数据包装类
 *
 */
public class DelayedItem<T> implements Delayed {
    /**
     * Shared origin for every deadline, so stored times are offsets from class load rather than
     * raw nanoTime readings.
     */
    private final static long startNanos = System.nanoTime();
    /**
     * Counts items across all instances and all caches; each constructor takes the next number.
     */
    private final static AtomicLong sequencer = new AtomicLong(0);

    private final long sequenceNumber;
    private final long expireTime;
    private final T value;

    static final long currentNanos() {
        return System.nanoTime() - startNanos;
    }

    /**
     * 构造方法
     *
     * @param value 需要缓存的数据
     * @param delay 延迟时间，纳秒为单位
     */
    public DelayedItem(T value, long delay) {
        // The deadline is fixed at construction: a delay of 5_000_000_000 makes the item expire
        // five seconds later. getDelay then counts down to zero and goes negative.
        this.expireTime = currentNanos() + delay;
        this.value = value;
        this.sequenceNumber = sequencer.getAndIncrement();
    }

    /**
     * 对于Delayed接口的实现
     */
    @Override
    public int compareTo(Delayed other) {
        return compareDelay(other);
    }

    /**
     * @return 存放的缓存数据
     */
    public T getValue() {
        return value;
    }

    /**
     * 对于Delayed接口的实现
     */
    @Override
    public long getDelay(TimeUnit unit) {
        return unit.convert(this.expireTime - currentNanos(), TimeUnit.NANOSECONDS);
    }

    /**
     * 采用数字分析的方法比较延迟时间的大小
     */
    public int compareDelay(Delayed other) {
        if (other == null)
            return 1;
        if (other == this)
            return 0;
        if (other instanceof DelayedItem) {
            DelayedItem x = (DelayedItem) other;
            // Two distinct DelayedItems never compare as equal: with equal deadlines, the one
            // created first (lower sequence) sorts first.
            long diff = expireTime - x.expireTime;
            if (diff < 0)
                return -1;
            else if (diff > 0)
                return 1;
            else if (sequenceNumber < x.sequenceNumber)
                return -1;
            else
                return 1;
        }
        // For other Delayed types, compare the remaining delays, reduced to -1, 0 or 1.
        long d = getDelay(TimeUnit.NANOSECONDS) - other.getDelay(TimeUnit.NANOSECONDS);
        return (d == 0) ? 0 : ((d < 0) ? -1 : 1);
    }

}
