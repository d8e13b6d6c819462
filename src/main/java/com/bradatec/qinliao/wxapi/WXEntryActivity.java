/*
 * Activity that only hands its launching intent to the WeChat SDK: handleIntent calls back into
 * onReq or onResp on this handler, and finish then closes the screen. Requests are ignored, and
 * only responses are acted on.
 */
package com.bradatec.qinliao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bradatec.qinliao.utils.event.Event;
import com.bradatec.qinliao.utils.event.EventBusUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：授权登录的 code 以 "WECHATLOGIN" 事件交给登录页、手机登录页和账户安全页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Failed or cancelled authorisations (errCode other than ERR_OK) and any other response
        // type post nothing.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtil.sendEvent(new Event<>("WECHATLOGIN", ((SendAuth.Resp) baseResp).code));
        }
    }
}
