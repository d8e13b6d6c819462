/*
 * Drives account deletion in two server steps. Tapping apply first asks the server whether the
 * account meets the deletion conditions, and only a successful reply opens a confirm dialog.
 * Confirming sends the deletion request, after which the user is logged out and the screen closes.
 * A failure at either step shows the server's message as a toast and leaves the user on this
 * screen.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;

public class AccountCancellationActivity extends BaseActivity implements BaseView {

    @BindView(R.id.mTv_title_toolbar)
    TextView mTv_title_toolbar;
    @BindView(R.id.mTVBtm)
    TextView mTVBtm;


    /**
     * Obtained when the activity is constructed from the shared Retrofit instance, so it is ready
     * before any click. Requests are still tracked through the presenter's addDisposable.
     */
    private ApiServer mApiServer = ApiRetrofit.getInstance().getApiService();
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        mTv_title_toolbar.setText("账号注销");
        // The notice embeds Constants.NickName as it is at the moment the screen is built.
        mTVBtm.setText("点击下方的“申请注销”按钮，即表示你已阅读并同意注销用户名为"+ Constants.NickName+"这个账号\n注：申请注销后，系统会在两天内处理完毕相关数据");
    }

    @Override
    public void showError(String msg) {


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int errorCode, String message) {

    }

    @OnClick({R.id.iv_back_toolbar,R.id.mBtnApply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            // Apply does not delete directly; it goes through the condition check in Next.
            case R.id.mBtnApply:
                Next();
                break;
        }
    }

    //检查是否符合注销条件
    private void Next(){
        // Any success reply counts as eligible, whatever its body; ineligibility shows only as an
        // error from the server.
        mPresenter.addDisposable(mApiServer.FindDestroyConditions(), new BaseObserver<Object>(AccountCancellationActivity.this) {
            @Override
            public void onSuccess(Object o) {
                DialogCancel();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void DialogCancel(){
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.cancel_dialog_layout))
                .create();
        dialog.show();
        // The buttons are looked up after show, from the dialog's content layout.
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the outcome of the deletion request decides
                // what happens next.
                Doit();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {dialog.dismiss();
            }
        });
    }
    private void Doit(){
        mPresenter.addDisposable(mApiServer.DestroyUser(), new BaseObserver<Object>(AccountCancellationActivity.this) {
            @Override
            public void onSuccess(Object o) {
                //注销成功
                ToastUtils.showToast("注销成功");
                // Logging out comes before finish, so the session is cleared before this screen
                // goes away.
                Utils.LoginOut(AccountCancellationActivity.this);
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void addListener() {

    }




}
