// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMOfflinePushInfo (no push service here; only the type).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
