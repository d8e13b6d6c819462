package com.bradatec.qinliao.major.msg.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.CharsetUtil;
import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.CustomHelloMessage;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.custom.MediumBoldTextView;
import com.bradatec.qinliao.major.family.ui.FamilyDetailActivity;
import com.bradatec.qinliao.major.family.ui.FamilyManagerActivity;
import com.bradatec.qinliao.major.msg.presenter.ChatPresenter;
import com.bradatec.qinliao.major.msg.view.ChatView;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.major.publicwidget.gift.BigGiftRootLayoutPush;
import com.bradatec.qinliao.major.publicwidget.gift.GiftRootLayout;
import com.bradatec.qinliao.major.publicwidget.gift.SvgaUtils;
import com.bradatec.qinliao.model.CallUserInfo;
import com.bradatec.qinliao.model.ChannelGiftItemBean;
import com.bradatec.qinliao.model.ChatConfigurationBean;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.model.GiftBean;
import com.bradatec.qinliao.model.GiftBigPushBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftRecordBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.MyLevelBean;
import com.bradatec.qinliao.model.PrivilegeBean;
import com.bradatec.qinliao.model.QuickMsgList;
import com.bradatec.qinliao.model.RecordCostBean;
import com.bradatec.qinliao.model.RtmMessageBean;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.model.SendPacketBean;
import com.bradatec.qinliao.model.SquareUserBean;
import com.bradatec.qinliao.model.UserCallZbBean;
import com.bradatec.qinliao.model.UserFriendApplyRecordBean;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.gift.DialogGift;
import com.bradatec.qinliao.utils.view.dial.DialActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天模块
 */
public class ChatsFragment extends BaseFragment<ChatPresenter> implements ChatView {

    @BindView(R.id.mChat_layout)
    ChatLayout mChat_layout;

    @BindView(R.id.iv_turntable)
    ImageView iv_turntable;
    /**
     * Read from the "chatInfo" argument in initView; getType() == 2 selects the group layout and
     * any other value the one-to-one layout throughout this class.
     */
    private ChatInfo mChatInfo;
    /**
     * IM group ID that is joined, filtered on and sent to. It comes from the "mConversationID"
     * argument, or from mChatInfo.getId() when that argument is empty.
     */
    private String mConversationID;
    /**
     * Kind of send in flight: "TEXT", "IMAGE", "VIDEO" or "AUDIO". It is set just before
     * setSendMsg or an upload, and getChatMsgStatus reads it to decide which IM message to build,
     * so two overlapping sends share this one value.
     */
    private String mChatTypeEnum;
    /**
     * Both identities come from ChatConfigurationBean and are passed unchanged to every setSendMsg
     * call; they stay null in group chats, where no configuration is requested.
     */
    private String mReceiveUserIdentity;
    private String mSendUserIdentity;
    private EditText mInputText;
    private InputLayout mInputLayout;
    /**
     * Last recorded voice clip; getChatMsgStatus rebuilds the audio message from this path and
     * duration after the presenter accepts it.
     */
    private String mAudioRecordPath;
    private int mAudioDuration;
    private boolean mIsFriend = false; //是否已是好友
    /**
     * Copied from the configuration; while true, the text send, gift, photo and audio actions only
     * show a toast.
     */
    private boolean mReceiveUserIsDestroy; //对方是否已注销
    /**
     * Kept so getChatMsgStatus can restore the cost hint after clearing the input.
     */
    private ChatConfigurationBean mChatConfigurationBean;
    private String mStartPageType;
    public DialogGift dialogGift;
    private PrivilegeBean mPrivilegeBean;
    private UploadManager mUploadManager;
    /**
     * Picked image; reused by getChatMsgStatus to build the image message after upload and
     * presenter approval.
     */
    private Uri mImgUrl;
    /**
     * Video thumbnail and file, with the size and duration fields below, are captured by
     * initSendVideo and read back in getChatMsgStatus.
     */
    private String mVideoImgPath, mVideoPath;
    private long mVideoDuration;
    private int mVideoImgWidth, mVideoImgHeight;
    /**
     * mContent is the text or uploaded URL of the latest send. date holds the Gson JSON of the
     * privilege bean from onPrivilege and is attached to each message built here; it is null until
     * that callback arrives.
     */
    private String mContent,date;
    private boolean isService;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    /**
     * When false, initInput hides the input bar and initTitle hides the group button on the right.
     */
    private boolean mOnline;//是否在线
    private DialListBean mDialInfo;//转盘信息
    /**
     * getChatMsgStatus clears the input only for "CLEAR"; quick messages set "NOCLEAR" so typed
     * text survives them.
     */
    private String SendType = "CLEAR";//输入框状态 NOCLEAR，继续保留  CLEAR，清空
    /**
     * Set by the group checkbox in initInput; while 1, the send button posts a paid pinned
     * message, and gifts, red packets and voice are refused.
     */
    int PRIORITY = 0;//1 为置顶消息

    private ImageView mIvGif, mRedPacket, mIvPhotoAlbum, mIvRecordVideo;
    private LinearLayout mLlCall;
    /**
     * Request codes for startActivityForResult; 1012, used inline for the photo picker, shares the
     * same onActivityResult switch.
     */
    private static final int REDENVELOPES_STATES = 10;//红包当前状态
    private static final int GIFT = 11;//送礼
    private static final int REDENVELOPES = 12;//送红包
    /**
     * Adapter position of the red-packet message last opened, refreshed when RedEnvelopesActivity
     * returns.
     */
    private int redPos;

    public SvgaUtils mSvgaUtils;
    @BindView(R.id.mSvg)
    SVGAImageView mSvg;

    @BindView(R.id.mGiftRoot)
    GiftRootLayout mGiftRoot;
    @BindView(R.id.mGiftRootPushBig)
    BigGiftRootLayoutPush mGiftRootPushBig;
    private RecyclerView rv_quick;
    private RVQuickMsgListAdapter rvQuickMsgListAdapter;
    protected CheckBox cb_chat_message_input;
    protected LinearLayout ll_message_input;
    /**
     * Call price list from RecordCost; DialogCallShow reads index 0 as the voice price and index 1
     * as the video price.
     */
    private List<RecordCostBean.ItemsBean> items;
    private HideControl hideControl;
    /**
     * "VIDEO" or "VOICE", set when the user picks a call type and read when SendCallLaunch
     * answers.
     */
    private String CallType;
    /**
     * Kept in a field so onDestroyView can remove exactly the listener that addlisterTim
     * registered.
     */
    protected V2TIMSimpleMsgListener v2TIMSimpleMsgListener;
    protected V2TIMManager mV2TIMInstance = V2TIMManager.getInstance();

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    /**
     * Keys written here are the ones initView reads back; "online" defaults to true and
     * "isService" to false there when absent.
     */
    public static ChatsFragment newInstance(ChatInfo chatInfo, String mConversationID, boolean online, String type, boolean isService) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        bundle.putString("mConversationID", mConversationID);
        bundle.putBoolean("online", online);//是否在线
        bundle.putString("type", type);//跳转类型
        bundle.putBoolean("isService", isService);//是否是客服
        ChatsFragment chatFragment = new ChatsFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_chats;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets up the screen from the arguments. Presenter calls fire early so their callbacks (costs,
     * privileges, quick messages, configuration) can fill fields before the user acts.
     */
    @Override
    protected void initView() {
        hideControl = new HideControl();
        mSvgaUtils = new SvgaUtils(getContext(), mSvg);
        mSvgaUtils.initAnimator();

        // Loads call prices ahead of time so DialogCallShow can show them.
        mPresenter.RecordCost();
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        // An empty or missing conversation ID falls back to the chat ID, so a one-to-one chat uses
        // the partner's ID here.
        if (TextUtils.isEmpty(getArguments().getString("mConversationID"))) {
            this.mConversationID = mChatInfo.getId();
        } else {
            this.mConversationID = getArguments().getString("mConversationID");
        }
        this.mOnline = getArguments().getBoolean("online", true);
        this.isService = getArguments().getBoolean("isService", false);
        mStartPageType = getArguments().getString("type");
        mPresenter.onPrivilege();
        // The receiver registered below must be unregistered in onDestroyView, which checks both
        // fields for null first.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity()); //获取实例
        // The message listener is added before addMessageTimIntit joins the group.
        addlisterTim();
        addMessageTimIntit();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.FRIEND_AGREE);

