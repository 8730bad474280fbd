// Stands in for Umeng share's sign-in API (UMShareAPI): third-party sign-in is not rebuilt. It completes only with the
// platform data (openid or uid, access_token) that a test or run puts in signIn; else it never completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** What the platform hands back on sign-in; null: sign-in never completes. */
    public static Map<String, String> signIn;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Calls onComplete at once, before returning, with action 0; Umeng's answers later, after
        // the platform's sign-in.
        if (signIn != null) listener.onComplete(platform, 0, signIn);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
