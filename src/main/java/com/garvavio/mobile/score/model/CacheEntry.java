/*
 * Stores an id, a string, a long, a callback and a creation time. The two constructors differ only
 * in whether fresh is forced to true or taken from the caller.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.callback.CountCallback;
import java.util.Date;

public class CacheEntry {
    public String content;
    public long expiresAt;
    public boolean fresh;
    public int id;
    public CountCallback source;
    public long timestamp;

    public CacheEntry(int id, String url, long ruleId, CountCallback result) {
        this.id = id;
        this.content = url;
        this.fresh = true;
        this.expiresAt = ruleId;
        this.source = result;
        // The creation time is the current clock time in milliseconds since the epoch, as returned
        // by Date.getTime().
        this.timestamp = new Date().getTime();
    }

    public CacheEntry(int id, String url, long ruleId, CountCallback result, boolean isFresh) {
        this.id = id;
        this.content = url;
        this.fresh = isFresh;
        this.expiresAt = ruleId;
        this.source = result;
        this.timestamp = new Date().getTime();
    }
}