        mLocalReceiver = new LocalReceiver();
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);
        // Without chat info no layout, title or group listener is set up, and only the IM listener
        // and join above take effect.
        if (mChatInfo != null) {
            mChat_layout.initDefault();
            mChat_layout.setChatInfo(mChatInfo);
            initTitle();
            mUploadManager = new UploadManager();
            // Group chat: layouts are built at once with a null configuration, and the turntable
            // is hidden; only the square additionally reports joining through the presenter.
            if (mChatInfo.getType() == 2) {
                initMessage(null);
                initInput(null);
                iv_turntable.setVisibility(View.GONE);
                //群聊
                if (Constants.Chat_Square.equals(mConversationID)) {
                    //社区聊天
                    mPresenter.getJoinSquare();
                }
            } else {
                //单聊
                iv_turntable.setVisibility(View.VISIBLE);
                // One-to-one chat: the turntable state arrives in setDialList, and the message and
                // input layouts are rebuilt in ChatConfiguration once setChatConfiguration
                // answers.
                mPresenter.getDialList();
                mChat_layout.getInputLayout().setVisibility(View.VISIBLE);
                mChat_layout.getMessageLayout().setVisibility(View.VISIBLE);
                mPresenter.setChatConfiguration(mChatInfo.getId());
                mPresenter.queryISFriend(mChatInfo.getId());
            }
            // Reacts only when the current user is among the members kicked from this
            // conversation's group, then forces the screen closed through a non-cancelable dialog.
            V2TIMGroupListener v2TIMGroupListener = new V2TIMGroupListener() {
                @Override
                public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                    super.onMemberKicked(groupID, opUser, memberList);
                    // Kick events for other groups are ignored.
                    if (!mConversationID.equals(groupID)) {
                        return;
                    }
                    for (V2TIMGroupMemberInfo memberInfo : memberList) {
                        // Member IDs are parsed as int to compare with Constants.UserId.
                        if (Constants.UserId == Integer.parseInt(memberInfo.getUserID())) {
                            // Posts to the main looper so the dialog is built on the UI thread.
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    // The fragment may already be detached when the post runs;
                                    // then nothing is shown.
                                    if (getActivity() != null) {
                                        Utils.closeInput(getActivity());
                                        DialogPlus dialogPlus = DialogPlus.newDialog(getActivity())
                                                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                                                .setGravity(Gravity.CENTER)
                                                .setCancelable(false)
                                                .setContentHolder(new ViewHolder(R.layout.dialog_shop_new_service))
                                                .create();
                                        dialogPlus.show();
                                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) dialogPlus.findViewById(R.id.tv_title);
                                        mediumBoldTextView.setText("");
                                        dialogPlus.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogPlus.dismiss();
                                                // Closes the family detail screen as well as the
                                                // hosting activity, so the user does not return to
                                                // the group they left.
                                                finishActivity(FamilyDetailActivity.class.getName());
                                                getActivity().finish();
                                            }
                                        });

                                    }
                                }
                            });


                        }
                    }
                }
            };

            // Installs the kick listener on the SDK instance.
            V2TIMManager.getInstance().setGroupListener(v2TIMGroupListener);


        }
    }

    /**
     * Styles the title bar and sets the back and right-button actions; the right button shows only
     * for online group chats and never for customer service.
     */
    private void initTitle() {
        if (mChat_layout != null) {
            TitleBarLayout mTitleBar = mChat_layout.getTitleBar();
            mTitleBar.setLeftIcon(R.drawable.finish);
            TextView mTitleText = mTitleBar.getMiddleTitle();
            mTitleText.setTextSize(16);
            mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTitleBar.setTitle(mChatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
            mTitleBar.getRightIcon().setVisibility(View.VISIBLE);
            mTitleBar.getLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving the square is reported to the presenter before the activity closes.
                    if (mChatInfo.getType() == 2 && Constants.Chat_Square.equals(mConversationID)) {
                        mPresenter.getleaveSquare();
                    }
                    getActivity().finish();
                }
            });
            if (mChatInfo.getType() == 2 && mOnline) {//当前为公会或社区
                mTitleBar.getRightIcon().setVisibility(View.VISIBLE);
                mTitleBar.getRightGroup().setVisibility(View.VISIBLE);
                mTitleBar.getRightIcon().setImageResource(R.drawable.chat_group);
            } else {//单聊或当前为客服
                mTitleBar.getRightIcon().setVisibility(View.GONE);
                mTitleBar.getRightGroup().setVisibility(View.GONE);
            }
            // Customer service hides the right group even in an online group chat.
            if (isService) {
                mTitleBar.getRightGroup().setVisibility(View.GONE);
            }
            //从直播间进入时隐藏返回
            if (!TextUtils.isEmpty(mStartPageType) && mStartPageType.equals("live")) {
                mTitleBar.getLeftGroup().setVisibility(View.GONE);
            }

            // The square opens its member list with gifting turned off; any other group opens the
            // clan manager with its group and clan IDs.
            mTitleBar.getRightGroup().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转判断：社区或公会
                    if (Constants.Chat_Square.equals(mConversationID)) {
                        //社区
                        Intent intent = new Intent(getContext(), SquareUserActivity.class);
                        intent.putExtra("group_id", Constants.Chat_Square);
                        intent.putExtra("isGift", false);
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), FamilyManagerActivity.class);
                        intent.putExtra("group_id", mConversationID);
                        intent.putExtra("clanId", mChatInfo.getClanId());
                        getContext().startActivity(intent);
                    }
                }
            });
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Sets bubble drawables, fonts, avatar size and click handlers on the message list. It runs
     * once for groups and again on each configuration callback in one-to-one chats.
     */
    private void initMessage(ChatConfigurationBean chatConfigurationBean) {
        if (mChat_layout == null) {
            return;
        }
        MessageLayout messageLayout = mChat_layout.getMessageLayout();

        messageLayout.setAvatarRadius(44);

        messageLayout.setAvatarSize(new int[]{44, 44});
        messageLayout.setRightBubble(getResources().getDrawable(R.mipmap.chat_opposite_bg));
        messageLayout.setRightBubbleText(getResources().getDrawable(R.mipmap.chat_right_bg));
        messageLayout.setRightChatContentFontColor(getResources().getColor(R.color.white));

        messageLayout.setLeftBubble(getResources().getDrawable(R.mipmap.chat_opposite_bg_other));
        messageLayout.setLeftBubbleText(getResources().getDrawable(R.mipmap.chat_left_bg));
        messageLayout.setLeftChatContentFontColor(getResources().getColor(R.color.color_black11));


        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }


            // Short tap on a custom message: its payload is parsed with Gson as
            // CustomHelloMessage, and only messageType "RED" opens the red-packet screen.
            @Override
            public void onMessageShortClick(View view, int position, MessageInfo messageInfo) {

                //触发红包
                V2TIMCustomElem elem = messageInfo.getTimMessage().getCustomElem();
                if (elem == null) {
                    return;
                }
                CustomHelloMessage data = null;
                try {
                    // Payloads that fail to parse are logged and leave data null, so the tap does
                    // nothing.
                    data = new Gson().fromJson(new String(elem.getData()), CustomHelloMessage.class);
                } catch (Exception e) {
                    Log.e("NewMessageCustomHolder", "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
                }
                if (data != null && "RED".equals(data.getMessageType())) {
                    Intent intent = new Intent(ChatsFragment.this.getContext(), RedEnvelopesActivity.class);
                    intent.putExtra("redPacketId", "" + data.getRedPacketId());
                    ChatsFragment.this.startActivityForResult(intent, REDENVELOPES_STATES);
                    // The position is stored so onActivityResult can refresh this row after the
                    // red-packet screen returns.
                    redPos = position;
                }

            }
        });
        messageLayout.setOnItemIconClickListener(new MessageLayout.OnItemIconClickListener() {
            @Override
            public void onLeftIconClick(View view, int position, MessageInfo messageInfo) {
                Intent intent = new Intent(getActivity(), PersonalinformationActivity.class);
                // The sender's user ID is parsed as Integer for the profile screen.
                intent.putExtra("mUserid", Integer.valueOf(messageInfo.getFromUser()));
                getActivity().startActivity(intent);
            }

            @Override
            public void onRightIconClick(View view, int position, MessageInfo messageInfo) {
                Intent intent = new Intent(getActivity(), PersonalinformationActivity.class);
                intent.putExtra("mUserid", Constants.UserId);
                getActivity().startActivity(intent);
            }
        });

        // Sender names show only in group chats.
        if (mChatInfo.getType() == 2) {
            messageLayout.setLeftNameVisibility(View.VISIBLE);
            messageLayout.setRightNameVisibility(View.VISIBLE);
        } else {
            messageLayout.setLeftNameVisibility(View.GONE);
            messageLayout.setRightNameVisibility(View.GONE);
        }
        messageLayout.setTipsMessage(mChatInfo.getChatName() + "为您服务");
        messageLayout.setTipsDropMessage("客服已结束本次会话");
    }

    /**
     * Builds the input bar. With a null configuration (group chats), text goes straight through
     * the input layout or as a pinned message. With a configuration (one-to-one), a second
     * listener replaces the first and routes text through the presenter. Each call finds the views
     * again and replaces their listeners.
     */
    private void initInput(ChatConfigurationBean chatConfigurationBean) {
        if (mChat_layout != null) {
            mInputLayout = mChat_layout.getInputLayout();
            // Offline chats get no input bar.
            if (!mOnline) {
                mInputLayout.setVisibility(View.GONE);
            } else {
                mInputLayout.setVisibility(View.VISIBLE);
            }
            mIvGif = mInputLayout.findViewById(R.id.iv_gif);
            mRedPacket = mInputLayout.findViewById(R.id.iv_red_packet);
            mLlCall = mInputLayout.findViewById(R.id.ll_call);
            mIvPhotoAlbum = mInputLayout.findViewById(R.id.iv_photo_album);
            mIvRecordVideo = mInputLayout.findViewById(R.id.iv_record_video);

            // 群聊不需要视频和拍照和相册
            if (mChatInfo.getType() == 2) {
                mIvRecordVideo.setVisibility(View.GONE);
                mIvPhotoAlbum.setVisibility(View.GONE);
                mRedPacket.setVisibility(View.VISIBLE);
            } else {
                mIvRecordVideo.setVisibility(View.VISIBLE);
                mIvPhotoAlbum.setVisibility(View.VISIBLE);
                mRedPacket.setVisibility(View.GONE);
            }

            // The configuration decides whether gifts are offered; "live" entries also lose voice
            // input.
            if (chatConfigurationBean != null) {
                if (chatConfigurationBean.isCanSendGift()) {
                    mIvGif.setVisibility(View.VISIBLE);
                } else {
                    mIvGif.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(mStartPageType) && mStartPageType.equals("live")) {
                    mInputLayout.disableAudioInput(true); //禁用语音功能
                    mInputLayout.disableMoreInput(true);
                } else {
                    mInputLayout.disableAudioInput(false); //开启语音功能
                }
            } else {
                mIvGif.setVisibility(View.VISIBLE);
                mInputLayout.disableAudioInput(false);
                mLlCall.setVisibility(View.VISIBLE);
            }
            // Customer service never offers gifts or red packets, whatever the branches above
            // chose.
            if (isService) {
                mIvGif.setVisibility(View.GONE);
                mRedPacket.setVisibility(View.GONE);
            }
            // The more, file and emoji panels are turned off in every case, after the branches
            // above.
            mInputLayout.disableMoreInput(true); //禁用更多功能
            mInputLayout.disableSendFileAction(true);//禁用发送文件功能
            mInputLayout.disableEmojiInput(true); //禁用表情功能
            mInputLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mInputText = mInputLayout.getInputText();
            // Quick replies come from the presenter's QuickMsg callback; groups hide the strip.
            rv_quick = mInputLayout.getRVQuick();
            //群聊不显示快捷消息
            if (mChatInfo.getType() == 2) {
                rv_quick.setVisibility(View.GONE);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_quick.setLayoutManager(linearLayoutManager);
            rvQuickMsgListAdapter = new RVQuickMsgListAdapter(R.layout.quick_msg_list_item);
            rv_quick.setAdapter(rvQuickMsgListAdapter);
            rvQuickMsgListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Quick replies go through the presenter as TEXT; NOCLEAR keeps whatever the
                    // user was typing.
                    mChatTypeEnum = "TEXT";
                    SendType = "NOCLEAR";
                    mContent = rvQuickMsgListAdapter.getData().get(position).getContent() + "";
                    mPresenter.setSendMsg(mChatTypeEnum, "" + rvQuickMsgListAdapter.getData().get(position).getContent(),
                            mChatInfo.getId(), mReceiveUserIdentity, mSendUserIdentity);
                }
            });
            mPresenter.QuickMsg();
            ll_message_input = mInputLayout.getInputLinearLayout();
            cb_chat_message_input = mInputLayout.getInputCheckBox();
            ll_message_input.setBackground(getResources().getDrawable(R.drawable.community_edittext_shap));
            mInputText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmUtils.getInstance().UmMessageChatClick();
                }
            });
            mInputText.setBackground(getResources().getDrawable(R.color.transparent));
            // Only with a configuration: the "man" gender sees the per-message cost in the hint,
            // other users an empty hint.
            if (chatConfigurationBean != null) {
                if (Constants.USERGENDER.equals("man")) {
                    //用户
                    mInputText.setHint("本次消息花费" + chatConfigurationBean.getMsgCharge() + "币");
                } else {
                    //主播
                    mInputText.setHint("");
                }
            }
            mInputText.setTextSize(15);
            // Input height is fixed to 38dp converted to pixels.
            ViewGroup.LayoutParams param = mInputText.getLayoutParams();  //取输入框当前的布局参数
            param.height = Utils.dip2px(getActivity(), 38);
            mInputText.setLayoutParams(param);
            Button sendButton = mInputLayout.findViewById(R.id.send_btn);
            sendButton.setVisibility(View.VISIBLE);
            // Default send path, used when no configuration arrives (group chats). The action
            // proceeds only when Utils.isFastClick() returns true.
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()) {
                        mChat_layout.getInputLayout().setDate(date);
                        // A pinned message needs non-empty text; the square passes clan ID "0" and
                        // a clan passes its own clan ID.
                        if (PRIORITY == 1) {
                            if (TextUtils.isEmpty(mInputText.getText().toString().trim())) {
                                ToastUtil.toastShortMessage("请先输入聊天内容");
                                return;
                            }
                            //置顶消息
                            if (Constants.Chat_Square.equals(mConversationID)) {
                                //社区
                                mPresenter.sendTopMsg(mInputText.getText().toString().trim(), "0");
                            } else {
                                //公会
                                mPresenter.sendTopMsg(mInputText.getText().toString().trim(), mChatInfo.getClanId());
                            }
                            mInputText.setText("");
                        } else {
                            // Plain group text is sent directly with the privilege JSON and is not
                            // checked by the presenter.
                            mChat_layout.getInputLayout().sendMsg(mInputText.getText().toString().trim(), date);
                            mInputText.setText("");
                        }
                    }
                }
            });

            // The pin checkbox exists only in group chats; checking it sets PRIORITY to 1 and
            // shows the pin price in the hint.
            if (mChatInfo.getType() == 2) {
                cb_chat_message_input.setVisibility(View.VISIBLE);
                cb_chat_message_input.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            PRIORITY = 1;
                            mInputText.setHint("置顶消息20币/条");
                        } else {
                            // Unchecking restores the cost hint, but only when a configuration
                            // exists; groups built with null keep the pin hint text.
                            PRIORITY = 0;
                            if (chatConfigurationBean != null) {
                                if (Constants.USERGENDER.equals("man")) {
                                    //用户
                                    mInputText.setHint("本次消息花费" + chatConfigurationBean.getMsgCharge() + "币");
                                } else {
                                    //主播
                                    mInputText.setHint("");
                                }
                            }
                        }
                    }
                });
                //客服
                if (isService) {
                    cb_chat_message_input.setVisibility(View.GONE);
                }
            } else {
                cb_chat_message_input.setVisibility(View.GONE);
            }

            // Replaces the default send listener: the text is first sent to the presenter with
            // SendType "CLEAR", and getChatMsgStatus posts the IM message if the presenter accepts
            // it.
            if (chatConfigurationBean != null) {
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isFastClick()) {
                            if (!mReceiveUserIsDestroy) {
                                if (TextUtils.isEmpty(mInputText.getText().toString().trim())) {
                                    ToastUtils.showToast("请输入内容");
                                    return;
                                }
                                mChatTypeEnum = "TEXT";
                                mContent = mInputText.getText().toString().trim();
                                SendType = "CLEAR";
                                mPresenter.setSendMsg(mChatTypeEnum, mInputText.getText().toString().trim(), mChatInfo.getId(), mReceiveUserIdentity, mSendUserIdentity);
                            } else {
                                ToastUtils.showToast("该用户已注销");
                            }
                        }
                    }
                });
            }


            //点击礼物
            mIvGif.setOnClickListener(new View.OnClickListener() {
                // Gift button: refused while pinning in a group or when the partner is
                // deregistered; otherwise the gift list is loaded and shown in onGiftTitleList.
                @Override
                public void onClick(View v) {
                    Utils.closeInput(getActivity());
                    if (mChatInfo.getType() == 2 && PRIORITY == 1) {
                        ToastUtils.showToast("置顶不可发送礼物");
                    } else {
                        if (!mReceiveUserIsDestroy) {
                            if (Utils.isFastClick()) {
                                mPresenter.getGiftTitleList(mChatInfo);
                            }
                        } else {
                            ToastUtils.showToast("该用户已注销");
                        }
                    }
                }

            });

            //红包
            mRedPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.closeInput(getActivity());
                    if (mChatInfo.getType() == 2 && PRIORITY == 1) {
                        ToastUtils.showToast("置顶不可发送红包");
                    } else {
                        Intent intent = new Intent(getContext(), SendRedEnvelopesActivity.class);
                        intent.putExtra("sceneId", 0);
                        intent.putExtra("sendScene", "CHAT_SQUARE");
                        ChatsFragment.this.startActivityForResult(intent, REDENVELOPES);
                    }

                }
            });

            mIvPhotoAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.closeInput(getActivity());
                    // Returns early unless the input layout's checkPermission(4) passes; the
                    // picked image comes back under request code 1012.
                    if (!mInputLayout.checkPermission(4)) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 1012);
                }
            });

            mIvRecordVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.closeInput(getActivity());//关闭键盘
                    if (Utils.isFastClick()) {
                        //检查权限
                        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)
                                && checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)
                                && checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)
                        ) {
                            DialogCallShow();
                        }
                    }
                }
            });

            // The audio, video and camera-photo listeners depend on mInputLayout, so they are
            // wired last.
            initAudioPlayer(chatConfigurationBean);
            initSendVideo();
            initOpenCapture();

        }

    }


    /**
     * Returns true only if this one permission is already granted; otherwise it requests the whole
     * REQUESTED_PERMISSIONS array and returns false, so the caller waits for the next tap.
     */
    protected boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getContext(),
                permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }
        return true;
    }

    /**
     * Bottom sheet for starting a paid call. Picking video or voice stores CallType and asks the
     * presenter to launch; SendCallLaunch then opens the call.
     */
    public void DialogCallShow() {
        DialogPlus dialogPlus = DialogPlus.newDialog(getContext())
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.dialog_select_call))
                .create();
        dialogPlus.show();
        LinearLayout mLLVideo = (LinearLayout) dialogPlus.findViewById(R.id.mLLVideo);
        TextView tv_videoMoney = (TextView) dialogPlus.findViewById(R.id.tv_videoMoney);
        TextView tv_audioMoney = (TextView) dialogPlus.findViewById(R.id.tv_audioMoney);
        // Prices show only when at least two cost items exist. For example, costs [20, 50] give
        // "50币/分钟" for video and "20币/分钟" for voice; with fewer items the layout's default text
        // stays.
        if (items != null && items.size() > 1) {
            tv_videoMoney.setText("" + items.get(1).getCost() + "币/分钟");
            tv_audioMoney.setText("" + items.get(0).getCost() + "币/分钟");
        }
        LinearLayout mLLVoice = (LinearLayout) dialogPlus.findViewById(R.id.mLLVoice);
        Button mBtnCancel = (Button) dialogPlus.findViewById(R.id.mBtn_cancel);
        mLLVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallType = "VIDEO";
                mPresenter.SendCallLaunch("" + mChatInfo.getId(), "" + CallType);
            }
        });
        mLLVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallType = "VOICE";
                mPresenter.SendCallLaunch("" + mChatInfo.getId(), "" + CallType);
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

    }

    /**
     * Photos taken with the input layout's camera go through the same upload path as album picks.
     */
    private void initOpenCapture() {
        mInputLayout.setStartSendPhotoListener(new InputLayout.onStartSendPhotoListener() {
            @Override
            public void PhotoUrl(Uri uri) {
                initSendPhoto(uri);
            }
        });
    }

    /**
     * Image sends are stored in mImgUrl for getChatMsgStatus and uploaded by file path; a
     * deregistered partner gets a toast instead.
     */
    private void initSendPhoto(Uri mImg) {
        if (!mReceiveUserIsDestroy) {
            mImgUrl = mImg;
            mChatTypeEnum = "IMAGE";
            initUploadQINiu(FileUtil.getPathFromUri(mImgUrl));
        } else {
            ToastUtils.showToast("该用户已注销");
        }
    }

    /**
     * Recorded videos are always uploaded; the thumbnail details are kept so the video message can
     * be built after the presenter replies.
     */
    private void initSendVideo() {
        mInputLayout.setOnSendVideoRecordListener(new InputLayout.onSendVideoRecordListener() {
            @Override
            public void getVideo(String imgPath, String videoPath, int imgWidth, int imgHeight, long duration) {
                mChatTypeEnum = "VIDEO";
                mVideoImgPath = imgPath;
                mVideoPath = videoPath;
                mVideoImgWidth = imgWidth;
                mVideoImgHeight = imgHeight;
                mVideoDuration = duration;
                initUploadQINiu(mVideoPath);
            }
        });
    }

    /**
     * Recorded voice: refused while pinning in a group. With a configuration it is uploaded and
     * checked by the presenter; without one (group chats) it is sent at once as an IM audio
     * message.
     */
    private void initAudioPlayer(ChatConfigurationBean chatConfigurationBean) {
        mInputLayout.setOnSendAudioPlayerListener(new InputLayout.onSendAudioPlayerListener() {
            @Override
            public void AudioUrl(String AudioPath, int AudioDuration) {
                if (mChatInfo.getType() == 2 && PRIORITY == 1) {
                    ToastUtils.showToast("置顶不可发送语音");
                } else {
                    if (!mReceiveUserIsDestroy) {
                        mChatTypeEnum = "AUDIO";
                        mAudioRecordPath = AudioPath;
                        mAudioDuration = AudioDuration;
                        if (chatConfigurationBean != null) {
                            initUploadQINiu(mAudioRecordPath);
                        } else {
                            MessageInfo messageInfo = MessageInfoUtil.buildAudioMessage(mAudioRecordPath, mAudioDuration, date);
                            mChat_layout.sendMessage(messageInfo, false);
                        }
                    } else {
                        ToastUtils.showToast("该用户已注销");
                    }
                }
            }
        });
    }

    /**
     * Uploads one local file to Qiniu and then hands its public URL to the presenter as a send of
     * type mChatTypeEnum. With an empty token only a toast is shown and no upload happens.
     */
    private void initUploadQINiu(String filFile) {
        if (TextUtils.isEmpty(Constants.QiNiuChatToken)) {
            ToastUtils.showToast("token为空");
            return;
        }
        showProgress();
        File file = new File(filFile);
        Log.e("file.getName()", file.getName());
        //上传凭证为加密串，需先解密
        AES aes = new AES(Mode.CBC, Padding.PKCS5Padding, Constants.QiNiuChatTime.getBytes(), "YOUR_AES_IV_HERE".getBytes());
        String decryptStr = aes.decryptStr(Constants.QiNiuChatToken, CharsetUtil.CHARSET_UTF_8);
        // The object key is the current millisecond time followed by the file name, so "a.jpg" at
        // time 1234 becomes "1234a.jpg"; repeated names do not collide unless uploaded in the same
        // millisecond.
        mUploadManager.put(file, System.currentTimeMillis() + file.getName(), decryptStr, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                Log.e("complete", key + ", " + info + ", " + res);
                // A null or non-OK response ends the send: the progress is hidden and nothing goes
                // to the presenter.
                if (info == null || !info.isOK()) {
                    hideProgress();
                    ToastUtils.showToast("上传失败");
                    return;
                }
                // The message content is the public prefix plus the key, for example
                // QiNiuChatClickName + "/1234a.jpg"; CLEAR makes getChatMsgStatus reset the input
                // afterwards.
                mContent = Constants.QiNiuChatClickName + "/" + key;
                SendType = "CLEAR";
                mPresenter.setSendMsg(mChatTypeEnum, mContent, mChatInfo.getId(), mReceiveUserIdentity, mSendUserIdentity);
            }
        }, new UploadOptions(null, "test-type", true, null, null));
    }

    /**
     * Turntable button: opens DialActivity with the data stored by setDialList, or shows a toast
     * if that data has not arrived.
     */
    @OnClick({ R.id.iv_turntable})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_turntable:
                if (Utils.isFastClick()) {
                    if (mDialInfo == null) {
                        ToastUtils.showToast("获取转盘信息失败");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), DialActivity.class);
                    intent.putExtra("data", mDialInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Hiding the presenter's loading state also hides the upload progress shown by
     * initUploadQINiu.
     */
    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Unregisters the broadcast receiver and the IM message listener before the view goes away, so
     * neither calls back into a dead view.
     */
    @Override
    public void onDestroyView() {
        if (mLocalBroadcastManager != null && mLocalReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        }
        if (v2TIMSimpleMsgListener != null) {
            mV2TIMInstance.removeSimpleMsgListener(v2TIMSimpleMsgListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The insufficient-balance error ("余额不足") is dropped without a toast; every other error is
     * shown as is.
     */
    @Override
    public void showError(String error) {
        if (error.equals("余额不足")){
            return;
        }
        ToastUtils.showToast(error);
    }

    /**
     * Only errorCode 305001 is handled: it closes the keyboard and shows the no-balance dialog.
     * Other codes are ignored here.
     */
    @Override
    public void onErrorCode(int errorCode, String errorMsg) {
        if (errorCode == 305001) {
            Utils.closeInput(getActivity());
            DialogUtils.showNoBlance(getActivity(), "Dialog");
        }
    }

    /**
     * Turns the privilege bean into JSON once; that string is the date value attached to every
     * message this fragment builds.
     */
    @Override
    public void onPrivilege(PrivilegeBean privilegeBean) {
        mPrivilegeBean = privilegeBean;
        Gson gson = new Gson();
        date = gson.toJson(mPrivilegeBean, PrivilegeBean.class);
    }


    @Override
    public void getAddChatStatus(UserFriendApplyRecordBean userFriendApplyRecordBean) {//添加聊天返回数据

    }

    /**
     * Chooses the gift scene and opens the gift dialog. Type 1 maps to PRIVATE_CHAT; any other
     * type maps to CHAT_SQUARE_GROUP when the chat ID is the square, otherwise to CLAN_GROUP.
     */
    @Override
    public void onGiftTitleList(GiftChannelListBean giftChannelListBean) {
        final String scene;
        if (mChatInfo.getType() == 1) {
            scene = "PRIVATE_CHAT";
        } else {
            if (Constants.Chat_Square.equals(mChatInfo.getId())) {
                scene = "CHAT_SQUARE_GROUP";
            } else {
                scene = "CLAN_GROUP";
            }
        }
        dialogGift = new DialogGift(getContext(), mChatInfo.getType(), giftChannelListBean.getItemList(), "" + giftChannelListBean.getCurrentGoldCoin(), scene, mChatInfo);
        dialogGift.show(getChildFragmentManager(), "dialog");
        dialogGift.setOnGiveGiftClickListener(new DialogGift.onGiveGiftListener() {

            // Expensive gifts are always sent as one unit ("num" "1") through SendGift; the
            // presenter answers in GiftSend.
            @Override
            public void ExpensiveGift(ChannelGiftItemBean channelGiftItemBean) {
                List<String> usIds = new ArrayList<String>();
                if (mChatInfo.getType() == 2) {
                    // Group receivers are the members last checked in the member list, stored as a
                    // JSON array of RecordsDTO in shared preferences; an empty store stops the
                    // send with a toast.
                    String stringValue = SPUtil.getString(getActivity(), "squareUserList", "squareUserListChecked", "");
                    if (TextUtils.isEmpty(stringValue)) {
                        ToastUtil.toastShortMessage("请先选择接收人");
                        return;
                    }
                    Type type = new TypeToken<ArrayList<SquareUserBean.RecordsDTO>>() {
                    }.getType();
                    List<SquareUserBean.RecordsDTO> selectedList = new Gson().fromJson(stringValue, type);
                    for (SquareUserBean.RecordsDTO dto : selectedList) {
                        usIds.add(dto.getUserId() + "");
                    }
                    if (selectedList == null || selectedList.size() == 0) {
                        ToastUtil.toastShortMessage("请先选择接收人");
                        return;
                    }
                } else {
                    // In a one-to-one chat the only receiver is the chat partner.
                    usIds.add(mChatInfo.getId() + "");
                }
                // Payload for the presenter: count, receiver IDs, scene, type "GIFT" and the
                // gift's target ID.
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("num", "1");
                jsonObject.put("receiveUserIds", usIds);
                jsonObject.put("scene", scene);
                jsonObject.put("type", "GIFT");
                jsonObject.put("targetId", "" + channelGiftItemBean.getTargetId());
                mPresenter.SendGift(jsonObject);
            }

            // Same receiver rules as ExpensiveGift, but the count comes from the dialog.
            @Override
            public void SmallGift(String mTargetId, String num, String container) {
                List<String> usIds = new ArrayList<String>();
                if (mChatInfo.getType() == 2) {
                    String stringValue = SPUtil.getString(getActivity(), "squareUserList", "squareUserListChecked", "");
                    if (TextUtils.isEmpty(stringValue)) {
                        ToastUtil.toastShortMessage("请先选择接收人");
                        return;
                    }
                    Type type = new TypeToken<ArrayList<SquareUserBean.RecordsDTO>>() {
                    }.getType();
                    List<SquareUserBean.RecordsDTO> selectedList = new Gson().fromJson(stringValue, type);

                    for (SquareUserBean.RecordsDTO dto : selectedList) {
                        usIds.add(dto.getUserId() + "");
                    }
                    if (selectedList == null || selectedList.size() == 0) {
                        ToastUtil.toastShortMessage("请先选择接收人");
                        return;
                    }
                } else {
                    usIds.add(mChatInfo.getId() + "");
                }
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("num", "" + num);
                jsonObject.put("receiveUserIds", usIds);
                jsonObject.put("scene", scene);
                jsonObject.put("type", "GIFT");
                jsonObject.put("targetId", "" + mTargetId);
                mPresenter.SendGift(jsonObject);
            }

            // Gifts from the backpack go through PackSendGift, add the sender's ID and omit
            // "type"; the presenter answers in PackGiftSend.
            @Override
            public void PropGift(String mTargetId, String num, String container) {
                List<String> usIds = new ArrayList<String>();
                if (mChatInfo.getType() == 2) {
                    String stringValue = SPUtil.getString(getActivity(), "squareUserList", "squareUserListChecked", "");
                    if (TextUtils.isEmpty(stringValue)) {
                        ToastUtil.toastShortMessage("请先选择接收人");
                        return;
                    }
                    Type type = new TypeToken<ArrayList<SquareUserBean.RecordsDTO>>() {
                    }.getType();
                    List<SquareUserBean.RecordsDTO> selectedList = new Gson().fromJson(stringValue, type);
                    for (SquareUserBean.RecordsDTO dto : selectedList) {
                        usIds.add(dto.getUserId() + "");
                    }
                    if (selectedList == null || selectedList.size() == 0) {
                        ToastUtil.toastShortMessage("请先选择接收人");
                        return;
                    }
                } else {
                    usIds.add(mChatInfo.getId() + "");
                }
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("num", "" + num);
                jsonObject.put("receiveUserIds", usIds);
                jsonObject.put("scene", scene);
                jsonObject.put("sendUserId", "" + Constants.UserId);
                jsonObject.put("targetId", "" + mTargetId);
                mPresenter.PackSendGift(jsonObject);
            }

            @Override
            public void onDisMiss() {

            }
        });

    }

    /**
     * Fills the quick-reply strip created in initInput.
     */
    @Override
    public void QuickMsg(List<QuickMsgList> quickMsgList) {
        rvQuickMsgListAdapter.setList(quickMsgList);
        rvQuickMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * After a recorded gift, refreshes the dialog balance, requests level info and posts one
     * custom message describing the gift, with empty messageType, tradeNo and receiver name.
     */
    @Override
    public void onGiftRecord(GiftRecordBean giftRecordBean) {
        GiftRecordBean.GiftBean gift = giftRecordBean.getGift();
        if (dialogGift != null) {
            dialogGift.setMoney("" + giftRecordBean.getCurrentGoldCoin());
        }
        int num = gift.getNum();
        String picUrl = gift.getPicUrl();
        //调用等级
        mPresenter.getLevelInfo("USER", "" + Constants.UserId);
        JSONObject json = new JSONObject();
        try {
            json.put("name", giftRecordBean.getGift().getName());
            json.put("num", num);
            json.put("content", "");
            json.put("giftType", gift.getGiftType());
            json.put("unit", gift.getUnit());
            json.put("picSvgaUrl", gift.getPicSvgaUrl());
            json.put("picUrl", gift.getPicUrl());
            json.put("messageType", "");
            json.put("targetId", gift.getTargetId());
            json.put("tradeNo", "");
            json.put("receiveNickname", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ChatFragment", "发送成功 json=" + json.toString());
        // The custom message carries the privilege JSON like other sends from this screen.
        MessageInfo msg = MessageInfoUtil.buildCustomMessage(json.toString(), date);
        if (mChat_layout != null) {
            mChat_layout.sendMessage(msg, false);
        }

    }

    /**
     * Stored for DialogCallShow; nothing is shown until the dialog opens.
     */
    @Override
    public void RecordCost(RecordCostBean recordCostBean) {
        items = recordCostBean.getItems();
    }

    /**
     * Opens the video or voice call according to the CallType last picked in DialogCallShow.
     */
    @Override
    public void SendCallLaunch(SendCallBean sendCallBean) {

        if (CallType.equals("VIDEO")) {
            Utils.StartVideo(sendCallBean, getContext());

        } else {
            //开启电话通知主播
            Utils.StartVoice(sendCallBean, getContext());
        }
    }

    /**
     * One-to-one setup step: shows both layouts, stores the partner's state and identities, then
     * rebuilds the message list and input bar with this configuration.
     */
    @Override
    public void ChatConfiguration(ChatConfigurationBean chatConfigurationBean) {

        if (mChat_layout != null && mChat_layout.getMessageLayout() != null) {
            mChat_layout.getMessageLayout().setVisibility(View.VISIBLE);
            mChat_layout.getInputLayout().setVisibility(View.VISIBLE);
        }
        mChatConfigurationBean = chatConfigurationBean;
        mReceiveUserIsDestroy = mChatConfigurationBean.isReceiveUserIsDestroy();
        mSendUserIdentity = mChatConfigurationBean.getSendUserIdentity();
        mReceiveUserIdentity = mChatConfigurationBean.getReceiveUserIdentity();
        initMessage(mChatConfigurationBean);
        initInput(mChatConfigurationBean);
    }

    /**
     * Presenter reply to setSendMsg. For TEXT, content is posted only when flag is true, and the
     * input is cleared and its hint restored only under SendType CLEAR. Media messages are posted
     * from the stored fields without checking flag.
     */
    @Override
    public void getChatMsgStatus(boolean flag, String msg, String content) {
        if (mChatTypeEnum.equals("TEXT")) {
            if (flag) {
                if (mChat_layout != null) {
                    mChat_layout.getInputLayout().sendMsg(content, date);
                }
            }
            // This branch reads mChatConfigurationBean, which is set in ChatConfiguration.
            if (mInputText != null && SendType.equals("CLEAR")) {
                mInputText.setText("");
                if (Constants.USERGENDER.equals("man")) {
                    //用户
                    mInputText.setHint("本次消息花费" + mChatConfigurationBean.getMsgCharge() + "币");
                } else {
                    //主播
                    mInputText.setHint("");
                }
                mInputText.setBackground(getResources().getDrawable(R.color.transparent));
            }
        } else {
            // Media messages are built from the fields saved when the send began, not from the
            // uploaded URL in content.
            if (mChat_layout != null) {
                if (mChatTypeEnum.equals("IMAGE")) {
                    MessageInfo msg1 = MessageInfoUtil.buildImageMessage(mImgUrl, true, date);

                    mChat_layout.sendMessage(msg1, false);
                } else if (mChatTypeEnum.equals("VIDEO")) {
                    MessageInfo msg1 = MessageInfoUtil.buildVideoMessage(mVideoImgPath, mVideoPath, mVideoImgWidth, mVideoImgHeight, mVideoDuration, date);

                    mChat_layout.sendMessage(msg1, false);
                } else if (mChatTypeEnum.equals("AUDIO")) {
                    MessageInfo messageInfo = MessageInfoUtil.buildAudioMessage(mAudioRecordPath, mAudioDuration, date);
                    mChat_layout.sendMessage(messageInfo, false);
                }
            }


        }
    }

    /**
     * Stores the turntable data and hides the button when it has no entries; a detached fragment
     * ignores the reply.
     */
    @Override
    public void setDialList(DialListBean data) {
        if (getActivity() == null) {
            return;
        }
        this.mDialInfo = data;
        if (mDialInfo.getTurntableDetailResponses().size() == 0) {
            iv_turntable.setVisibility(View.GONE);
            return;
        } else {
            iv_turntable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter's leave-square reply closes the screen.
     */
    @Override
    public void leaveSquare() {
        //退出社区
        getActivity().finish();
    }

    /**
     * Presenter reply to SendGift: plays the local animation, refreshes the balance, requests
     * level info, then posts one GIFT custom message per receiver.
     */
    @Override
    public void GiftSend(GiftSendBean giftSendBean) {
        // sendGift also dismisses the gift dialog.
        sendGift(giftSendBean);
        // The gift details come from the first item and are repeated in every message; only the
        // receiver name and avatar change per item.
        GiftSendBean.ItemListBean.GiftBean mGift = giftSendBean.getItemList().get(0).getGift();
        if (dialogGift != null) {
            dialogGift.setMoney("" + giftSendBean.getCurrentGoldCoin());
        }
        int num = mGift.getNum();
        String picUrl = mGift.getPicUrl();
        //调用等级
        mPresenter.getLevelInfo("USER", "" + Constants.UserId);

        for (GiftSendBean.ItemListBean itemListBean : giftSendBean.getItemList()) {
            JSONObject json = new JSONObject();
            try {
                json.put("name", mGift.getName());
                json.put("num", num);
                json.put("content", "");
                json.put("giftType", mGift.getGiftType());
                json.put("unit", mGift.getUnit());
                json.put("picSvgaUrl", mGift.getPicSvgaUrl());
                json.put("picUrl", mGift.getPicUrl());
                // The bonus value is sent so receivers can show it in setMsgGift, which reads
                // "bonuses" for small gifts.
                json.put("bonuses", mGift.getWinInfo().getBonuses());
                json.put("messageType", "GIFT");
                json.put("targetId", mGift.getTargetId());
                json.put("tradeNo", giftSendBean.getTradeNo());
                json.put("receiveNickname", itemListBean.getreceiveNickname());
                json.put("receiverAvatarUrl", itemListBean.getReceiverAvatarUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("ChatFragment", "发送成功 json=" + json.toString());
            MessageInfo msg = MessageInfoUtil.buildCustomMessage(json.toString(), date);
            if (mChat_layout != null) {
                mChat_layout.sendMessage(msg, false);
            }
        }
    }

    /**
     * Backpack version of GiftSend: same animation, balance refresh and one custom message per
     * receiver.
     */
    @Override
    public void PackGiftSend(GiftSendBean giftSendBean) {
        sendGift(giftSendBean);
        GiftSendBean.ItemListBean.GiftBean mGift = giftSendBean.getItemList().get(0).getGift();
        if (dialogGift != null) {
            dialogGift.setMoney("" + giftSendBean.getCurrentGoldCoin());
        }
        int num = mGift.getNum();
        String picUrl = mGift.getPicUrl();
        //调用等级
        mPresenter.getLevelInfo("USER", "" + Constants.UserId);

        for (GiftSendBean.ItemListBean itemListBean : giftSendBean.getItemList()) {
            JSONObject json = new JSONObject();
            try {
                json.put("name", mGift.getName());
                json.put("num", num);
                json.put("content", "");
                json.put("giftType", mGift.getGiftType());
                json.put("unit", mGift.getUnit());
                json.put("picSvgaUrl", mGift.getPicSvgaUrl());
                json.put("picUrl", mGift.getPicUrl());
                json.put("messageType", "GIFT");
                json.put("bonuses", mGift.getWinInfo().getBonuses());
                json.put("targetId", mGift.getTargetId());
                json.put("tradeNo", giftSendBean.getTradeNo());
                json.put("receiveNickname", itemListBean.getreceiveNickname());
                json.put("receiverAvatarUrl", itemListBean.getReceiverAvatarUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("ChatFragment", "发送成功 json=" + json.toString());
            MessageInfo msg = MessageInfoUtil.buildCustomMessage(json.toString(), date);
            if (mChat_layout != null) {
                mChat_layout.sendMessage(msg, false);
            }
        }
    }

    @Override
    public void onLevelInfo(MyLevelBean myLevelBean) {

    }

    @Override
    public void joinSquare() {

    }

    @Override
    public void sendTopMsg() {

    }

    @Override
    public void queryISFriendStatus(boolean isFriend) {

    }

    /**
     * Handles the picker, gift, red-packet and red-packet-state results. The last of these
     * refreshes the stored row redPos whatever resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1012) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The chosen image goes through the same upload and presenter path as camera photos.
            Uri mImg = data.getData();
            initSendPhoto(mImg);
        } else if (requestCode == GIFT) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            } else {
                ArrayList<Integer> conunt = (ArrayList<Integer>) data.getExtras().get("position");
            }
        } else if (requestCode == REDENVELOPES) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            } else {
                // The new packet is posted as a RED custom message, which a short tap opens again
                // through initMessage.
                SendPacketBean sendPacketBean = (SendPacketBean) data.getSerializableExtra("SendPacketBean");
                JSONObject json = new JSONObject();
                try {
                    json.put("blessing", sendPacketBean.getBlessing());
                    json.put("redPackeStatus", sendPacketBean.getRedPackeStatus());
                    json.put("redPacketId", sendPacketBean.getRedPacketId() + "");
                    json.put("senderAvatarUrl", sendPacketBean.getSenderAvatarUrl());
                    json.put("senderNickname", sendPacketBean.getSenderNickname());
                    json.put("messageType", "RED");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("ChatFragment", "发送成功 json=" + json.toString());
                MessageInfo msg = MessageInfoUtil.buildCustomMessage(json.toString(), date);
                if (mChat_layout != null) {
                    mChat_layout.sendMessage(msg, false);
                    // After posting a packet, the outgoing bubble and text colour are changed on
                    // the message list.
                    mChat_layout.getMessageLayout().setRightBubble(getResources().getDrawable(R.mipmap.chat_opposite_bg));
                    mChat_layout.getMessageLayout().setChatContentColor(getResources().getColor(R.color.colorAccent));

                }
            }
        } else if (requestCode == REDENVELOPES_STATES) {
            //点击红包,更新状态
            mChat_layout.getMessageLayout().getAdapter().notifyItemChanged(redPos);
        }
        // Calls super after the branches so the base fragment also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //设置群消息接收选项并加入群聊
    public void addMessageTimIntit() {

        //接收群消息
        mV2TIMInstance.getGroupManager().setReceiveMessageOpt("" + mConversationID, 2, new V2TIMCallback() {
            // Failures to set the receive option are only logged; the join below still runs.
            @Override
            public void onError(int code, String desc) {
                Logger.d("接收消息设置失败" + code + desc + mConversationID);
            }

            @Override
            public void onSuccess() {
                Logger.d("接收消息设置成功");

            }
        });
        // Joins the conversation's group with a greeting; success and failure are only logged.
        mV2TIMInstance.joinGroup("" + mConversationID, "来了欢迎～", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.d("加入失败" + code + desc);

            }

            @Override
            public void onSuccess() {
                Logger.d("加入成功");
            }
        });
    }

    //timIm消息监听
    public void addlisterTim() {

        // Routes IM messages to this screen. Group text and custom messages go to CollectMessage
        // only for the current group ID, and one-to-one custom messages go to setMsgGift only from
        // the current partner.
        v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override//群消息,文本消息
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                String s = new String(text);
                // Group text is also passed to CollectMessage, where text that is not JSON fails
                // to parse and is dropped.
                if (mConversationID.equals(groupID)) {
                    CollectMessage(s, sender);
                }
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                Logger.d(msgID + groupID + sender + customData);
                // The custom payload is decoded with the platform default charset and must be a
                // JSON object with a messageType.
                String s = new String(customData);
                if (mConversationID.equals(groupID)) {
                    CollectMessage(s, sender);
                }
            }

            @Override//单条消息
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                // One-to-one custom data is used only when it comes from this chat's partner;
                // other senders and missing data are ignored.
                if (mChatInfo == null || sender == null || !String.valueOf(mChatInfo.getId()).equals(sender.getUserID())) {
                    return;
                }
                Logger.d(msgID + sender + customData);
                String s = new String(customData);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // Any one-to-one custom JSON is treated as a gift; missing gift keys end in
                    // the catch below.
                    setMsgGift(jsonObject, sender.getNickName(), sender.getFaceUrl());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // One-to-one text messages only reach the superclass and are not handled here.
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
            }
        };

        // 添加 TIM SDK 消息监听器
        mV2TIMInstance.addSimpleMsgListener(v2TIMSimpleMsgListener);
    }

    //收到消息,根据消息类型
    public void CollectMessage(String s, V2TIMGroupMemberInfo sender) {
        // Messages from the current user and from others are handled the same way: "top_msg" shows
        // the pinned banner, "GIFT" plays the animation, and any other type hides the banner.
        if (sender.getUserID().equals("" + Constants.UserId)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                switch (jsonObject.getString("messageType")) {
                    case "top_msg":
                        mChat_layout.getLinearLayoutToTop().setVisibility(View.VISIBLE);
                        // reset queues a 3-second hide and start replaces it with a 3-minute one,
                        // so each new pinned message keeps the banner up for 3 minutes.
                        hideControl.resetHideTimer();
                        hideControl.startHideTimer();
                        mChat_layout.getTopMsg().setText("" + jsonObject.getString("content"));
                        // The sender's name and avatar are read as the keys "nickName" and
                        // "faceUrl" of its Gson JSON; if a key is missing, getString throws and
                        // the rest of this case is skipped.
                        JSONObject Object = new JSONObject(new Gson().toJson(sender));
                        mChat_layout.getTopName().setText("" + Object.getString("nickName"));
                        mChat_layout.getTopTime().setText("" + Utils.getCurrentTime());
                        Glide.with(getActivity())
                                .load(Object.getString("faceUrl") + "")
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .dontAnimate()
                                .error(R.drawable.iv_error)
                                .into(mChat_layout.getTopHeadwe());
                        break;
                    case "GIFT":
                        //收到礼物
                        setMsgGift(jsonObject, sender.getNickName(), sender.getFaceUrl());
                        break;
                    // Any other message type hides the banner.
                    default:
                        if (mChat_layout == null) {
                            return;
                        }
                        mChat_layout.getLinearLayoutToTop().setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Same handling as above for other senders; here only JSONException is caught and the
            // banner case first checks that the chat layout exists.
            try {
                JSONObject jsonObject = new JSONObject(s);
                Logger.d("" + jsonObject.toString());
                switch (jsonObject.getString("messageType")) {
                    case "top_msg":
                        if (mChat_layout == null) {
                            return;
                        }
                        mChat_layout.getLinearLayoutToTop().setVisibility(View.VISIBLE);
                        hideControl.resetHideTimer();
                        hideControl.startHideTimer();
                        mChat_layout.getTopMsg().setText("" + jsonObject.getString("content"));
                        JSONObject Object = new JSONObject(new Gson().toJson(sender));
                        mChat_layout.getTopName().setText("" + Object.getString("nickName"));
                        mChat_layout.getTopTime().setText("" + Utils.getCurrentTime());
                        Glide.with(getActivity())
                                .load(Object.getString("faceUrl") + "")
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .dontAnimate()
                                .error(R.drawable.iv_error)
                                .into(mChat_layout.getTopHeadwe());
                        break;
                    case "GIFT":
                        //收到礼物
                        setMsgGift(jsonObject, sender.getNickName(), sender.getFaceUrl());
                        break;
                    default:
                        if (mChat_layout == null) {
                            return;
                        }
                        mChat_layout.getLinearLayoutToTop().setVisibility(View.GONE);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //收到消息   实时礼物
    public void setMsgGift(JSONObject object, String nickname, String faceUrl) {
        // Queues a received gift for display. BIG_GIFT plays its SVGA file and joins the
        // large-gift queue; any other type joins the small-gift queue with count and bonus.
        try {
            String giftType = object.getString("giftType");
            if (giftType.equals("BIG_GIFT")) {
                if (mGiftRootPushBig == null) {
                    return;
                }
                String picSvgaUrl = object.getString("picSvgaUrl");
                // The SVGA animation starts before the banner is queued.
                mSvgaUtils.startAnimator(picSvgaUrl);

                GiftBigPushBean giftBean = new GiftBigPushBean();
                giftBean.setSortNum(object.getInt("targetId"));
                giftBean.setGiftName(object.getString("name") + "");
                giftBean.setUserName(nickname + "");
                giftBean.setUserAvatar(faceUrl);
                giftBean.setBindboxname("");
                // The large banner names the receiver from "receiveNickname", which the sender's
                // GiftSend fills per receiver.
                giftBean.setCollectName(object.getString("receiveNickname"));
                //加入队列
                mGiftRootPushBig.loadGift(giftBean);

            } else {
                // A missing small-gift view ends the call without queuing.
                if (mGiftRoot == null) {
                    return;
                }
                GiftBean giftBean = new GiftBean();
                giftBean.setGroup(object.getInt("num"));
                giftBean.setSortNum(object.getInt("targetId"));
                giftBean.setGiftImage(object.getString("picUrl"));
                giftBean.setGiftName(object.getString("name") + "");
                // getLong throws when "bonuses" is absent, as in the payloads onGiftRecord builds,
                // so such a gift is not queued.
                giftBean.setBonuses(object.getLong("bonuses"));
                giftBean.setUserName(nickname + "");
                giftBean.setGiftType(giftType);
                giftBean.setBindboxname("");
                giftBean.setUserAvatar(faceUrl);
                //加入队列
                mGiftRoot.loadGift(giftBean);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the sender's own gifts locally and closes the gift dialog. Only GIFT and PROP items
     * are animated; BLIND_BOX items are skipped.
     */
    public void sendGift(GiftSendBean giftSendBean) {

        //刷新 余额
        dialogGift.setMoney("" + giftSendBean.getCurrentGoldCoin());
        //展示送出的礼物动画
        for (int i = 0; i < giftSendBean.getItemList().size(); i++) {
            // The sender's own name and avatar from Constants stand as the sender in each queued
            // banner.
            if (giftSendBean.getItemList().get(i).getType().equals("GIFT") || giftSendBean.getItemList().get(i).getType().equals("PROP")) {
                if (giftSendBean.getItemList().get(i).getGift().getGiftType().equals("BIG_GIFT")) {
                    // A null large-gift view returns from the whole method, so later items are not
                    // shown and the dialog is not dismissed.
                    if (mGiftRootPushBig == null) {
                        return;
                    }
                    mSvgaUtils.startAnimator(giftSendBean.getItemList().get(i).getGift().getPicSvgaUrl());

                    GiftBigPushBean giftBean = new GiftBigPushBean();
                    giftBean.setSortNum(giftSendBean.getItemList().get(i).getGift().getTargetId());
                    giftBean.setGiftName(giftSendBean.getItemList().get(i).getGift().getName() + "");
                    giftBean.setUserName(Constants.NickName);
                    giftBean.setUserAvatar(Constants.UserImg);
                    giftBean.setBindboxname("");
                    giftBean.setCollectName("" + giftSendBean.getItemList().get(i).getreceiveNickname());
                    //加入队列
                    mGiftRootPushBig.loadGift(giftBean);

                } else {
                    if (mGiftRoot == null) {
                        return;
                    }
                    GiftBean giftBean = new GiftBean();
                    giftBean.setGroup(giftSendBean.getItemList().get(i).getGift().getNum());
                    giftBean.setSortNum(giftSendBean.getItemList().get(i).getGift().getTargetId());
                    giftBean.setGiftImage(giftSendBean.getItemList().get(i).getGift().getPicUrl());
                    giftBean.setGiftName(giftSendBean.getItemList().get(i).getGift().getName() + "");
                    giftBean.setBonuses(giftSendBean.getItemList().get(i).getGift().getWinInfo().getBonuses());
                    giftBean.setUserName(Constants.NickName);
                    giftBean.setGiftType(giftSendBean.getItemList().get(i).getGift().getGiftType());
                    giftBean.setUserAvatar(Constants.UserImg);
                    giftBean.setBindboxname("");
                    //加入队列
                    mGiftRoot.loadGift(giftBean);

                }

                giftSendBean.getItemList().get(i).getGift().isChatRoomPush();

                // After a backpack item, the dialog's pack is refreshed with the remaining count.
                if (giftSendBean.getItemList().get(i).getType().equals("PROP")) {
                    dialogGift.RefrePack(giftSendBean.getRemainingNum());
                }


            }
            //盲盒，暂不展示
            if (giftSendBean.getItemList().get(i).getType().equals("BLIND_BOX")) {

            }
        }

        // The dialog is dismissed once all items have been handled.
        if (dialogGift != null) {
            dialogGift.dismiss();
        }
    }

    //发送群自定义消息
    public void sendMessage(RtmMessageBean messageBean) {

        // The bean is sent as the UTF-8 JSON bytes of its Gson form in a group custom message to
        // the current conversation.
        String json = new Gson().toJson(messageBean);
        Logger.d("" + json);

        try {
            byte[] bytes = json.getBytes();
            Logger.d(json + "---===" + bytes);
            // Priority argument 1 is passed unchanged to the SDK; success needs no action here.
            mV2TIMInstance.sendGroupCustomMessage(bytes, mConversationID, 1, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {

                }

                @Override
                public void onError(int i, String s) {
                    Logger.d("发送失败" + i + s);
                    // Error 10017 shows a login prompt when no token is stored and a mute notice
                    // otherwise; other errors are only logged.
                    if (i == 10017) {
                        if (TextUtils.isEmpty(Constants.Token))
                            ToastUtils.showToast("请先登录，获得更多权益");
                        else ToastUtils.showToast("您已被禁言");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserCallZb(UserCallZbBean userCallZbBean) {

    }

    @Override
    public void getCallUserInfo(CallUserInfo userInfo) {

    }

    /**
     * Hides the pinned-message banner after a delay. Every timer call first removes the pending
     * hide, so only the latest delay counts.
     */
    public class HideControl {
        public static final int MSG_HIDE = 1;

        /**
         * The handler is created on the thread that builds HideControl, which is initView's
         * thread, so the hide runs there.
         */
        private HideHandler mHideHandler = new HideHandler();

        /**
         * The runnable only sends MSG_HIDE; HideHandler then hides the banner if the chat layout
         * still exists.
         */
        private Runnable hideRunable = new Runnable() {
            @Override
            public void run() {
                mHideHandler.obtainMessage(MSG_HIDE).sendToTarget();
            }
        };

        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_HIDE:
                        if (mChat_layout != null) {
                            mChat_layout.getLinearLayoutToTop().setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        /**
         * Shows the banner if hidden and schedules the hide after 3 * 60000 = 180000 ms, which is
         * three minutes.
         */
        public void startHideTimer() {
            mHideHandler.removeCallbacks(hideRunable);
            if (mChat_layout.getLinearLayoutToTop().getVisibility() == View.GONE) {
                mChat_layout.getLinearLayoutToTop().setVisibility(View.VISIBLE);
            }
            mHideHandler.postDelayed(hideRunable, 3 * 60000);
        }

        /**
         * Cancels the pending hide and leaves the banner as it is.
         */
        public void endHideTimer() {
            mHideHandler.removeCallbacks(hideRunable);
        }

        /**
         * Schedules the hide after 3 * 1000 ms; a following startHideTimer replaces this with the
         * three-minute delay.
         */
        public void resetHideTimer() {
            mHideHandler.removeCallbacks(hideRunable);
            mHideHandler.postDelayed(hideRunable, 3 * 1000);
        }
    }

    /**
     * Request code passed to requestPermissions for the call permissions below.
     */
    protected final int PERMISSION_REQ_ID = 22;
    /**
     * Order matters: indexes 0, 1 and 2 are checked one by one in initInput, while
     * checkSelfPermission requests the whole array.
     */
    protected static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Binds each quick reply's content as text in one row; a null content shows as "null" because
     * of the string concatenation.
     */
    class RVQuickMsgListAdapter extends BaseQuickAdapter<QuickMsgList, BaseViewHolder> {

        public RVQuickMsgListAdapter(int quick_msg_list_item) {
            super(quick_msg_list_item);
        }


        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, QuickMsgList quickMsgList) {
            baseViewHolder.setText(R.id.tv_quick, quickMsgList.getContent() + "");
        }
    }

    /**
     * Listens on the local broadcast manager for the friend-agree action registered in initView.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // Any other action, or an empty one, leaves mIsFriend unchanged.
                if (action.equals(Constants.FRIEND_AGREE)) {
                    mIsFriend = true;
                }
            }
        }
    }
}
