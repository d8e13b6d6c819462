/*
 * Lets the user view, bind or unbind a bank card. initView loads the current binding through
 * BankInfo. An empty account name leaves the three fields editable and labels the toolbar action
 * "保存". Otherwise the fields are filled and locked and the action reads "解绑". The toolbar label is
 * the only state: a click runs UnBind when it reads "解绑" and AddBankCard for anything else.
 * Unbinding flips the label and unlocks the fields without clearing them, and a successful add
 * closes the screen.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.BankInfoBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindBankActivity extends BaseActivity implements BaseView {
    @BindView(R.id.tv_right_toolbar)
    TextView tv_right_toolbar;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtBankName)
    EditText mEtBankName;
    @BindView(R.id.mEtBankCard)
    EditText mEtBankCard;
    private ApiServer mApiServer;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }
    @Override
    protected void initView() {
        setTitleText("绑定银行卡");
        // Must be set before QueryDate, which uses it immediately.
        mApiServer = ApiRetrofit.getInstance().getApiService();
        tv_right_toolbar.setVisibility(View.VISIBLE);
        QueryDate();
    }

    private void QueryDate(){
        mPresenter.addDisposable(mApiServer.BankInfo(), new BaseObserver<BankInfoBean>(this) {
            @Override
            public void onSuccess(BankInfoBean data) {
                // Only an empty account name counts as unbound, and the label chosen here is what
                // onClick later compares.
                if (data.getAccountName().equals("")){
                    tv_right_toolbar.setText("保存");
                    mEtName.setEnabled(true);
                    mEtBankName.setEnabled(true);
                    mEtBankCard.setEnabled(true);
                }else {
                    tv_right_toolbar.setText("解绑");
                    mEtName.setEnabled(false);
                    // Prefixing "" shows a null field from the server as the text "null".
                    mEtName.setText("" + data.getAccountName());
                    mEtBankName.setEnabled(false);
                    mEtBankName.setText("" + data.getBankName());
                    mEtBankCard.setEnabled(false);
                    mEtBankCard.setText("" + data.getBankCardNo());
                }
            }
            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
    @OnClick(R.id.tv_right_toolbar)
    public void onClick(View v){
        if (v.getId()==R.id.tv_right_toolbar){
            // Until the first query returns, the label is whatever the layout set, and any label
            // other than "解绑" submits a new card.
            if (tv_right_toolbar.getText().toString().trim().equals("解绑"))
                UnBind();
            else AddBankCard();
        }
    }

    public void UnBind(){
        // The unbind request carries an empty JSON object, "{}".
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        mPresenter.addDisposable(mApiServer.UnBindBank(requestBody), new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast("解除绑定成功");
                // The fields keep their old values after unbinding, so tapping the action again
                // resubmits them unless they are edited.
                tv_right_toolbar.setText("保存");
                mEtName.setEnabled(true);
                mEtBankName.setEnabled(true);
                mEtBankCard.setEnabled(true);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    public void AddBankCard(){
        JSONObject jsonObject = new JSONObject();
        // Values are sent exactly as typed, without trimming, and any server rejection reaches the
        // user through onError's toast.
        jsonObject.put("cardNo", "" + mEtBankCard.getText().toString());
        jsonObject.put("realName", "" + mEtName.getText().toString());
        jsonObject.put("openingBank", "" + mEtBankName.getText().toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        mPresenter.addDisposable(mApiServer.AddBankCard(requestBody),new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object dara) {
                ToastUtils.showToast("添加成功");
                finish();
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
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank;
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
