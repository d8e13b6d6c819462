/*
 * Runs the waiting screen for a voice or video quick match. initView reads the intent's "type",
 * shows the user's avatar and an animated search image, and starts the match through
 * SendCallLaunch. An event-bus call event opens Match1v1ChatActivity only after joinMatchingBean
 * has been set, and only beginMatching sets it. The exit button and onDestroy both send a leave
 * request through leaveMatch. isMatchClick is the shared flag that lets a hand-off to the chat
 * screen skip that leave request.
 */
package com.bradatec.qinliao.major.home.ui;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.publicwidget.match1v1chat.Match1v1ChatActivity;
import com.bradatec.qinliao.model.JoinMatchingBean;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

/**
 * Screen shown while waiting for a random voice or video match; it launches a match on entry and
 * asks the server to leave the match when destroyed without moving on to the chat screen.
 */
public class JoinMatchingActivity extends BaseActivity implements BaseView {
    @BindView(R.id.mTVTitle)
    TextView mTVTitle;
    @BindView(R.id.mSD)
    SimpleDraweeView mSD;
    @BindView(R.id.mSDD)
    SimpleDraweeView mSDD;
    /**
     * Set true before moving on to the chat screen; onDestroy reads it to skip the leave request.
     */
    private boolean isMatchClick=false;
    /**
     * Set in initView; every request method uses it, so none may run before initView.
     */
    private ApiServer mApiServer;
    /**
     * Taken from the "type" extra. "VIDEO" selects video and any other value takes the voice
     * branch; every branch calls type.equals, so the extra must be present.
     */
    private String type;
    /**
     * Filled only by a successful joinMatch response; onEventBusCome ignores call events while it
     * is null.
     */
    private JoinMatchingBean joinMatchingBean;
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_matching;
    }
    /**
     * Starts playback once the final image is set; a still image has no Animatable, so nothing is
     * started.
     */
    ControllerListener controllerListener =new BaseControllerListener<ImageInfo>(){
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            if (animatable != null) {
                animatable.start();
            }
        }
    };
    @Override
    protected void initView() {
        mApiServer = ApiRetrofit.getInstance().getApiService();
        mSDD.setImageURI(Constants.UserImg);
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("res://" + getApplication().getPackageName() + "/"+R.drawable.gif_searching))
                .setAutoPlayAnimations(true) //设置加载图片完成后是否直接进行播放（gif会动，只是一张图的话不会动）
                .setControllerListener(controllerListener)
                .build();
        mSD.setController(draweeController);
        type = getIntent().getStringExtra("type");
        if (type.equals("VIDEO")) {
            mTVTitle.setText("视频速配");
        } else {
            mTVTitle.setText("语音速配");
        }
        setGoneTitle();
        PicImmersionBar();
        // Must come after type is read, because the request body is built from it.
        SendCallLaunch();
    }



    /**
     * Posts {"scene": type} as JSON to LaunchMatch, for example {"scene":"VOICE"}, with the
     * subscription held by the presenter. On success the response goes to Utils.StartVideo or
     * Utils.StartVoice.
     */
    public void SendCallLaunch() {//调用邀请接口
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scene", "" + type);

        RequestBody requestBody = RequestBody
                .create(
                        MediaType.parse(
                                "application/json; charset=utf-8"),
                        jsonObject.toJSONString());
        mPresenter.addDisposable(mApiServer.LaunchMatch(requestBody), new BaseObserver<SendCallBean>(this) {
            @Override
            public void onSuccess(SendCallBean baseObject) {
                if (type.equals("VIDEO")) {
                    Utils.StartVideo(baseObject, JoinMatchingActivity.this);
                } else {
                    Utils.StartVoice(baseObject, JoinMatchingActivity.this);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
                // Closing on error leads to onDestroy, which sends a leave request because
                // isMatchClick is still false.
                finish();
            }
        });
    }
    /**
     * Takes the scene explicitly rather than reading type. The screen closes only when the server
     * accepts the leave; on error it just shows the message and stays open.
     */
    public void leaveMatch(String type) {//退出匹配
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scene", "" + type);

        RequestBody requestBody = RequestBody
                .create(
                        MediaType.parse(
                                "application/json; charset=utf-8"),
                        jsonObject.toJSONString());
        mPresenter.addDisposable(mApiServer.leaveMatch(requestBody), new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object baseObject) {
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Runs on every exit; a leave request is sent unless the screen moved on to the chat screen;
     * the scene is forced to "VIDEO" or "VOICE" whatever type held.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isMatchClick) {
            return;
        }
        if (type.equals("VIDEO")) {
            leaveMatch("VIDEO");
        } else {
            leaveMatch("VOICE");
        }
    }

    @Override
    public void onEventBusCome(Event event) {
        super.onEventBusCome(event);
        //type: VOICE_MATCH_CALL_TARGET  VIDEO_MATCH_CALL_TARGET
        if (joinMatchingBean != null && (event.getType().equals("VIDEO_MATCH_CALL_TARGET") || event.getType().equals("VOICE_MATCH_CALL_TARGET"))) {
            // Set before finish so that the onDestroy this triggers does not send a leave request.
            isMatchClick=true;
            Intent intent = new Intent(JoinMatchingActivity.this, Match1v1ChatActivity.class);
            // The event's type is passed on unchanged, and its content becomes the record id for
            // the chat screen.
            intent.putExtra("type", "" + event.getType());
            intent.putExtra("joinStyle", "Wait");
            intent.putExtra("mRecordId", event.getContect());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts the same scene body to joinMatch and stores the returned bean.
     */
    private void beginMatching() {//调用填入接口
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scene", "" + type);

        RequestBody requestBody = RequestBody
                .create(
                        MediaType.parse(
                                "application/json; charset=utf-8"),
                        jsonObject.toJSONString());
        mPresenter.addDisposable(mApiServer.joinMatch(requestBody), new BaseObserver<JoinMatchingBean>(this) {
            @Override
            public void onSuccess(JoinMatchingBean baseObject) {
                joinMatchingBean = baseObject;
                // Set before isSuccess is checked, so even an unsuccessful result stops onDestroy
                // from sending a leave request.
                isMatchClick=true;
                Intent intent = new Intent(JoinMatchingActivity.this, Match1v1ChatActivity.class);
                if (joinMatchingBean.isSuccess()) {
                    if (type.equals("VIDEO")) {
                        // Maps the scene to the event name the chat screen expects: "VIDEO" gives
                        // VIDEO_MATCH_CALL_TARGET, and anything else gives
                        // VOICE_MATCH_CALL_TARGET.
                        intent.putExtra("type", "VIDEO_MATCH_CALL_TARGET");
                    } else {
                        intent.putExtra("type", "VOICE_MATCH_CALL_TARGET");
                    }
                    // "AllIn" together with the bean tells the chat screen it joined directly,
                    // unlike the "Wait" path that the event handler uses.
                    intent.putExtra("joinStyle", "AllIn");
                    intent.putExtra("joinMatchingBean", joinMatchingBean);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast("" + msg);
            }
        });
    }

    @Override
    protected void addListener() {
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }
    @OnClick({R.id.mTVExitMatch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTVExitMatch:
                // Sends the leave scene derived from type; the screen closes only when that
                // request succeeds.
                if (type.equals("VIDEO")) {
                    leaveMatch("VIDEO");
                } else {
                    leaveMatch("VOICE");
                }
                break;
        }
    }

    @Override
    public void onErrorCode(int code, String errorMsg) {
        // 305001: insufficient balance
        if(code==305001){
            // Other codes are ignored here. For the balance code the keyboard is closed first,
            // then the no-balance dialog is shown.
            Utils.closeInput(this);
            DialogUtils.showNoBlance(this,"Dialog");
        }
    }
}
