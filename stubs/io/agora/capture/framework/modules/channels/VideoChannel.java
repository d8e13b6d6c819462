// Stand-in for the Agora video-capture module's io.agora.capture.framework.modules.channels.VideoChannel (only its context type).
package io.agora.capture.framework.modules.channels;

public class VideoChannel {

    public static class ChannelContext {
    }
}
