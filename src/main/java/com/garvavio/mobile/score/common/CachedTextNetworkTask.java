/*
 * Runs a text request off the UI thread, answering from a DataCache when setCache was called and a
 * valid entry exists, and otherwise calling ApiUrls.requestFlaggedWithFiles with the optional form
 * params and files. deliver then caches the reply if needed and splits it into code, message and
 * data for an UploadInfoCallback.
 */
package com.garvavio.mobile.score.common;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.network.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CachedTextNetworkTask
  extends AsyncTask<String, Object, String>
{
  DataCache cache;
  String cacheKey;
  long cacheTime;
  UploadInfoCallback callback;
  Map<String, File> fileMap;
  /**
   * These are optional form params; the short constructor leaves them null until buildCacheKey
   * replaces them with an empty list.
   */
  List<org.apache.http.NameValuePair> paramList;
  int requestType;
  String requestParam1;
  String requestParam2;
  String url;
  boolean useCache;
  
  public CachedTextNetworkTask(UploadInfoCallback paramUploadInfoCallback, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    this.callback = paramUploadInfoCallback;
    this.requestType = paramInt;
    this.requestParam1 = paramString1;
    this.requestParam2 = paramString2;
    this.url = paramString3;
  }
  
  public CachedTextNetworkTask(UploadInfoCallback paramUploadInfoCallback, int paramInt, String paramString1, String paramString2, String paramString3, List<org.apache.http.NameValuePair> paramList, Map<String, File> paramMap)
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
    // The key is the MD5 hex of the url followed by the param list's toString. The same url with
    // different params therefore gets separate entries, and fileMap plays no part in the key.
    return Md5Util.md5Hex((this.url + this.paramList.toString()).getBytes());
  }
  
  protected void deliver(String paramString)
  {
    // Whatever text came back is written, with no check on its code, whenever no valid entry is
    // already present.
    if ((this.cache != null) && (!CommonUtils.isValidResponse(this.cache.getCached(this.cacheKey, this.cacheTime, this.useCache))))
      this.cache.putCached(this.cacheKey, paramString, this.cacheTime, this.useCache);
    // Response format: code#message#data
    String[] arrayOfString = paramString.split("#", -1);
    // The -1 limit keeps trailing empty fields, so "100#ok#" still gives three parts with empty
    // data. Fewer than three parts is reported as code 999 with a format-error message. Only the
    // first three parts are passed on, so a '#' inside the data cuts it short.
    if (arrayOfString.length < 3)
      this.callback.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError), "", this.requestType, this.requestParam1, this.requestParam2);
    else
      this.callback.onUploadInfo(arrayOfString[0], arrayOfString[1], arrayOfString[2], this.requestType, this.requestParam1, this.requestParam2);
  }
  
  protected String fetchData(String[] paramArrayOfString)
  {
    String str;
    if (this.cache != null)
    {
      str = this.cache.getCached(this.cacheKey, this.cacheTime, this.useCache);
      if (CommonUtils.isValidResponse(str))
      {
        com.garvavio.mobile.score.common.Logger.debug("return cache data, url: " + this.url);
        return str;
      }
    }
    str = ApiUrls.requestFlaggedWithFiles(this.url, this.paramList, this.fileMap);
    return str;
  }
  
  public CachedTextNetworkTask setCache(DataCache paramDataCache, long paramLong, boolean paramBoolean)
  {
    this.cache = paramDataCache;
    this.cacheTime = paramLong;
    this.useCache = paramBoolean;
    this.cacheKey = buildCacheKey();
    return this;
  }
}
