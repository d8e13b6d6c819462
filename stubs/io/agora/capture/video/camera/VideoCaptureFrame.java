// Stand-in for the Agora video-capture module's io.agora.capture.video.camera.VideoCaptureFrame (plain frame holder).
package io.agora.capture.video.camera;

public class VideoCaptureFrame {
    public VideoCaptureFormat format;
    public int textureId;
    public float[] textureTransform;
    public long timestamp;
    public int rotation;
}
