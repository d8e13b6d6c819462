// Stand-in for OpenInstall com.fm.openinstall.model.AppData (channel code and JSON data of an install).
package com.fm.openinstall.model;

public class AppData {
    private final String mChannel;
    private final String mData;

    public AppData(String channel, String data) {
        mChannel = channel;
        mData = data;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getData() {
        return mData;
    }
}
