// Stand-in for GY one-key login SDK com.g.gysdk.GYResponse (code, JSON message, gyuid).
package com.g.gysdk;

public class GYResponse {
    private final int mCode;
    private final String mMsg;
    private final String mGyuid;

    public GYResponse(int code, String msg, String gyuid) {
        mCode = code;
        mMsg = msg;
        mGyuid = gyuid;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getGyuid() {
        return mGyuid;
    }

    @Override
    public String toString() {
        return "GYResponse{code=" + mCode + ", msg=" + mMsg + ", gyuid=" + mGyuid + "}";
    }
}
