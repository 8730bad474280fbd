/*
 * Fetches a DataRecord off the UI thread, from a DataCache when a valid entry exists and otherwise
 * through ApiUrls.requestRawData. It then passes the record's title, url and data, with the
 * request type and two params, to an UploadCallback. Caching applies only after setCache, which
 * stores the cache settings and derives the key; without it every run goes to the network.
 */
package com.garvavio.mobile.score.common;

import android.os.AsyncTask;

import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.DataRecord;

public class CachedNetworkTask
  extends AsyncTask<String, Object, DataRecord>
{
  DataCache cache;
  String cacheKey;
  long cacheTime;
  UploadCallback callback;
  int requestType;
  String requestParam1;
  String requestParam2;
  String url;
  boolean useCache;
  
  public CachedNetworkTask(UploadCallback paramUploadCallback, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    this.callback = paramUploadCallback;
    this.requestType = paramInt;
    this.requestParam1 = paramString1;
    this.requestParam2 = paramString2;
    this.url = paramString3;
  }
  
  @Override
  protected DataRecord doInBackground(String... paramVarArgs)
  {
    return fetchData(paramVarArgs);
  }
  
  @Override
  protected void onPostExecute(DataRecord paramDataRecord)
  {
    deliverResult(paramDataRecord);
  }
  
  /**
   * The key is the MD5 hex of the url bytes alone, so two tasks with the same url share one cache
   * entry.
   */
  private String buildCacheKey()
  {
    return Md5Util.md5Hex(this.url.getBytes());
  }
  
  protected void deliverResult(DataRecord paramDataRecord)
  {
    // A null record is dropped without calling the callback.
    if (paramDataRecord != null)
    {
      // Only successful responses are cached
      if ((this.cache != null) && (!CommonUtils.isValidResponse(this.cache.getCached(this.cacheKey, this.cacheTime, this.useCache))) && (paramDataRecord.title.equals("100")))
      {
        // The record is stored as a hex string of its Java-serialized bytes, which is the form
        // fetchData reads back.
        String str = SerializationUtil.serialize(paramDataRecord);
        this.cache.putCached(this.cacheKey, str, this.cacheTime, this.useCache);
      }
      this.callback.onUploadData(paramDataRecord.title, paramDataRecord.url, paramDataRecord.data, this.requestType, this.requestParam1, this.requestParam2);
    }
  }
  
  protected DataRecord fetchData(String[] paramArrayOfString)
  {
    if (this.cache != null)
    {
      String str = this.cache.getCached(this.cacheKey, this.cacheTime, this.useCache);
      if (CommonUtils.isValidResponse(str))
      {
        com.garvavio.mobile.score.common.Logger.debug("return cache data, url: " + this.url);
        Object localObject = SerializationUtil.deserialize(str);
        // Text that fails to deserialize, or that holds another type, falls through to a fresh
        // network request.
        if ((localObject != null) && ((localObject instanceof DataRecord)))
          return (DataRecord)localObject;
      }
    }
    return ApiUrls.requestRawData(this.url);
  }
  
  public CachedNetworkTask setCache(DataCache paramDataCache, long paramLong, boolean paramBoolean)
  {
    this.cache = paramDataCache;
    this.cacheTime = paramLong;
    this.useCache = paramBoolean;
    this.cacheKey = buildCacheKey();
    return this;
  }
}
