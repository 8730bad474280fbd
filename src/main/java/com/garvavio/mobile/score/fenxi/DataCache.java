/*
 * Two-level string cache: a static in-memory map with per-entry expiry, optionally backed by the
 * application's shared key/value store. In the store, each key has a companion key ending in
 * "_time" that holds the epoch-millisecond write time. getCached reads memory first and falls back
 * to the stored copy only while that copy is younger than cacheTime seconds. putCached fills
 * memory and rewrites the stored copy only once it has expired.
 */
package com.garvavio.mobile.score.fenxi;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DataCache {
    /**
     * Static, so every DataCache instance and subclass shares the same entries.
     */
    final static MemoryCache<String, String> memoryCache = new MemoryCache<>();

    /**
     * 获取cacheKey对应的数据
     * @param cacheTime 缓存时间
     */
    public String getCached(String cacheKey, long cacheTime, boolean isSql) {
        String data = "";
        //1、先从内存获取
        data = memoryCache.get(cacheKey);
        if (CommonUtils.isValidResponse(data)) {
            Logger.log("cachedata", "GetMemory cacheKey: " + cacheKey);
        } else {
            data = "";
        }

        //2、如果内存没有，则从数据库中获取
        if (data.equals("") && isSql) {
            long time = ScoreApplication.getSharedLong(null, cacheKey + "_time", (long) 0);
            // cacheTime is in seconds and the stamp is in milliseconds. With cacheTime 60 and a
            // stamp 30000 ms old, 30000 < 60000, so the stored value is returned. A missing stamp
            // defaults to 0, which makes the elapsed time the whole epoch, so nothing is read.
            if ((new Date().getTime() - time) < (1000 * cacheTime)) {
                data = ScoreApplication.getSharedString(null, cacheKey, "");
                Logger.log("cachedata", "GetDataBase cacheKey: " + cacheKey);
            }
        }

        return data;
    }

    /**
     * 存储cacheKey和cacheValue
     */
    public void putCached(String cacheKey, String cacheValue, long cacheTime, boolean isSql) {
        if (CommonUtils.isValidResponse(cacheValue)) {
            //1、先存内存
            Logger.log("cachedata", "SetMemory cacheKey: " + cacheKey);
            memoryCache.put(cacheKey, cacheValue, cacheTime, TimeUnit.SECONDS);

            //2、然后同步缓存数据库
            if (isSql) {
                long time = ScoreApplication.getSharedLong(null, cacheKey + "_time", (long) 0);
                // Puts made inside one window leave the first stored value and its stamp in place.
                if ((new Date().getTime() - time) >= (1000 * cacheTime)) {
                    //数据库缓存过期了，重新设置
                    Logger.log("cachedata", "SetDataBase cacheKey: " + cacheKey);
                    ScoreApplication.putSharedString(null, cacheKey, cacheValue);
                    ScoreApplication.putSharedLong(null, cacheKey + "_time", new Date().getTime());
                }
            }
        }
    }
}
