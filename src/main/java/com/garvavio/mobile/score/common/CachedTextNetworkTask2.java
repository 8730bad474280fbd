/*
 * Uses the same cache-or-network flow as CachedTextNetworkTask, but the request goes through
 * ApiUrls.requestPlainWithFiles. The reply is treated as a bare payload, not a code#message#data
 * string. deliver chooses the status code itself before calling the UploadInfoCallback, and the
 * cache key also depends on requestParam1.
 */
package com.garvavio.mobile.score.common;

import android.os.AsyncTask;

import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.network.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CachedTextNetworkTask2
  extends AsyncTask<String, Object, String>
{
  DataCache cache;
  String cacheKey;
  long cacheTime;
  UploadInfoCallback callback;
  Map<String, File> fileMap;
  List<org.apache.http.NameValuePair> paramList;
  int requestType;
  String requestParam1;
  String requestParam2;
  String url;
  boolean useCache;
  
  public CachedTextNetworkTask2(UploadInfoCallback paramUploadInfoCallback, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    this.callback = paramUploadInfoCallback;
    this.requestType = paramInt;
    this.requestParam1 = paramString1;
    this.requestParam2 = paramString2;
    this.url = paramString3;
  }
  
  public CachedTextNetworkTask2(UploadInfoCallback paramUploadInfoCallback, int paramInt, String paramString1, String paramString2, String paramString3, List<org.apache.http.NameValuePair> paramList, Map<String, File> paramMap)
  {
    this.callback = paramUploadInfoCallback;
    this.requestType = paramInt;
    this.requestParam1 = paramString1;
    this.requestParam2 = paramString2;
    this.url = paramString3;
    this.paramList = paramList;
    this.fileMap = paramMap;
  }
  
  @Override
  protected String doInBackground(String... paramVarArgs)
  {
    return fetchData(paramVarArgs);
  }
  
  @Override
  protected void onPostExecute(String paramString)
  {
    deliver(paramString);
  }
  
  private String buildCacheKey()
  {
    if (this.paramList == null)
      this.paramList = new ArrayList();
    // Joins the url, the param list and requestParam1 with underscores before hashing, so requests
    // that differ only in requestParam1 get separate entries. A null requestParam1 adds the text
    // "null".
    return Md5Util.md5Hex((this.url + "_" + this.paramList.toString() + "_" + this.requestParam1).getBytes());
  }
  
  protected void deliver(String paramString)
  {
    // The reply is written whenever no valid entry is cached, before any of the checks below look
    // at its content.
    if ((this.cache != null) && (!CommonUtils.isValidResponse(this.cache.getCached(this.cacheKey, this.cacheTime, this.useCache))))
      this.cache.putCached(this.cacheKey, paramString, this.cacheTime, this.useCache);
    // A null or empty reply reports NO_DATA. The two error markers report 999 with empty data.
    // Anything else is passed through as data with code 100 and an empty message.
    if ((paramString != null) && (!paramString.equals("")))
    {
      if ((!paramString.equals("NETWORK_ERROR")) && (!paramString.equals("SERVER_ERROR")))
        this.callback.onUploadInfo("100", "", paramString, this.requestType, this.requestParam1, this.requestParam2);
      else
        this.callback.onUploadInfo("999", "", "", this.requestType, this.requestParam1, this.requestParam2);
    }
    else
    {
      this.callback.onUploadInfo("NO_DATA", "", "", this.requestType, this.requestParam1, this.requestParam2);
    }
  }
  
  protected String fetchData(String[] paramArrayOfString)
  {
    String str;
    // Without setCache the cache is null, and each run goes straight to the network.
    if (this.cache != null)
    {
      str = this.cache.getCached(this.cacheKey, this.cacheTime, this.useCache);
      if (CommonUtils.isValidResponse(str))
      {
        com.garvavio.mobile.score.common.Logger.debug("return cache data, url: " + this.url);
        return str;
      }
    }
    str = ApiUrls.requestPlainWithFiles(this.url, this.paramList, this.fileMap);
    return str;
  }
  
  public CachedTextNetworkTask2 setCache(DataCache paramDataCache, long paramLong, boolean paramBoolean)
  {
    this.cache = paramDataCache;
    this.cacheTime = paramLong;
    this.useCache = paramBoolean;
    this.cacheKey = buildCacheKey();
    return this;
  }
}
