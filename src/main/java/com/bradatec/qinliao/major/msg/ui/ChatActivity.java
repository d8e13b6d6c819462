/*
 * Hosts a chat screen by reading chat info, conversation ID, service flag, type and online flag
 * from the launching Intent and passing them to a ChatsFragment placed in the FrameLayout. It then
 * joins the IM group whose ID is the chat info's ID. On back press it asks the server to leave the
 * square when the group chat is the square, clears a stored square user list value, and quits the
 * IM group when the resolved ID is the square. The back handling relies on the API service and
 * chat info that initView sets.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.ToastUtils;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseActivity implements BaseView {

    @BindView(R.id.FrameLayout)
    FrameLayout FrameLayout;
    /**
     * Retrofit service obtained in initView and used here only for the square leave request on
     * back press.
     */
    private ApiServer mApiServer;
    /**
     * Read from the Intent extra "chatInfo"; its ID is the group joined and, when no conversation
     * ID is given, the ID checked before quitting.
     */
    private ChatInfo mChatInfo;
    V2TIMManager v2TIMManager = V2TIMManager.getInstance();
    /**
     * May be null when the Intent has no "ConversationID" extra, in which case the chat info ID is
     * used on back press.
     */
    private String mConversationID;
    private Unbinder bind;
    private boolean isService;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initView() {
        setGoneTitle();
        mApiServer = ApiRetrofit.getInstance().getApiService();

        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        mConversationID = getIntent().getStringExtra("ConversationID");
        // Defaults to true when the Intent has no "isService" extra, while online below defaults
        // to false.
        isService = getIntent().getBooleanExtra("isService", true);
        String id1 = getIntent().getStringExtra("type");
        boolean online = getIntent().getBooleanExtra("online", false);
        ChatsFragment chatFragment = ChatsFragment.newInstance(mChatInfo, mConversationID, online, id1, isService);
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, at the cost of the transaction not being restored with that state.
        getSupportFragmentManager().beginTransaction().replace(
                FrameLayout.getId(),
                chatFragment
        ).commitAllowingStateLoss();

        // Runs for every chat opened here, whether or not it is a group chat, and sends a fixed
        // greeting; success and failure are only logged.
        v2TIMManager.joinGroup(mChatInfo.getId(), "我来了", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.d("加入成功");

            }

            @Override
            public void onError(int i, String s) {
                Logger.d("" + i + s);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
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

    @Override
    public void onBackPressed() {
        // Default back handling runs before the leave calls, so the requests below are sent while
        // the activity is finishing; a failure only shows a toast.
        super.onBackPressed();
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {//群聊
            if (Constants.Chat_Square.equals(mChatInfo.getId())) {
                // Sent only for a group chat whose chat info ID equals the square constant, and
                // the subscription is registered with the presenter.
                mPresenter.addDisposable(mApiServer.leaveSquare(), new BaseObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {

                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
            }
        }


        // Resets the stored "squareUserListChecked" value to an empty string on every back press,
        // whether or not the chat is the square.
        SPUtil.putString(ChatActivity.this, "squareUserList", "squareUserListChecked", "");
        // Prefers the Intent's conversation ID; for example, a null conversation ID and a chat ID
        // equal to the square constant resolve to the square.
        String s = mConversationID != null ? mConversationID : mChatInfo.getId();

        // This checks the resolved ID s, so entering the square with only chatInfo set still runs
        // the IM quit alongside the server leave above.
        if (Constants.Chat_Square.equals(s)) {

            v2TIMManager.quitGroup(s, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Logger.d("退出成功");
                }

                @Override
                public void onError(int i, String s) {
                    Logger.d("" + i + s);

                }
            });
        }
    }
}
