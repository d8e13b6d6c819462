/*
 * Shows one red packet as a full-screen window and lets the user open it or see who received it.
 * initView reads the packet id, stretches the window and calls getState, whose response sets the
 * sender, the background and the message. Tapping open calls open, which posts a receive request.
 * A successful receive starts ReceiveDetailsActivity for a result; when that screen returns
 * RESULT_OK, this one also finishes with RESULT_OK. The "see" row instead opens the details screen
 * without waiting for a result and closes this one at once.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.ClickPacketBean;
import com.bradatec.qinliao.model.ReceivePacketBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RedEnvelopesActivity extends BaseActivity implements BaseView {

    @BindView(R.id.mCLbg)
    ConstraintLayout mCLbg;
    @BindView(R.id.mTVCon)
    TextView mTVCon;
    @BindView(R.id.mSDIcon)
    SimpleDraweeView mSDIcon;
    @BindView(R.id.mTVName)
    TextView mTVName;
    @BindView(R.id.iv_open)
    ImageView iv_open;

    private ApiServer mApiServer;
    /**
     * Packet id from the intent, used by both requests and passed on to ReceiveDetailsActivity.
     */
    private String redPacketId;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelopes;
    }

    @Override
    protected void initView() {
        setGoneTitle();
        redPacketId = getIntent().getStringExtra("redPacketId");
        mApiServer = ApiRetrofit.getInstance().getApiService();

        Window window = getWindow();
        // Centers the window and sets its width and height to MATCH_PARENT, so the packet view
        // covers the screen.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The attributes must be written back with setAttributes for the size change to take
        // effect.
        window.setAttributes(lp);
        // Called after mApiServer and redPacketId are set, since the request needs both.
        getState();
    }

    private void getState() {
        mPresenter.addDisposable(mApiServer.ClickPacket(redPacketId), new BaseObserver<ClickPacketBean>(this) {
            @Override
            public void onSuccess(ClickPacketBean clickPacketBean) {
                mSDIcon.setImageURI(clickPacketBean.getSenderAvatarUrl());
                mTVName.setText(clickPacketBean.getSenderNickname()+"发出的红包");

                // Both branches show the response's failure description; the background
                // drawable and the open button's visibility depend on whether it should show.
                if (clickPacketBean.isShowOpenButton()==true){
                    mCLbg.setBackground(getResources().getDrawable(R.drawable.redenvelopes));
                    mTVCon.setText(""+clickPacketBean.getFailureDesc());
                    iv_open.setVisibility(View.VISIBLE);
                }else {
                    mCLbg.setBackground(getResources().getDrawable(R.drawable.redenvelopesfalse));
                    mTVCon.setText(""+clickPacketBean.getFailureDesc());
                    iv_open.setVisibility(View.GONE);
                }


            }
            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


    @Override
    protected void addListener() {

    }

    @OnClick({R.id.mLLSee, R.id.iv_x, R.id.iv_open,})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_open) {
            open();
        } else if (id == R.id.iv_x) {
            finish();
        } else if (id == R.id.mLLSee) {
            Intent intent = new Intent(this, ReceiveDetailsActivity.class);
            intent.putExtra("redPacketId", "" + redPacketId);
            startActivity(intent);
            finish();
        }
    }

    private void open() {
        // The body is a JSON object with one string field; "" + turns a missing id into the text
        // "null".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("redPacketId", "" + redPacketId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        mPresenter.addDisposable(mApiServer.receivePacket(body), new BaseObserver<ReceivePacketBean>(this) {
            @Override
            public void onSuccess(ReceivePacketBean receivePacketBean) {

                // On success the details screen starts with request code 1, which onActivityResult
                // matches. On failure the open button is hidden so it cannot be tapped again, and
                // the reason is shown.
                if (receivePacketBean.isReceiveSuccess() == true) {
                    Intent intent = new Intent(RedEnvelopesActivity.this, ReceiveDetailsActivity.class);
                    intent.putExtra("redPacketId", "" + redPacketId);
                    startActivityForResult(intent,1);
                } else {
                    iv_open.setVisibility(View.GONE);
                    mTVCon.setText(receivePacketBean.getFailureDesc()+"");
                }
            }


            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 closes this screen. ReceiveDetailsActivity returns that
        // when left by back, but its close button leaves RESULT_CANCELED, which returns the user
        // here.
        if ((requestCode==1)&&(resultCode==RESULT_OK)){
            setResult(RESULT_OK,new Intent());
            finish();
        }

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
}
