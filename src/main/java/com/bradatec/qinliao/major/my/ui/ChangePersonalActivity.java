/*
 * Edit screen for one profile text, chosen by the Intent extras "flag", "desc" and "type". Flag 1
 * edits the nickname; any other value edits the signature. initView shows only the matching input
 * and pre-fills it. On save, type "Personal" posts the value to the server and closes on success.
 * Any other type sends nothing and returns the text to the caller through setResult.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePersonalActivity extends BaseActivity implements BaseView {

    private ApiServer mApiServer;
    @BindView(R.id.et_userdesc)
    TextInputEditText mEt_userdesc;

    @BindView(R.id.tv_right_toolbar)
    TextView mTv_right_toolbar;

    @BindView(R.id.et_username)
    TextInputEditText mEt_username;

    @BindView(R.id.mTv_title_toolbar)
    TextView mTv_title_toolbar;

    @BindView(R.id.mRelatName)
    RelativeLayout mRelatName;

    @BindView(R.id.mRelatDesc)
    RelativeLayout mRelatDesc;


    //标识 1是昵称 2是描述
    private int mFlag;

    //要回显的数据
    private String mDesc;

    /**
     * "Personal" saves to the server; any other value hands the text back to the caller. The save
     * path calls type.equals, so callers need to pass this extra.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_personal;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void initView() {

        //获取从上一个界面传递过来的命名
        Intent intent = getIntent();
        mFlag = intent.getIntExtra("flag", 0);
        mDesc = intent.getStringExtra("desc");
        type = intent.getStringExtra("type");
        if (mFlag == 1) {
            mTv_title_toolbar.setText("昵称");
            // The "未设置" placeholder becomes a hint so that the field starts empty instead of
            // holding that text. mDesc.equals requires the "desc" extra to be present.
            if (mDesc.equals("未设置")) {
                mEt_username.setHint(mDesc);
            } else {
                mEt_username.setText(mDesc);
            }
            // Only one input group is visible at a time, which matches the field that is read on
            // save.
            mRelatDesc.setVisibility(View.GONE);
            mRelatName.setVisibility(View.VISIBLE);
        } else {
            mTv_title_toolbar.setText("个性签名");
            if (mDesc.equals("未设置")) {
                mEt_userdesc.setHint(mDesc);
            } else {
                mEt_userdesc.setText(mDesc);
            }
            mRelatDesc.setVisibility(View.VISIBLE);
            mRelatName.setVisibility(View.GONE);
        }
        mTv_right_toolbar.setText("保存");
        mApiServer = ApiRetrofit.getInstance().getApiService();
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.tv_right_toolbar, R.id.mImgClear, R.id.iv_back_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.mImgClear:
                // Clears only the nickname field; the signature field has no clear action here.
                mEt_username.setText("");
                break;
            case R.id.tv_right_toolbar:
                // The flag chooses the server key: 1 sends "nickname" and anything else sends
                // "signature".
                if (type.equals("Personal")) {
                    if (mFlag == 1) {
                        preservation("nickname", mEt_username.getText().toString().trim());
                    } else {
                        preservation("signature", mEt_userdesc.getText().toString().trim());
                    }

                } else {
                    Intent intent1 = new Intent();
                    if (mFlag == 1) {
                        // flag_personal is 1 or 2, which tells the caller which value
                        // desc_personal holds.
                        intent1.putExtra("desc_personal", mEt_username.getText().toString().trim());
                        intent1.putExtra("flag_personal", 1);
                    } else {
                        intent1.putExtra("desc_personal", mEt_userdesc.getText().toString().trim());
                        intent1.putExtra("flag_personal", 2);
                    }
                    // The caller tells this result apart by the code 1001, not by RESULT_OK.
                    setResult(1001, intent1);
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a one-entry JSON object. For example, k="nickname" and v="Tom" give
     * {"nickname":"Tom"}. The screen closes only after the server accepts it, and an error leaves
     * it open for retry.
     */
    private void preservation(String k, String v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(k, v);
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        mPresenter.addDisposable(mApiServer.UpdataUserPeraonal(body), new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast("保存成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
