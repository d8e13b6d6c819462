// Stand-in for the Agora video-capture module's io.agora.capture.video.camera.VideoCapture (only its state listener).
package io.agora.capture.video.camera;

public abstract class VideoCapture {

    public interface VideoCaptureStateListener {
        void onFirstCapturedFrame(int width, int height);

        void onCameraCaptureError(int error, String message);
    }
}
