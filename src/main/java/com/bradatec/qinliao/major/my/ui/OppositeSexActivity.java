/*
 * Lets the user type one profile value and save it under the key likeOppositeSex. The int extra
 * flag picks where the text goes. With 0, also used when the extra is absent, it goes to the
 * server as a one-entry JSON object and the screen closes on success. Any other flag returns it to
 * the caller with result code 1005 and closes at once. Empty or whitespace-only input is refused
 * with a toast before either path.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.view.View;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OppositeSexActivity extends BaseActivity implements BaseView {
    @BindView(R.id.tv_right_toolbar)
    TextView mTv_right_toolbar;
    @BindView(R.id.mTv_title_toolbar)
    TextView mTv_title_toolbar;
    @BindView(R.id.et_username)
    TextInputEditText mEt_username;
    private ApiServer mApiServer;
    /**
     * 0 when the extra is missing, which selects the server save path.
     */
    private int flag;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opposite_sex;
    }

    @Override
    public void initView() {
        mTv_right_toolbar.setText("保存");
        mTv_title_toolbar.setText("心仪异性");
        mApiServer = ApiRetrofit.getInstance().getApiService();
        flag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    protected void addListener() {

    }

    //显示加载进度框
    @Override
    public void showLoading() {
    }

    // 隐藏加载进度框
    @Override
    public void hideLoading() {
    }

    // 加载错误
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onErrorCode(int errorCode, String errorMsg) {
    }


    @OnClick({R.id.tv_right_toolbar, R.id.iv_back_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.tv_right_toolbar:
                // The input is trimmed, so "   " counts as empty and nothing is saved or returned.
                if (mEt_username.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("不能为空");
                    return;
                }
                if (flag == 0) {
                    preservation("likeOppositeSex", mEt_username.getText().toString().trim());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("likeOppositeSex", mEt_username.getText().toString().trim());
                    setResult(1005, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a JSON body from one pair; for example key likeOppositeSex and value "tall" become
     * {"likeOppositeSex":"tall"}, sent as UTF-8 JSON.
     */
    private void preservation(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        String jsonStr = new Gson().toJson(map); //将对象转换为json字符串
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        mPresenter.addDisposable(mApiServer.UpdataUserPeraonal(body), new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast("保存成功");
                // Closes only after a successful save; on error the toast shows and the typed text
                // stays for a retry.
                finish();
            }

            @Override
            public void onError(String e) {
                ToastUtils.showToast(e);
            }
        });
    }

}
