// Stand-in for the Agora video-capture module's io.agora.capture.framework.modules.consumers.IVideoConsumer.
package io.agora.capture.framework.modules.consumers;

import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.video.camera.VideoCaptureFrame;

public interface IVideoConsumer {
    int TYPE_ON_SCREEN = 0;
    int TYPE_OFF_SCREEN = 1;

    void onConsumeFrame(VideoCaptureFrame frame, VideoChannel.ChannelContext context);

    void connectChannel(int channelId);

    void disconnectChannel(int channelId);

    void setMirrorMode(int mode);

    Object getDrawingTarget();

    int onMeasuredWidth();

    int onMeasuredHeight();

    void recycle();

    String getId();
}
