// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity: holds the raw .svga bytes; they are not decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String mSource;
    private final byte[] mData;

    SVGAVideoEntity(String source, byte[] data) {
        mSource = source;
        mData = data;
    }

    public String getSource() {
        return mSource;
    }

    public byte[] getData() {
        return mData;
    }
}
