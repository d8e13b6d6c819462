/*
 * Records with JCameraView for the real-person check, uploads the confirmed file and submits its
 * remote URL to the server. initView wires the camera: an error or a capture result ends the
 * activity with a result code, the left control closes it, and the right control starts the
 * upload-then-submit chain. The upload callback passes the first returned URL to update, which
 * posts it as JSON through the presenter. On success the response may carry a completed mission,
 * which appears in a reward dialog, and dismissing that dialog closes the screen.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.component.video.listener.ErrorListener;
import com.tencent.qcloud.tim.uikit.component.video.util.DeviceUtil;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UploadQiNiuUtils;
import com.bradatec.qinliao.utils.camera.ClickListener;
import com.bradatec.qinliao.utils.camera.JCameraListener;
import com.bradatec.qinliao.utils.camera.JCameraView;
import com.bradatec.qinliao.utils.camera.util.FileUtil;
import com.bradatec.qinliao.utils.dialog.ShowSignRewardDialog;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AuthenticationVideoActivity extends BaseActivity {

    @BindView(R.id.mJCameraView)
    JCameraView jCameraView;
    /**
     * Assigned in initView and used by update, so update must not run before initView.
     */
    private ApiServer mApiServer;
    /**
     * Reused across confirmations and cleared each time, so it holds one item when the upload
     * starts.
     */
    private ArrayList<LocalMedia> mImgList = new ArrayList<>();
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }
    @Override
    protected void initView() {
        setGoneTitle();
        mApiServer = ApiRetrofit.getInstance().getApiService();
        PicImmersionBar();
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");

        jCameraView.setFeatures(258);
        jCameraView.setTip("JCameraView Tip");
        //设置录制质量
        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT","camera error");
                Intent intent = new Intent();
                // Any camera error ends the screen with result code 103 and an empty Intent.
                AuthenticationVideoActivity.this.setResult(103, intent);
                AuthenticationVideoActivity.this.finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(AuthenticationVideoActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmap("JCamera", bitmap);
                Intent intent = new Intent();
                intent.putExtra("path",path);
                setResult(101, intent);
                AuthenticationVideoActivity.this.finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                String path = FileUtil.saveBitmap("JCamera", firstFrame);
                Logger.d("CJT", "url = " + url + ", Bitmap = " + path);
                Intent intent = new Intent();
                intent.putExtra("path",path);
                setResult(101, intent);
                AuthenticationVideoActivity.this.finish();
            }
        });

        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick(String name) {
                finish();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick(String name) {
                Logger.d("" + name);

                // mImgList is cleared first, so only the file just confirmed is uploaded and
                // submitted.
                mImgList.clear();
                mImgList.add(new LocalMedia(name, 0L, 1, ""));
                // The progress indicator shown here is hidden only in update's onSuccess or
                // onError.
                showProgress();
                UploadQiNiuUtils.getInstance().getImgList(mImgList, new UploadQiNiuUtils.onSucceedListener() {
                    @Override
                    public void Succeed(ArrayList<String> mImgStringList) {
                        Log.e("mUploadManager",mImgStringList.toString());
                        // The list held one item, so index 0 is that file's uploaded URL.
                        // Prefixing "" turns a null element into the text "null" instead of
                        // throwing.
                        update("" + mImgStringList.get(0));
                    }
                });
            }
        });



        Log.i("CJT", DeviceUtil.getDeviceModel());
    }
    /**
     * Builds {"videoSampleUrl": url} with fastjson, sends it as a UTF-8 JSON body through
     * RealPeopleAuthRecord, and registers the call with the presenter through addDisposable.
     */
    public void update(String url){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoSampleUrl",""+url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        mPresenter.addDisposable(mApiServer.RealPeopleAuthRecord(requestBody),new BaseObserver(this) {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast("提交成功");
                hideProgress();
                try {
                    // The response is re-parsed from its string form, and a parse failure lands in
                    // the catch block below, which closes the screen.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(String.valueOf(data));
                    final org.json.JSONObject mission = jsonObject.optJSONObject("mission");
                    // With no mission object, or with complete false, the screen stays open after
                    // the success toast.
                    if (mission!=null){
                        boolean complete = mission.optBoolean("complete");
                        final String missionName = mission.optString("missionName");
                        final long userMissionId = mission.optLong("userMissionId");
                        if (complete){
                            final ShowSignRewardDialog dialog = new ShowSignRewardDialog(AuthenticationVideoActivity.this,userMissionId,missionName+"");
                            dialog.show();
                            // The listener is set after show, and the screen closes only when the
                            // reward dialog goes away.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the server's message is shown and the camera screen stays open.
                ToastUtils.showToast(msg);
                hideProgress();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jCameraView != null) {
            jCameraView = null;
        }
    }
    @Override
    protected void addListener() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_video;
    }
    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void showError(String msg) {

    }
    @Override
    public void onErrorCode(int code, String msg) {

    }
    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }
}
