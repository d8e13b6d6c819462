package com.bradatec.qinliao.major;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.family.ui.FamilyFragment;
import com.bradatec.qinliao.major.home.presenter.MainPresenter;
import com.bradatec.qinliao.major.home.ui.HomeFragment;
import com.bradatec.qinliao.major.home.view.MainView;
import com.bradatec.qinliao.major.msg.ui.MsgFragment;
import com.bradatec.qinliao.major.my.ui.MyFragment;
import com.bradatec.qinliao.major.my.ui.YouthModelActivity;
import com.bradatec.qinliao.major.publicwidget.video1v1.Video1v1ChatActivity;
import com.bradatec.qinliao.major.publicwidget.voice1v1.Voice1v1ChatActivity;
import com.bradatec.qinliao.major.square.ui.SquareFragment;
import com.bradatec.qinliao.model.AllotGiflFriendBean;
import com.bradatec.qinliao.model.IsCallingBean;
import com.bradatec.qinliao.model.MsgIndexBean;
import com.bradatec.qinliao.model.QiNiuTokenBean;
import com.bradatec.qinliao.model.SignMainBean;
import com.bradatec.qinliao.model.UnloadNumBean;
import com.bradatec.qinliao.model.UpdateTipsBean;
import com.bradatec.qinliao.model.UserSigBean;
import com.bradatec.qinliao.model.YouthUniqueBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.utils.AppRadioButton;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.DeviceIdUtil;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * 主页：缘分、广场、家族、消息、我的 五个标签
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    @BindView(R.id.mRBMsg)
    AppRadioButton mRBMsg;
    @BindView(R.id.sl)
    ShadowLayout sl;
    @BindView(R.id.mRBFamily)
    RadioButton mRBFamily;

    private final Fragment[] mFragments = new Fragment[5];
    private int mUnread;
    private final BroadcastReceiver mUnreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.UnloadNum();
        }
    };

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // 青少年模式开启（存有密码）时进入锁定页，输对密码后重新打开主页
        if (!SPUtil.getString(this, "YouthPwd", "YouthPwd", "").isEmpty()) {
            startActivity(new Intent(this, YouthModelActivity.class).putExtra("youth", 1));
            finish();
            return;
        }
        setGoneTitle();
        showTab(0);
        LocalBroadcastManager.getInstance(this).registerReceiver(mUnreadReceiver, new IntentFilter(Constants.HOME_UNREAD_MSG));
        Constants.DEVICEID = DeviceIdUtil.getDeviceId(this);
        mPresenter.updateImei();
        // 没有推送 SDK，以设备号作为本机的推送标识上报
        HashMap<String, String> pushTokens = new HashMap<>();
        pushTokens.put("clientType", "ANDROID");
        pushTokens.put("pushToken", Constants.DEVICEID);
        mPresenter.getSavePushToken(pushTokens);
        mPresenter.UpdateTips(Utils.getVersionCode(this) + "");
        mPresenter.UnloadNum();
        mPresenter.getmsgIndex();
        mPresenter.isSign("SIGN_IN");
        mPresenter.getQiNiuToken("img.png");
        mPresenter.getQiNiuVideoToken("video.mp4");
        mPresenter.getQiNiuChatToken("chat.png");
        mPresenter.getIsCalling();
        mPresenter.getPattern("YOUTH_PATTERN");
        mPresenter.getAllotGirlList();
        imLogin();
    }

    /**
     * 用服务端签发的 userSig 登录 IM
     */
    private void imLogin() {
        String userId = Constants.UserId + "";
        mPresenter.addDisposable(ApiRetrofit.getInstance().getApiService().getUserSig(userId), new BaseObserver<UserSigBean>(this) {
            @Override
            public void onSuccess(UserSigBean bean) {
                TUIKit.login(userId, bean.getUserSig(), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        mPresenter.UnloadNum();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtils.showToast(errMsg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void addListener() {
        ((RadioGroup) findViewById(R.id.mRadioGroup)).setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.mRBHome) {
                showTab(0);
            } else if (checkedId == R.id.mRBSquare) {
                UmUtils.getInstance().UmSquareClick();
                showTab(1);
            } else if (checkedId == R.id.mRBFamily) {
                UmUtils.getInstance().UmFamilyClick();
                showTab(2);
            } else if (checkedId == R.id.mRBMsg) {
                showTab(3);
            } else if (checkedId == R.id.mRBMy) {
                UmUtils.getInstance().UmMineClick();
                showTab(4);
            }
        });
    }

    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        for (Fragment f : mFragments) {
            if (f != null) {
                ft.hide(f);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new SquareFragment()
                    : index == 2 ? new FamilyFragment() : index == 3 ? new MsgFragment() : new MyFragment();
            ft.add(R.id.mFrameLayout, mFragments[index], "tab" + index);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if ("JUMPFAMILY".equals(event.getType())) {
            mRBFamily.setChecked(true);
        } else if ("CallActionTaskHomePage".equals(event.getType())) {
            ((RadioButton) findViewById(R.id.mRBHome)).setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUnreadReceiver);
        super.onDestroy();
    }

    @Override
    public void UnloadNum(UnloadNumBean unloadNumBean) {
        mUnread = unloadNumBean.getUnloadNum() + Constants.ApplyCount + Constants.ServiceUnreadCount;
        mRBMsg.setText(mUnread > 0 ? getString(R.string.main_tab_msg) + "(" + mUnread + ")" : getString(R.string.main_tab_msg));
    }

    @Override
    public void setMsgIndex(MsgIndexBean msgIndexBean) {
        Constants.ApplyCount = msgIndexBean.getClanVerificationNum();
    }

    @Override
    public void isSign(SignMainBean bean) {
        // 今天未签到时提示去任务中心签到
        if (!bean.isIsSign()) {
            new AlertDialog.Builder(this).setMessage(R.string.main_sign_tip)
                    .setPositiveButton(R.string.main_sign, (d, w) -> Utils.startWebView(this, Constants.TaskUrl, "TASK"))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    @Override
    public void getPattern(YouthUniqueBean youthUniqueBean) {
        // 首次登录提示青少年模式
        if (youthUniqueBean.isIsFirstLogin()) {
            // 与设置页相同，youth=2 为设置密码开启
            startActivity(new Intent(this, YouthModelActivity.class).putExtra("youth", 2));
        }
    }

    @Override
    public void setQiNiuToken(QiNiuTokenBean bean) {
        Constants.QiNiuImgToken = bean.getToken();
        Constants.QiNiuImgTime = bean.getCurrentTime();
        Constants.QiNiuImgClickName = bean.getClientName();
    }

    @Override
    public void setQiNiuChatToken(QiNiuTokenBean bean) {
        Constants.QiNiuChatToken = bean.getToken();
        Constants.QiNiuChatTime = bean.getCurrentTime();
        Constants.QiNiuChatClickName = bean.getClientName();
    }

    @Override
    public void setQiNiuVideoToken(QiNiuTokenBean bean) {
        Constants.QiNiuVideoToken = bean.getToken();
        Constants.QiNiuVideoTime = bean.getCurrentTime();
        Constants.QiNiuVideoClickName = bean.getClientName();
    }

    @Override
    public void getSavePushToken() {
    }

    @Override
    public void updateTips(UpdateTipsBean data) {
        if (data.isIsUpdate()) {
            ToastUtils.showToast(data.getContent());
        }
    }

    @Override
    public void AllotGiflFriend(AllotGiflFriendBean bean) {
        // 分配的女友，确认后一键搭讪
        List<Integer> userIds = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (AllotGiflFriendBean.ListBean user : bean.getList()) {
            userIds.add(user.getUserId());
            names.append(user.getNickName()).append(' ');
        }
        if (!userIds.isEmpty()) {
            new AlertDialog.Builder(this).setTitle(R.string.main_allot_title).setMessage(names)
                    .setPositiveButton(R.string.main_accost, (d, w) -> mPresenter.OneKeyAccost(userIds))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    @Override
    public void updateImei() {
    }

    @Override
    public void getIsCalling(IsCallingBean isCallingBean) {
        // 有未结束的通话时回到自己一方的通话界面
        if (Boolean.TRUE.equals(isCallingBean.getCall())) {
            if ("VOICE".equals(isCallingBean.getCallScene())) {
                Utils.StartVoice(isCallingBean.getCallResponse(), this);
            } else {
                Utils.StartVideo(isCallingBean.getCallResponse(), this);
            }
        } else if (Boolean.TRUE.equals(isCallingBean.getHave())) {
            Intent intent = new Intent(this, "VOICE".equals(isCallingBean.getCallScene()) ? Voice1v1ChatActivity.class : Video1v1ChatActivity.class);
            intent.putExtra("isCall", false);
            intent.putExtra("recordId", isCallingBean.getRecordId() + "");
            intent.putExtra("UserId", Constants.UserId);
            startActivity(intent);
        }
    }

    @Override
    public void OneKeyAccost() {
        ToastUtils.showToast(getString(R.string.main_accost_done));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        // 余额不足由 onErrorCode 弹出充值提示
        if (!"余额不足".equals(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onErrorCode(int code, String msg) {
        if (code == 305000) {
            DialogUtils.showNoBlance(this, "recharge");
        }
    }
}
