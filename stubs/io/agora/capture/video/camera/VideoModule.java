// Stand-in for the Agora video-capture module's io.agora.capture.video.camera.VideoModule: keeps the consumers connected per channel (no frames are produced).
package io.agora.capture.video.camera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.agora.capture.framework.modules.consumers.IVideoConsumer;

public class VideoModule {
    private static final VideoModule sInstance = new VideoModule();

    private final Map<Integer, List<IVideoConsumer>> mConsumers = new HashMap<>();

    public static VideoModule instance() {
        return sInstance;
    }

    public synchronized void connectConsumer(IVideoConsumer consumer, int channelId, int type) {
        List<IVideoConsumer> list = mConsumers.get(channelId);
        if (list == null) {
            list = new ArrayList<>();
            mConsumers.put(channelId, list);
        }
        if (!list.contains(consumer)) list.add(consumer);
    }

    public synchronized void disconnectConsumer(IVideoConsumer consumer, int channelId) {
        List<IVideoConsumer> list = mConsumers.get(channelId);
        if (list != null) list.remove(consumer);
    }
}
