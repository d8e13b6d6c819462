// Stand-in for Agora RTC SDK io.agora.rtc.video.AgoraVideoFrame (only the texture format constants).
package io.agora.rtc.video;

public class AgoraVideoFrame {
    public static final int FORMAT_TEXTURE_2D = 10;
    public static final int FORMAT_TEXTURE_OES = 11;
}
