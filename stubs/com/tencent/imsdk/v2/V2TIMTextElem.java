// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMTextElem (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "V2TIMTextElem--->text:" + text;
    }
}
