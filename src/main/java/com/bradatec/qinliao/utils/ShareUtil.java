/*
 * Sends a link to a web page, with a title and a description, to WeChat through its open SDK,
 * after checking that the app is installed.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享网页,scene 0 为好友,1 为朋友圈
 */
public class ShareUtil {

    public static void share(Context context, int scene, String title, String description, String imageUrl, String webpageUrl, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        // If the app is missing, a long toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastLong("未检测到微信,请安装微信");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(webpageUrl));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Timestamped transaction id that tells this request apart from others.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only 1 picks the timeline; every other value, not just 0, sends to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
