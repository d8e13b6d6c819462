// Stand-in for WeChat OpenSDK com.tencent.mm.opensdk.modelbase.BaseReq (common base of the requests).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
