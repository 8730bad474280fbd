// Stands in for WeChat's API factory (WXAPIFactory): WeChat is never installed here, so no pay request goes anywhere and nothing gets paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    /** The last pay request the app sent, for tests to read. */
    public static PayReq lastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                return false;
            }
        };
    }
}
