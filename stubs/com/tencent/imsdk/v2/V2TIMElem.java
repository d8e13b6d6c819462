// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMElem (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

public class V2TIMElem {
}
