package com.bradatec.qinliao.major.msg.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.family.ui.FamilyVerifyActivity;
import com.bradatec.qinliao.major.msg.presenter.ConversationPresenter;
import com.bradatec.qinliao.major.msg.view.ConversationView;
import com.bradatec.qinliao.model.ConversationBean;
import com.bradatec.qinliao.model.MsgIndexBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message tab screen: shows the notification banner, the chat-square, clan and call-record entry
 * rows, and the single-chat conversation list, which is paged with the IM SDK cursor kept in
 * nextSeq.
 */
public class ConversationFragment  extends BaseFragment<ConversationPresenter>implements ConversationView {

    @BindView(R.id.cl_top_notif)
    ConstraintLayout cl_top_notif;
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.rl_square)
    LinearLayout rl_square;
    @BindView(R.id.rl_grow)
    LinearLayout rl_grow;
    @BindView(R.id.tv_grow_name)
    TextView tv_grow_name;
    @BindView(R.id.tv_grow_name_msg)
    TextView tv_grow_name_msg;
    @BindView(R.id.tv_grow_time_msg)
    TextView tv_grow_time_msg;
    @BindView(R.id.rl_grow_msg)
    LinearLayout rl_grow_msg;
    @BindView(R.id.tv_grow_desc)
    TextView tv_grow_desc;
    @BindView(R.id.tv_grow_time)
    TextView tv_grow_time;
    @BindView(R.id.tv_grow_msg_number)
    TextView tv_grow_msg_number;
    @BindView(R.id.tv_grow_msg_number_msg)
    TextView tv_grow_msg_number_msg;
    @BindView(R.id.iv_grow_msg)
    ImageView iv_grow_msg;
    @BindView(R.id.iv_grow)
    ImageView iv_grow;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_square_number)
    TextView tv_square_number;
    @BindView(R.id.rl_record)
    LinearLayout rl_record;
    @BindView(R.id.tv_record_desc)
    TextView tv_record_desc;
    @BindView(R.id.tv_record_msg)
    TextView tv_record_msg;
    @BindView(R.id.tv_record_msggrop)
    TextView tv_record_msggrop;
    private boolean mFinished;
    /**
     * Paging cursor shared by initService and load: each successful fetch replaces it with the
     * SDK's next sequence, so the next load continues from where the last one stopped.
     */
    private long nextSeq;
    private ConversationInfo mConversationInfo;
    /**
     * Position and conversation of the last tapped row, kept so onActivityResult can delete that
     * same row when the chat screen returns result code 3.
     */
    private int mPosition;
    @BindView(R.id.btn_open)
    Button btn_open;
    MsgIndexBean msgIndexBean;
    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    private MediaPlayer mPlayer;
    private Vibrator vibrator;
    /**
     * IM conversation ID fragment of the clan room, used with contains() to spot the clan
     * conversation; it is set only when setMsgIndex sees the user in a clan.
     */
    String roomId = "";


    /**
     * Fills the entry rows from the index data, then starts the first conversation fetch;
     * initService reads msgIndexBean, so it must run after the field is assigned.
     */
    @Override
    public void setMsgIndex(MsgIndexBean msgIndexBean) {


        this.msgIndexBean = msgIndexBean;
        tv_record_desc.setText(msgIndexBean.getLastCallName() + " " + msgIndexBean.getLastCallDuration());
        // The unread marker on the call-record row shows only for a positive unread count; zero or
        // less hides it.
        if(msgIndexBean.getUnReadCallRecordNum()>0){
            tv_record_msg.setVisibility(View.VISIBLE);
        }else{
            tv_record_msg.setVisibility(View.GONE);
        }
        tv_square_number.setText(""+msgIndexBean.getChatSquareUserNum());
        // In a clan the row shows the clan avatar, name and any pending join requests; otherwise
        // the same row becomes a generic clan invitation with its badges hidden.
        if(msgIndexBean.isIsJoinClan()){
            rl_grow.setVisibility(View.VISIBLE);
            tv_grow_time_msg.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(msgIndexBean.getClanAvatarUrl())
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_grow);
            tv_grow_name.setText(""+msgIndexBean.getClanName());
            // The request badge and its time appear only when at least one request waits;
            // getApplyTime is passed to Date as epoch milliseconds.
            if(msgIndexBean.getClanVerificationNum()>0){
                rl_grow_msg.setVisibility(View.VISIBLE);
                tv_grow_msg_number_msg.setText(""+msgIndexBean.getClanVerificationNum());
                tv_grow_time_msg.setText(DateTimeUtil.getTimeFormatText(new Date(msgIndexBean.getApplyTime())));//申请的 时间
            }else{
                rl_grow_msg.setVisibility(View.GONE);
            }
            // Stored as text so conversation IDs can be matched against it with contains().
            roomId = msgIndexBean.getClanRoomId()+"";
        }else{
            rl_grow.setVisibility(View.VISIBLE);
            tv_grow_msg_number.setVisibility(View.GONE);
            tv_record_msggrop.setVisibility(View.GONE);
            Glide.with(getActivity()).load(R.mipmap.icon_grow_msg)
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_grow);
            tv_grow_name.setText("家族");
            tv_grow_desc.setText("遇见一群志同道合的人");
            rl_grow_msg.setVisibility(View.GONE);
            tv_grow_time_msg.setVisibility(View.GONE);
        }


        initService();
    }

    public static ConversationFragment newInstance() {
        return new ConversationFragment();
    }

    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter(this);
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume because the user may change notification permission in system
        // settings while away.
        if (Utils.isNotificationEnabled(getContext())) {
            cl_top_notif.setVisibility(View.GONE);
        } else {
            cl_top_notif.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Enables pull-to-refresh and disables load-more until a fetch reports there are more
        // pages.
        setOpenRefre();
        setCloseLoad();
        // Requests the index data; its result arrives through setMsgIndex, which in turn starts
        // the conversation fetch.
        mPresenter.getmsgIndex();
        mConversationLayout.initDefault();
        mConversationLayout.getTitleBar().setVisibility(View.GONE);

        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                mPosition = position;
                mConversationInfo = conversationInfo;
                startChatActivity(conversationInfo);
            }
        });
        //打开通知
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSet();
            }
        });
        //关闭通知栏
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cl_top_notif.setVisibility(View.GONE);
            }
        });
        //聊友广场
        rl_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setChatName("聊天交友");
                chatInfo.setId(Constants.Chat_Square);
                chatInfo.setTopChat(false);
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.putExtra("online", true);
                intent.putExtra("isService", false);
                getActivity().startActivity(intent);
                UmUtils.getInstance().UmMessageSquareClick();
            }
        });
        //点击申请被验证
        rl_grow_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转申请被验证页面FamilyVerifyActivity
                Intent intent = new Intent(getActivity(), FamilyVerifyActivity.class);
                getActivity().startActivity(intent);
            }
        });
        //点击成长消息
        rl_grow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the clan group chat when the user is in a clan; in the other case the
                // tap does nothing.
                if(msgIndexBean.isIsJoinClan()){
                    Intent intent = new Intent();
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setClanId(msgIndexBean.getClanId() + "");
                    chatInfo.setChatName(msgIndexBean.getClanName() + "");
                    chatInfo.setId(msgIndexBean.getClanRoomId() + "");
                    chatInfo.setTopChat(false);
                    chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("isService", false);
                    intent.putExtra("online", true);
                    intent.setClass(getActivity(), ChatActivity.class);
                    startActivity(intent);
                    UmUtils.getInstance().UmMessageFamilyClick();
                }
            }
        });
        //点击最近通话
        rl_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),ConversationRecordActivity.class));
            }
        });
    }

    /**
     * Opens the system notification settings for this app: API 26 and above have a per-app
     * notification page, older versions fall back to the app details page.
     */
    private void gotoSet() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE",  Utils.getPackageName(getContext()));
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package",  Utils.getPackageName(getContext()), null));
        }
        // Needed so the settings screen can be started as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    protected void LoadMore() {
        super.LoadMore();
        // Fetches the next 20 conversations from the current nextSeq cursor.
        load(20);
    }

    @Override
    protected void Refresh() {
        // Reloads the index rows as well as the next page of conversations.
        super.Refresh();
        mPresenter.getmsgIndex();
        load(20);
    }


    private void initService() {
        // First page starts at sequence 0 with 20 items; errors are ignored, so the list stays as
        // it was.
        V2TIMManager.getConversationManager().getConversationList(0, 20, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) { }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // The clan and support badges are updated from this page only when the user is in
                // a clan.
                if(msgIndexBean.isIsJoinClan()){
                    updateConversation(v2TIMConversationResult.getConversationList());

                }


                // When the SDK reports the list is finished, load-more is closed so no further
                // empty pages are requested.
                mFinished = v2TIMConversationResult.isFinished();
                nextSeq = v2TIMConversationResult.getNextSeq();
                if(mFinished){
                    setCloseLoad();
                }
            }
        });

        // Each SDK conversation update rebinds the kit's adapter to this list and re-runs the
        // badge and clan checks on the changed conversations.
        TUIKitImpl.addIMEventListener(new IMEventListener() {
            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {
                super.onRefreshConversation(conversations);
                Log.e("ConversationFragment","收到会话更新的回调");
                // The layout or its list may not exist if the view is gone, so the adapter is
                // rebound only when both are present.
                if(mConversationLayout!=null&&mConversationLayout.getConversationList()!=null){
                    ConversationManagerKit.getInstance().setAdapter(mConversationLayout.getConversationList().getAdapter());
                }
                updateConversation(conversations);
            }
        });


    }

    /**
     * For each changed conversation: a clan match triggers another page load, and the first
     * support group found sets the customer-service badge.
     */
    private void updateConversation(List<V2TIMConversation> conversations){
        for (int i = 0; i < conversations.size(); i++) {
            if(conversations.get(i).getConversationID().contains(roomId)){
                load(20);
            }

            // Conversations without a group ID are skipped before the group checks, so C2C chats
            // never reach the support test.
            if (TextUtils.isEmpty(conversations.get(i).getGroupID())||conversations.get(i).getGroupID()==null){
                continue;
            }
            // A group is treated as customer service when its ID contains "support"; only the
            // first such group is used, as the loop breaks after it.
            if(conversations.get(i).getType() == V2TIMConversation.V2TIM_GROUP && conversations.get(i).getGroupID().contains("support")){
                int unReadCount = conversations.get(i).getUnreadCount();
                if (unReadCount > 0) {
                    if (tvGoodsCount != null) {
                        tvGoodsCount.setVisibility(View.VISIBLE);
                        // Counts above 99 show as "99+"; for example 150 unread shows "99+", while
                        // 42 shows "42".
                        if (unReadCount > 99) {
                            tvGoodsCount.setText("99+");
                        } else {
                            tvGoodsCount.setText(unReadCount + "");
                        }

                    }
                } else {
                    if (tvGoodsCount != null) {
                        tvGoodsCount.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    /**
     * List rows are always opened as C2C chats; request code 2 ties the result back to
     * onActivityResult.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatName(conversationInfo.getTitle());
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setTopChat(false);
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);

        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("online", true);
        intent.putExtra("isService", false);
        intent.putExtra("ConversationID", conversationInfo.getConversationId());
        startActivityForResult(intent, 2);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result code 3 from the chat screen removes the row that was opened, using the position
        // and info saved at click time.
        if (requestCode == 2 && resultCode == 3) {
            ConversationManagerKit.getInstance().deleteConversation(mPosition, mConversationInfo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onErrorCode(int code, String msg) {

    }

    /**
     * Opens the customer-service group chat, then marks its messages read so the total unread
     * count can be recalculated.
     */
    @Override
    public void setServiceId(ConversationBean conversationBean) {
        if (conversationBean!=null){
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setChatName(conversationBean.getNickname());
            chatInfo.setId(conversationBean.getGroupId());
            chatInfo.setTopChat(false);
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("online", conversationBean.isOnline());
            intent.putExtra("chatInfo", chatInfo);
            intent.putExtra("isService", true);
            startActivity(intent);
            //调用清除接口 发送清空消息未读数通知

            V2TIMManager.getMessageManager().markGroupMessageAsRead(conversationBean.getGroupId(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // Runs only after the server accepts the read mark, so the total reflects the
                    // cleared group; on error the total is left unchanged.
                    ConversationManagerKit.getInstance().updateUnreadTotal(ConversationManagerKit.getInstance().getUnreadTotal());
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.rl_service})
    public void onClick(View v) {
       switch (v.getId()){
            case R.id.rl_service:
                // isFastClick gates repeat taps so one tap requests the service ID once.
                if (Utils.isFastClick()){
                    mPresenter.getSendServiceID();
                }
                break;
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
        ToastUtils.showToast(msg);
    }

    public void refreshDate(List<V2TIMConversation> conversations) {

    }

    /**
     * The argument is the page size passed to the SDK, not a sequence; the start point is always
     * the stored nextSeq.
     */
    public void load(int lastMsgSeq) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, lastMsgSeq, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) { }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // The cursor and finished flag are updated before processing, so a later call
                // continues past this page.
                nextSeq = v2TIMConversationResult.getNextSeq();
                mFinished = v2TIMConversationResult.isFinished();
                if(mFinished){
                    setCloseLoad();
                }
                //过滤出单聊
                List<V2TIMConversation> v2TIMConversationList = v2TIMConversationResult.getConversationList();
                List<ConversationInfo> conversationInfoList = new ArrayList<>();
                for (V2TIMConversation v2TIMConversation : v2TIMConversationList) {
                    // Every converted conversation gets type 1, but only C2C ones are collected
                    // into the list.
                    ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(v2TIMConversation);
                    if (info != null) {
                        info.setType(1);
                        if (v2TIMConversation.getType() == V2TIMConversation.V2TIM_C2C) {
                            conversationInfoList.add(info);
                        }

                    }

                    // The clan conversation updates the clan row's preview text, time and unread
                    // marker from its last message.
                    if(info != null && info.getConversationId().contains(roomId)){
                        MessageInfo lastMessage =  info.getLastMessage();
                        // Custom messages carry JSON data whose messageType picks the preview:
                        // GIFT shows a gift label, top_msg shows its content field, and any other
                        // type shows a red packet label.
                        if(lastMessage.getExtra().toString().indexOf("自定义")!=-1){
                            if (v2TIMConversation.getType() != V2TIMConversation.V2TIM_C2C) {
                                if(msgIndexBean.isIsJoinClan()){
                                    // getMsgTime is in seconds and Date needs milliseconds; for
                                    // example 1,700,000,000 becomes 1,700,000,000,000.
                                    tv_grow_time.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000L)));
                                    byte[] data = lastMessage.getTimMessage().getCustomElem().getData();
                                    try {
                                        String jsonStr = new String(data);
                                        //data : {"messageType":"red_packet"}
                                        JSONObject jsonObject = new JSONObject(jsonStr);
                                        String messageType = jsonObject.getString("messageType");
                                        if(messageType.equals("GIFT")){
                                            tv_grow_desc.setText("礼物");
                                        }else if(messageType.equals("top_msg")){
                                            tv_grow_desc.setText(jsonObject.getString("content"));
                                        }else{
                                            tv_grow_desc.setText("红包");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }else{
                            //家族内 部聊天
                            if (v2TIMConversation.getType() != V2TIMConversation.V2TIM_C2C) {
                                if(msgIndexBean.isIsJoinClan()){
                                    // Plain clan chat messages are shown with their text converted
                                    // to HTML, so emoji markup renders in the preview.
                                    tv_grow_desc.setText(Html.fromHtml(TUIKitConstants.covert2HTMLString((String) lastMessage.getExtra())));
                                    tv_grow_time.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000L)));
                                }


                            }
                        }
                        if(msgIndexBean.isIsJoinClan()){
                            // The clan unread marker follows the clan conversation's unread count:
                            // shown above zero, hidden otherwise.
                            if(info.getUnRead()>0){
                                tv_record_msggrop.setVisibility(View.VISIBLE);
                            }else{
                                tv_record_msggrop.setVisibility(View.GONE);

                            }

                        }
                    }
                }
                conversationInfoList.size();
            }
        });
    }
}
