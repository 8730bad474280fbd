/*
 * Sends one request to the Ballpub UserDone endpoint as form parameters: a fixed qt of 7, then
 * user id, object id, type, name and note.
 */
package com.garvavio.mobile.score.h.forum;

import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.network.ApiUrls;

import org.apache.http.NameValuePair;

import java.util.ArrayList;

public class UserDoneSender {
	public void sendUserDone(UploadInfoCallback callback,
							 String userID, String id, int type, String name, String awardMoney) 
	{
		// 请求地址
		String url = ServerConfig.getDataUrl() + "/Ballpub/UserDone.aspx";
		
		// POST数据集
        ArrayList<NameValuePair> params = new ArrayList<>();
    	
    	// 参数列表
		ApiUrls.addParam(params, "qt", "7");
		ApiUrls.addParam(params, "uid", userID);
		ApiUrls.addParam(params, "oid", id);
		// type is sent as decimal text, and awardMoney goes under the "note" key.
		ApiUrls.addParam(params, "otype", type + "");
		ApiUrls.addParam(params, "otext", name);
		ApiUrls.addParam(params, "note", awardMoney);
    	
		// The parameter list is passed as the sixth argument, with the task's second argument 0
		// and an empty tag.
		new CachedTextNetworkTask(callback, 0,"","",url, params, null).execute();
	}
}
