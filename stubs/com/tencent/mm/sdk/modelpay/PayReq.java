// Stands in for WeChat pay's request (PayReq): the signed order the app hands to WeChat.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData;
}
