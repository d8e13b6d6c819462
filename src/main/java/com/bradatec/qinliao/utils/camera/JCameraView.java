/*
 * A camera widget that shows a full-screen live preview with a bottom bar, lets the user take a
 * photo or record a short video, and then confirm or redo it. Three states (idle, recording,
 * confirm) decide which buttons are visible and what the main button does; setState applies button
 * visibility and labels for each state. The host must forward onResume and onPause, which open and
 * release the Camera, while the SurfaceHolder callback attaches the preview once the surface
 * exists. Recording hands the unlocked Camera to a MediaRecorder that writes an MP4 under
 * mSaveVideoPath. Results leave through JCameraListener or the right ClickListener, and failures
 * go to ErrorListener.
 */
package com.bradatec.qinliao.utils.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.component.video.listener.ErrorListener;

import java.io.File;
import java.util.List;

/**
 * 拍照 / 短视频录制控件：相机预览 + 底部按钮。
 * 录制：点 “录制” 开始，点 “停止” 结束，之后 “重录” 丢弃、“确认” 交给右按钮监听（参数是视频文件路径）。
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    //只能拍照
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    //只能录像
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    //两者都可以（点击拍照，长按录像）
    public static final int BUTTON_STATE_BOTH = 0x103;

    //录制视频比特率
    public static final int MEDIA_QUALITY_HIGH = 20 * 100000;
    /**
     * Bit rates are in bits per second and go unchanged to setVideoEncodingBitRate; this default
     * is 16 * 100000 = 1,600,000.
     */
    public static final int MEDIA_QUALITY_MIDDLE = 16 * 100000;
    public static final int MEDIA_QUALITY_LOW = 12 * 100000;

    /**
     * A video goes idle → recording → confirm, while a photo goes straight from idle to confirm.
     * Redo, and confirming a photo, both return to idle.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_CONFIRM = 2;

    //最短 / 最长录制时间
    private static final long MIN_RECORD_TIME = 1500;
    /**
     * The value is in milliseconds and is handed to setMaxDuration; the recorder's max-duration
     * info event calls stopRecord, so a clip ends at 10 s. MIN_RECORD_TIME (1500 ms) is checked
     * only after stopping.
     */
    private static final int MAX_RECORD_TIME = 10 * 1000;

    private SurfaceView mSurfaceView;
    private SurfaceHolder mHolder;
    private TextView mTvTip;
    private TextView mBtnBack;
    private TextView mBtnCapture;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;

    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * Every button handler reads this, and only setState assigns it, so button visibility stays in
     * step with it.
     */
    private int mState = STATE_IDLE;
    /**
     * Decides what a tap on the main button does and what its label says. ONLY_RECORDER records on
     * tap, the other values take a photo on tap, and only BOTH also records on a long press.
     */
    private int mFeatures = BUTTON_STATE_BOTH;
    private int mMediaQuality = MEDIA_QUALITY_MIDDLE;
    /**
     * Directory for new recordings. It is read at each startRecord, so a change applies to the
     * next clip.
     */
    private String mSaveVideoPath;
    /**
     * Text shown under the preview whenever the view returns to idle.
     */
    private String mTip = "";
    /**
     * Absolute path of the current clip, or "" when there is none; deleteVideo skips deletion on
     * the empty string.
     */
    private String mVideoPath = "";
    private Bitmap mFirstFrame;
    private Bitmap mCaptureBitmap;
    /**
     * Set when a photo callback arrives; confirm() uses it to tell a photo result from a video
     * result.
     */
    private boolean mCaptured;
    /**
     * Taken from SystemClock.elapsedRealtime(), so the length check does not depend on the wall
     * clock.
     */
    private long mRecordStart;
    /**
     * Recording size defaults to 640x480 and is replaced in openCamera when the camera reports
     * supported sizes.
     */
    private int mVideoWidth = 640;
    private int mVideoHeight = 480;

    private JCameraListener mJCameraListener;
    private ErrorListener mErrorListener;
    private ClickListener mLeftClickListener;
    private ClickListener mRightClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default output directory is a JCamera folder inside the app's external files
        // directory.
        mSaveVideoPath = context.getExternalFilesDir(null) + File.separator + "JCamera";
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(context);
        mHolder = mSurfaceView.getHolder();
        // Registering the callback lets surfaceCreated start the preview once the surface is
        // ready.
        mHolder.addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(16);
        bottom.setPadding(pad, pad, pad, pad * 2);

        mTvTip = new TextView(context);
        mTvTip.setTextColor(Color.WHITE);
        bottom.addView(mTvTip);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        // The four buttons share the bar with equal weights; setState hides the ones that do not
        // belong to the current state.
        mBtnBack = button(context, "返回", bar);
        mBtnCapture = button(context, "录制", bar);
        mBtnCancel = button(context, "重录", bar);
        mBtnConfirm = button(context, "确认", bar);
        bottom.addView(bar);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick("");
                }
            }
        });
        // While recording, a tap stops the clip. Otherwise ONLY_RECORDER starts recording and
        // every other mode takes a photo.
        mBtnCapture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_RECORDING) {
                    stopRecord();
                } else if (mFeatures == BUTTON_STATE_ONLY_RECORDER) {
                    startRecord();
                } else {
                    takePicture();
                }
            }
        });
        // Returning true consumes the long press, so the tap handler does not also run. Returning
        // false lets a long press in any other state or mode fall through to the tap handler.
        mBtnCapture.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mState == STATE_IDLE && mFeatures == BUTTON_STATE_BOTH) {
                    startRecord();
                    return true;
                }
                return false;
            }
        });
        // Redo discards the clip file and any photo, returns to idle, and restarts the preview,
        // which both takePicture and stopRecord leave stopped.
        mBtnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVideo();
                mCaptureBitmap = null;
                mCaptured = false;
                mFirstFrame = null;
                setState(STATE_IDLE);
                startPreview();
            }
        });
        mBtnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Applies the idle layout and label before any mode or tip has been set.
        setState(STATE_IDLE);
    }

    private TextView button(Context context, String text, LinearLayout parent) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), dp(10), dp(16), dp(10));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        parent.addView(tv, lp);
        return tv;
    }

    /**
     * Back becomes INVISIBLE rather than GONE, so its slot keeps the other buttons in place. The
     * tip text is rewritten only for idle and recording; in confirm it keeps whatever was last
     * set.
     */
    private void setState(int state) {
        mState = state;
        mBtnBack.setVisibility(state == STATE_IDLE ? VISIBLE : INVISIBLE);
        mBtnCapture.setVisibility(state == STATE_CONFIRM ? GONE : VISIBLE);
        mBtnCapture.setText(state == STATE_RECORDING ? "停止" : (mFeatures == BUTTON_STATE_ONLY_CAPTURE ? "拍照" : "录制"));
        mBtnCancel.setVisibility(state == STATE_CONFIRM ? VISIBLE : GONE);
        mBtnConfirm.setVisibility(state == STATE_CONFIRM ? VISIBLE : GONE);
        if (state == STATE_IDLE) {
            mTvTip.setText(mTip);
        } else if (state == STATE_RECORDING) {
            mTvTip.setText("录制中…");
        }
    }

    // ---------------- 设置 ----------------

    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
    }

    public void setFeatures(int features) {
        // Re-applying the current state refreshes the main button's label for the new mode.
        mFeatures = features;
        setState(mState);
    }

    public void setTip(String tip) {
        // A null tip becomes "". Outside idle, the new tip appears the next time the view returns
        // to idle.
        mTip = tip == null ? "" : tip;
        if (mState == STATE_IDLE) {
            mTvTip.setText(mTip);
        }
    }

    public void setMediaQuality(int quality) {
        // Takes effect at the next startRecord.
        mMediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        mJCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        mLeftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
        mRightClickListener = clickListener;
    }

    // ---------------- 生命周期 ----------------

    public void onResume() {
        // onPause releases the camera, so it is reopened here. In confirm the preview is not
        // restarted; redo or a photo confirm restarts it.
        if (mCamera == null) {
            openCamera();
        }
        if (mState != STATE_CONFIRM) {
            startPreview();
        }
    }

    public void onPause() {
        // A clip in progress is dropped. The recorder is released before its file is deleted, and
        // the camera is released last, after the recorder no longer uses it.
        if (mState == STATE_RECORDING) {
            //录制中切到后台：丢弃这段视频
            releaseRecorder();
            deleteVideo();
            setState(STATE_IDLE);
        }
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Both this method and onResume call startPreview, so whichever runs second finds both an
        // open camera and a valid surface. If the camera is not open yet, startPreview returns at
        // once.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays open until onPause.
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    // ---------------- 相机 ----------------

    private void openCamera() {
        try {
            // Camera.open() returns the first back-facing camera, or null if there is none. It
            // throws when the camera is busy or not permitted; both the null and the throw lead to
            // onCameraError.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            onCameraError();
            return;
        }
        // If reading the parameters fails, the 640x480 defaults stay.
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // Some devices return null video sizes, which means video uses the preview sizes,
            // hence the fallback.
            List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
            if (sizes == null) {
                sizes = parameters.getSupportedPreviewSizes();
            }
            if (sizes != null && !sizes.isEmpty()) {
                Camera.Size best = sizes.get(0);
                // Keeps the widest size whose width is ≤ 1280. For example, [1920x1080, 1280x720,
                // 640x480] starts at 1920x1080, switches to 1280x720 because the current best
                // exceeds 1280, and 640 is not wider, so 1280x720 wins. If every width exceeds
                // 1280, the first entry stays.
                for (Camera.Size size : sizes) {
                    //取不超过 720p 的最大尺寸
                    if (size.width <= 1280 && (best.width > 1280 || size.width > best.width)) {
                        best = size;
                    }
                }
                mVideoWidth = best.width;
                mVideoHeight = best.height;
            }
        } catch (RuntimeException ignored) {
        }
    }

    private void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            // Rotates the preview 90° for portrait; setOrientationHint(90) in startRecord matches
            // this for the saved video.
            mCamera.setDisplayOrientation(90);
            // The display is attached only to a valid surface; surfaceCreated calls back here once
            // one exists.
            if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
                mCamera.setPreviewDisplay(mHolder);
            }
            mCamera.startPreview();
        } catch (Exception e) {
            onCameraError();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (RuntimeException ignored) {
            }
            // Nulling the field makes onResume reopen the camera, and makes the other camera
            // methods return early until then.
            mCamera = null;
        }
    }

    private void onCameraError() {
        if (mErrorListener != null) {
            mErrorListener.onError();
        }
    }

    private void takePicture() {
        // Requires an open camera and the idle state. The state stays idle until the picture
        // callback arrives.
        if (mCamera == null || mState != STATE_IDLE) {
            return;
        }
        try {
            // Camera.takePicture stops the preview, so confirm shows no live image; redo restarts
            // it.
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // The JPEG bytes are decoded here. A null result still enters confirm, with a
                    // null bitmap.
                    mCaptureBitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    mCaptured = true;
                    setState(STATE_CONFIRM);
                }
            });
        } catch (RuntimeException e) {
            onCameraError();
        }
    }

    // ---------------- 录像 ----------------

    private void startRecord() {
        // Requires an open camera in idle; any other case is reported as a camera error.
        if (mCamera == null || mState != STATE_IDLE) {
            onCameraError();
            return;
        }
        // The recorder below uses the microphone, so without RECORD_AUDIO no recording starts and
        // AudioPermissionError is raised instead.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (mErrorListener != null) {
                mErrorListener.AudioPermissionError();
            }
            return;
        }
        File dir = new File(mSaveVideoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A timestamped name keeps clips apart. The path is stored before recording starts, so the
        // failure path and onPause can delete the file.
        mVideoPath = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it;
            // releaseRecorder locks it again.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // encoding settings, then output file, prepare and start. Calls out of order throw
            // IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The size comes from openCamera and the bit rate from mMediaQuality.
            mMediaRecorder.setVideoSize(mVideoWidth, mVideoHeight);
            mMediaRecorder.setVideoEncodingBitRate(mMediaQuality);
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setMaxDuration(MAX_RECORD_TIME);
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Stops only while still recording, so a clip the user already stopped is not
                    // stopped twice.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && mState == STATE_RECORDING) {
                        stopRecord();
                    }
                }
            });
            if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
                // The recorder keeps drawing the preview on the same surface during recording.
                mMediaRecorder.setPreviewDisplay(mHolder.getSurface());
            }
            mMediaRecorder.setOutputFile(mVideoPath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Taken after start(), so setup time does not count toward the minimum length.
            mRecordStart = SystemClock.elapsedRealtime();
            setState(STATE_RECORDING);
        } catch (Exception e) {
            // On any setup failure the recorder is released and the camera relocked, the partial
            // file is deleted, and the state stays idle because setState was never reached.
            releaseRecorder();
            deleteVideo();
            onCameraError();
        }
    }

    private void stopRecord() {
        // The duration is measured before stop(), so release time does not count.
        long duration = SystemClock.elapsedRealtime() - mRecordStart;
        boolean ok = true;
        try {
            // MediaRecorder.stop() throws a RuntimeException when no valid data was recorded; the
            // clip is then treated as failed.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            //录制时间太短时 stop 会抛异常
            ok = false;
        }
        releaseRecorder();
        // A failed stop, or a clip shorter than MIN_RECORD_TIME, is discarded. For example,
        // stopping after 900 ms gives 900 < 1500, so the file is deleted and the view returns to
        // idle. The short-clip tip is set after setState, which would otherwise overwrite it with
        // mTip.
        if (!ok || duration < MIN_RECORD_TIME) {
            deleteVideo();
            setState(STATE_IDLE);
            mTvTip.setText("录制时间过短");
            return;
        }
        // Read only after the recorder is released, so the MP4 is complete; the result may be
        // null.
        mFirstFrame = firstFrame(mVideoPath);
        if (mCamera != null) {
            // The preview stops, so confirm shows no live image.
            mCamera.stopPreview();
        }
        setState(STATE_CONFIRM);
        mTvTip.setText("");
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            // reset before release returns the recorder to its initial state. The camera is then
            // locked back so the app can use it for preview and photos; lock failures are ignored.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private static Bitmap firstFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Reads the frame at time 0. Any RuntimeException yields null, and the retriever is
            // released either way.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void deleteVideo() {
        if (mVideoPath != null && mVideoPath.length() > 0) {
            // The delete result is ignored, and the path is cleared regardless, so the same file
            // is never targeted twice.
            new File(mVideoPath).delete();
        }
        mVideoPath = "";
    }

    private void confirm() {
        // Photo result: the fields and state are reset and the preview restarted before the
        // listener runs, so the bitmap is handed over from a local copy.
        if (mCaptured) {
            Bitmap bitmap = mCaptureBitmap;
            mCaptureBitmap = null;
            mCaptured = false;
            setState(STATE_IDLE);
            startPreview();
            if (mJCameraListener != null) {
                mJCameraListener.captureSuccess(bitmap);
            }
            return;
        }
        // Video result: the view stays in confirm and the file is kept; only redo deletes it.
        String path = mVideoPath;
        //右按钮（确认）优先，没有时交给 JCameraListener
        if (mRightClickListener != null) {
            mRightClickListener.onClick(path);
        } else if (mJCameraListener != null) {
            // Unlike the right listener, JCameraListener also receives the first frame.
            mJCameraListener.recordSuccess(path, mFirstFrame);
        }
    }

    private int dp(float v) {
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
