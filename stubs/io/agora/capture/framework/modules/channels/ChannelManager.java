// Stand-in for the Agora video-capture module's io.agora.capture.framework.modules.channels.ChannelManager (channel ids).
package io.agora.capture.framework.modules.channels;

public class ChannelManager {

    public static class ChannelID {
        public static final int CAMERA = 0;
    }
}
