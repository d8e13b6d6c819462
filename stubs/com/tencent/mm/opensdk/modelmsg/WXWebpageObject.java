// Stand-in for WeChat OpenSDK com.tencent.mm.opensdk.modelmsg.WXWebpageObject (web page share object).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject(String url) {
        webpageUrl = url;
    }
}
