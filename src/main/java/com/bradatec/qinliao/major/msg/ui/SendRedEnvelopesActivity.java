/*
 * Lets the user compose and send a red packet paid in gold coins, for a scene given by the
 * launching intent. initView reads sendScene and sceneId, then getblessing loads a suggested
 * blessing text and the user's coin balance. The send button checks the amount and count fields,
 * and then SendPacket posts them together with the blessing and scene. On success the response
 * goes back to the caller with RESULT_OK. A server error with one specific code closes the
 * keyboard and opens a dialog.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import java.math.BigInteger;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.BlessingBean;
import com.bradatec.qinliao.model.SendPacketBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SendRedEnvelopesActivity extends BaseActivity implements BaseView {

    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_blessing)
    TextView tv_blessing;
    @BindView(R.id.tv_money)
    TextView tv_money;

    private ApiServer mApiServer;
    /**
     * Defaults to 0 when the intent has no sceneId extra.
     */
    private int sceneId;
    private String sendScene;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_red_envelopes;
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setGoneTitle();
        // Keeps content clear of the system bars and sets the status bar color and dark icons.
        ImmersionBar.with(SendRedEnvelopesActivity.this).fitsSystemWindows(true).statusBarColor(R.color.red_bg).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        Intent intent = getIntent();
        sendScene = intent.getStringExtra("sendScene");
        sceneId = intent.getIntExtra("sceneId", 0);
        mApiServer = ApiRetrofit.getInstance().getApiService();
        // Called after mApiServer is assigned, since the request is built from it.
        getblessing();
    }


    private void getblessing() {
        mPresenter.addDisposable(mApiServer.Blessing(), new BaseObserver<BlessingBean>(this) {
            @Override
            public void onSuccess(BlessingBean BlessingBean) {
                // Fills the blessing that SendPacket will later send, and labels the coin balance.
                tv_blessing.setText(BlessingBean.getBlessing());
                tv_money.setText("我的金币: " + BlessingBean.getGoldCoin());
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

    @OnClick({R.id.iv_back_toolbarSend, R.id.btn_send, R.id.iv_huan, R.id.bt_recharge})
    public void onClick(View v) {
        int id = v.getId();
        // Recharge opens a dialog through Utils with two fixed string arguments.
        if (id == R.id.bt_recharge) {
            //充值金币
            Utils.OpenRechargeDialog(this, "HONGBAO", "NORMAL");

        } else if (id == R.id.btn_send) {
            String money = et_money.getText().toString().trim();
            String number = et_number.getText().toString().trim();
            // The checks run in order and stop at the first failure. For example, amount "30" is
            // rejected as below 50 before the count is checked. Amount "60" with count "4" fails
            // the count minimum of 5, and "60" with "5" passes to SendPacket.
            if (TextUtils.isEmpty(money)) {
                ToastUtil.toastShortMessage("请先输入金币数");
                return;
            } else if (new BigInteger(money).compareTo(BigInteger.valueOf(50)) < 0) {
                ToastUtil.toastShortMessage("红包不能少于50金币");
                return;
            } else if (TextUtils.isEmpty(number)) {
                ToastUtil.toastShortMessage("请先输入红包个数");
                return;
            } else if (new BigInteger(number).compareTo(BigInteger.valueOf(5)) < 0) {
                ToastUtil.toastShortMessage("红包个数不能少于5个");
                return;
            }
            SendPacket();
        } else if (id == R.id.iv_back_toolbarSend) {
            finish();
        } else if (id == R.id.iv_huan) {
            // Fetches another blessing, which replaces the text that will be sent.
            getblessing();
        }
    }


    public void SendPacket() {
        JSONObject jsonObject = new JSONObject();
        // Amount, blessing and count are read again from the views and sent as strings, while
        // sceneId is sent as a number; the blessing is whatever tv_blessing shows at this moment.
        jsonObject.put("amount", "" + et_money.getText().toString().trim());
        jsonObject.put("blessing", "" + tv_blessing.getText().toString().trim());
        jsonObject.put("packetNum", "" + et_number.getText().toString().trim());
        jsonObject.put("sceneId", sceneId);
        jsonObject.put("sendScene", "" + sendScene);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        mPresenter.addDisposable(mApiServer.sendPacket(body), new BaseObserver<SendPacketBean>(this) {
            @Override
            public void onSuccess(SendPacketBean SendPacketBean) {
                // The launching intent is reused as the result data, so the caller gets its own
                // extras back plus the response under "SendPacketBean".
                Intent intent = getIntent();
                intent.putExtra("SendPacketBean",SendPacketBean);
                ToastUtils.showToast("发送成功");
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Errors passed to this view are shown as a toast.
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // Only this code is handled. The keyboard is hidden, then DialogUtils.showNoBlance opens a
        // dialog; any other code does nothing here.
        if (code == 305001) {
            Utils.closeInput(this);
            DialogUtils.showNoBlance(this, "Dialog");
        }
    }
}
