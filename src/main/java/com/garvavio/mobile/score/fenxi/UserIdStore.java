/*
 * Reads and writes the registered user id in shared settings under one key, with "0" meaning no
 * id.
 */
package com.garvavio.mobile.score.fenxi;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;

public class UserIdStore {
	
	public static String getUserId(Context context) {
		String userId = ScoreApplication.getSharedString(context, 
				"ShareKey_Regist_UserID", "0");
		// Any stored value that parseIntSafe turns into 0 is returned as "0".
		if (CommonUtils.parseIntSafe(userId) == 0) {
			userId = "0";
		}
		return userId;
	}
	
	public static void saveUserId(Context context, String userId) {
		// A zero id is not written, so an existing id cannot be cleared through this method.
		if (CommonUtils.parseIntSafe(userId) != 0) {
			ScoreApplication.putSharedString(context, 
					"ShareKey_Regist_UserID", userId);
		}
	}
}
