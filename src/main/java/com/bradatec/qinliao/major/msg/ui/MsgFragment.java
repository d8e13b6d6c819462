/*
 * Shows the message tab: a header block built from a server summary (service chat, call records,
 * family group, chat square, pending family verifications, notification prompt) above a paged list
 * of one-to-one conversations read from the IM SDK. initView fetches the summary, which on success
 * fills the header through setHeaderView; that then calls setGroupinfoation to fill the family row
 * from that group's last message. The list loads in pages of 20 keyed by nextSeq, with
 * pull-to-refresh replacing it and load-more appending to it. A registered IM listener merges live
 * conversation updates into the adapter and updates the service unread badge, and it is removed
 * again in onDestroyView.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.major.family.ui.FamilyVerifyActivity;
import com.bradatec.qinliao.major.msg.adapter.MsgListAdapter;
import com.bradatec.qinliao.model.ConversationBean;
import com.bradatec.qinliao.model.MsgIndexBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class MsgFragment extends BaseFragment implements BaseView {

    @BindView(R.id.mFL)
    FrameLayout mFL;
    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    @BindView(R.id.sr_msg)
    SmartRefreshLayout sr_msg;
    private ApiServer mApiServer;
    /**
     * Latest summary from getMsgIndex; setHeaderView and the click handlers read it, so it must be
     * set before they run.
     */
    private MsgIndexBean msgIndexBean;
    private MsgListAdapter msgListAdapter;
    /**
     * Header view inflated once in initRV; each later summary rebinds its children rather than
     * inflating a new header.
     */
    private View MsgView;
    /**
     * Paging cursor returned by the SDK; refre resets it to 0 and every result page overwrites it,
     * so load continues from the last page fetched.
     */
    private long nextSeq;
    private ConstraintLayout cl_top_notif;
    private TextView tv_family_msg;
    private TextView tv_family_desc;
    /**
     * Service unread badge, looked up in setHeaderView; stays null until the first summary
     * arrives, hence the null checks in updateConversation.
     */
    private TextView tv_goods_count;
    /**
     * Kept so the same instance can be unregistered from TUIKitImpl in onDestroyView.
     */
    private IMEventListener mIMEventListener;

    @Override
    protected int getlayout() {
        return R.layout.fragment_msg;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // cl_top_notif is only assigned once a summary has been bound, so the first resume (while
        // initView's own request is pending) does not send a second request; later resumes
        // re-fetch to update the header.
        if (cl_top_notif != null) {
            getmsgIndex();
        }
    }

    @Override
    protected void initView() {
        mApiServer = ApiRetrofit.getInstance().getApiService();
        initRV();
        getmsgIndex();
        refre();
    }

    public void getmsgIndex() {
        mPresenter.addDisposable(mApiServer.getMsgIndex(),
                new BaseObserver<MsgIndexBean>(this) {
                    @Override
                    public void onSuccess(MsgIndexBean bean) {
                        msgIndexBean = bean;
                        // Header binding runs only after a successful response; on error the
                        // header keeps its previous contents.
                        setHeaderView(MsgView);
                    }

                    @Override
                    public void onError(String usrMsg) {

                    }
                });
    }

    private void initRV() {
        sr_msg.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads both the conversation page and the header summary.
                refre();
                getmsgIndex();
            }
        });
        sr_msg.setEnableLoadMore(true);
        sr_msg.setEnableRefresh(true);
        sr_msg.setRefreshHeader(new ClassicsHeader(getActivity()));
        sr_msg.setRefreshFooter(new ClassicsFooter(getActivity()));
        rv_msg.setLayoutManager(new LinearLayoutManager(getActivity()));
        MsgView = View.inflate(getActivity(), R.layout.layout_msg_header, null);
        msgListAdapter = new MsgListAdapter(R.layout.msg_list_item);
        // The header is an adapter header, so it scrolls with the list and is not part of
        // getData().
        msgListAdapter.addHeaderView(MsgView);
        msgListAdapter.setHasStableIds(true);
        rv_msg.setAdapter(msgListAdapter);
        msgListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPosition = position;
                // Position and conversation are remembered so onActivityResult can delete this
                // conversation if the chat screen returns result 3.
                mConversationInfo = msgListAdapter.getData().get(position);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setChatName(msgListAdapter.getData().get(position).getTitle());
                chatInfo.setId(msgListAdapter.getData().get(position).getId());
                chatInfo.setTopChat(false);
                chatInfo.setType(1);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.putExtra("online", true);
                intent.putExtra("isService", false);
                intent.putExtra("ConversationID", msgListAdapter.getData().get(position).getConversationId());
                // Request code 2 is the one onActivityResult checks.
                startActivityForResult(intent, 2);
            }
        });
        //注册会话刷新的监听
        mIMEventListener = new IMEventListener() {
            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {
                super.onRefreshConversation(conversations);
                Log.e("ConversationFragment", "收到会话更新的回调");
                // Merges the changed conversations into the list first, then updates the service
                // badge from the same batch.
                refreshDate(conversations);
                updateConversation(conversations);
            }

        };
        TUIKitImpl.addIMEventListener(mIMEventListener);
    }

    @Override
    public void onDestroyView() {
        if (mIMEventListener != null) {
            // Unregisters the listener added in initRV so callbacks stop reaching this fragment's
            // views after they are gone.
            TUIKitImpl.removeIMEventListener(mIMEventListener);
            mIMEventListener = null;
        }
        super.onDestroyView();
    }

    private void updateConversation(List<V2TIMConversation> conversations) {
        for (int i = 0; i < conversations.size(); i++) {
            // Only group conversations are considered; one-to-one entries have an empty group ID.
            if (TextUtils.isEmpty(conversations.get(i).getGroupID())) continue;
            if (conversations.get(i).getGroupID() != null && conversations.get(i).getType() == 2) {
                if (conversations.get(i).getGroupID().contains("support")) {
                    int unreadCount = conversations.get(i).getUnreadCount();
                    // The shared count is written and the broadcast sent only when the value
                    // changes, so repeated updates with the same count cause no broadcast.
                    if (Constants.ServiceUnreadCount != unreadCount) {
                        Constants.ServiceUnreadCount = unreadCount;
                        LocalBroadcastManager.getInstance(MyApplication.getmContext()).sendBroadcast(new Intent(Constants.HOME_UNREAD_MSG));
                    }
                    if (unreadCount > 0) {
                        if (tv_goods_count != null) {
                            tv_goods_count.setVisibility(View.VISIBLE);
                            // Badge text is capped: 150 unread shows "99+", 7 shows "7"; zero
                            // hides the badge.
                            if (unreadCount > 99) {
                                tv_goods_count.setText("99+");
                            } else {
                                tv_goods_count.setText("" + unreadCount);
                            }
                        }
                    } else {
                        if (tv_goods_count != null)
                            tv_goods_count.setVisibility(View.GONE);
                    }
                    // Stops at the first support group found, so at most one badge update per
                    // callback.
                    break;
                }
            }
        }
    }

    private ConversationInfo mConversationInfo;
    private int mPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 2 && resultCode == 3) {
            // Result 3 from request 2 removes the conversation that was clicked, using the
            // position and info saved in the click listener.
            ConversationManagerKit.getInstance().deleteConversation(mPosition, mConversationInfo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebinds every header row from msgIndexBean; it is only called after a summary has been
     * stored, and it ends by starting the family last-message lookup.
     */
    private void setHeaderView(View view) {
        if (view == null) return;
        cl_top_notif = view.findViewById(R.id.cl_top_notif);
        Button btn_open = view.findViewById(R.id.btn_open);
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSet();
            }
        });
        // The prompt row is shown only while notifications are off for the app; its button opens
        // the system settings via gotoSet.
        boolean notificationEnabled = Utils.isNotificationEnabled(getContext());
        if (notificationEnabled) {
            cl_top_notif.setVisibility(View.GONE);
        } else {
            cl_top_notif.setVisibility(View.VISIBLE);
        }
        ConstraintLayout cl_service = view.findViewById(R.id.cl_service);
        tv_goods_count = view.findViewById(R.id.tv_goods_count);
        cl_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSendServiceID();
            }
        });
        ConstraintLayout cl_call = view.findViewById(R.id.cl_call);
        TextView tv_record_msg = view.findViewById(R.id.tv_record_msg);
        TextView tv_record_desc = view.findViewById(R.id.tv_record_desc);
        // Shows the last caller's name and duration; the unread marker is visible only when the
        // unread call record count is above zero.
        tv_record_desc.setText(msgIndexBean.getLastCallName() + " " + msgIndexBean.getLastCallDuration());
        if (msgIndexBean.getUnReadCallRecordNum() > 0) {
            tv_record_msg.setVisibility(View.VISIBLE);
        } else {
            tv_record_msg.setVisibility(View.GONE);
        }
        cl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ConversationRecordActivity.class);
                startActivity(intent);
            }
        });
        ConstraintLayout cl_family = view.findViewById(R.id.cl_family);
        ImageView iv_family = view.findViewById(R.id.iv_family);
        TextView tv_familyname = view.findViewById(R.id.tv_familyname);
        tv_family_msg = view.findViewById(R.id.tv_family_msg);
        tv_family_desc = view.findViewById(R.id.tv_family_desc);
        if (msgIndexBean.isIsJoinClan()) {
            Glide.with(getActivity()).
                    load(msgIndexBean.getClanAvatarUrl())
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_family);
            tv_familyname.setText("" + msgIndexBean.getClanName());
            // roomId is assigned here only when the user is in a family; setGroupinfoation below
            // builds its group ID from whatever roomId holds at that point.
            roomId = "" + msgIndexBean.getClanRoomId();
        } else {
            Glide.with(getActivity()).
                    load(R.mipmap.icon_grow_msg)
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_family);
            tv_familyname.setText("家族");
            tv_family_desc.setText("遇见一群志同道合的人");
            tv_family_msg.setVisibility(View.GONE);
        }
        cl_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the family row does nothing unless the user has joined a family;
                // otherwise it opens a group chat (type 2) for that family's room.
                if (!msgIndexBean.isIsJoinClan()) {
                    return;
                } else {
                    Intent intent = new Intent();
                    ChatInfo info = new ChatInfo();
                    info.setClanId("" + msgIndexBean.getClanId());
                    info.setChatName("" + msgIndexBean.getClanName());
                    info.setId("" + msgIndexBean.getClanRoomId());
                    info.setTopChat(false);
                    info.setType(2);
                    intent.putExtra("chatInfo", info);
                    intent.putExtra("isService", false);
                    intent.putExtra("online", true);
                    intent.setClass(getActivity(), ChatActivity.class);
                    startActivity(intent);
                    UmUtils.getInstance().UmMessageFamilyClick();
                }

            }
        });
        ConstraintLayout cl_square = view.findViewById(R.id.cl_square);
        TextView tv_square_number = view.findViewById(R.id.tv_square_number);
        tv_square_number.setText("" + msgIndexBean.getChatSquareUserNum());
        cl_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatInfo info = new ChatInfo();
                info.setChatName("聊天交友");
                // The square always opens the same fixed group ID from Constants.
                info.setId(Constants.Chat_Square);
                info.setTopChat(false);
                info.setType(2);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatInfo", info);
                intent.putExtra("online", true);
                intent.putExtra("isService", false);
                getActivity().startActivity(intent);
                UmUtils.getInstance().UmMessageSquareClick();
            }
        });
        ConstraintLayout cl_group_msg = view.findViewById(R.id.cl_group_msg);
        TextView tv_group_count = view.findViewById(R.id.tv_group_count);
        // The pending-verification row is hidden entirely when the count is zero.
        if (msgIndexBean.getClanVerificationNum() > 0) {
            cl_group_msg.setVisibility(View.VISIBLE);
            tv_group_count.setText("" + msgIndexBean.getClanVerificationNum());
        } else {
            cl_group_msg.setVisibility(View.GONE);
        }
        cl_group_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FamilyVerifyActivity.class);
                getActivity().startActivity(intent);
            }
        });
        setGroupinfoation();
    }

    /**
     * Asks the server which support group to use, sending the app version code and client type as
     * a JSON body, then opens that group chat marked as a service chat.
     */
    public void getSendServiceID() {
        JSONObject object = new JSONObject();
        object.put("appVersion", Utils.getVersionCode(MyApplication.getmContext()));
        object.put("clientType", "ANDROID");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        mPresenter.addDisposable(mApiServer.getServiceID(body),
                new BaseObserver<ConversationBean>(this) {
                    @Override
                    public void onSuccess(ConversationBean conversationBean) {
                        if (conversationBean != null) {
                            ChatInfo info = new ChatInfo();
                            info.setChatName(conversationBean.getNickname());
                            info.setId(conversationBean.getGroupId());
                            info.setTopChat(false);
                            info.setType(2);
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            // The online flag comes from the server response rather than being
                            // fixed to true as in the other chat entries.
                            intent.putExtra("online", conversationBean.isOnline());
                            intent.putExtra("chatInfo", info);
                            intent.putExtra("isService", true);
                            startActivity(intent);
                            // Marks the support group read once the chat is opened; on success the
                            // kit's current unread total is pushed back so unread badges are
                            // recalculated, and failure is ignored.
                            V2TIMManager.getMessageManager().markGroupMessageAsRead(conversationBean.getGroupId(), new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    long unreadTotal = ConversationManagerKit.getInstance().getUnreadTotal();
                                    //更新未读消息数
                                    ConversationManagerKit.getInstance().updateUnreadTotal(unreadTotal);

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String usrMsg) {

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
    public void showError(String usrMsg) {
        ToastUtils.showToast(usrMsg);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    private void gotoSet() {
        Intent localIntent = new Intent();
        // API 26 and above can open the app's notification settings directly; older versions fall
        // back to the app details page addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, Utils.getPackageName(getContext()));
        } else {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", Utils.getPackageName(getContext()), null));
        }
        // NEW_TASK is set because the target is a system settings screen outside this app's task.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }

    private boolean mFinished;
    String roomId = "";

    private void refre() {
        nextSeq = 0;
        // First page of 20 from sequence 0; the result replaces the adapter's list.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 20, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                ImListgroup(v2TIMConversationResult, "refre");

            }

            @Override
            public void onError(int code, String desc) {

            }


        });
        // The refresh indicator is closed 200 ms later whether or not the query has returned yet,
        // and errors are ignored.
        sr_msg.finishRefresh(200);
    }

    private void load() {
        // Continues from the saved nextSeq and appends; the load-more indicator is closed the same
        // way as in refre.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 20, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                ImListgroup(v2TIMConversationResult, "load");
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        sr_msg.finishLoadMore(200);
    }


    /**
     * Turns one SDK page into list items, keeping only conversations whose SDK type is 1 and
     * marking each with type 1. For example a page of 20 containing 5 group conversations adds 15
     * items. A page with no matching items leaves the list untouched, even on refresh, but nextSeq
     * is still advanced.
     */
    public void ImListgroup(V2TIMConversationResult v2TIMConversationResult, String type) {
        List<ConversationInfo> conversations = new ArrayList<>();
        for (V2TIMConversation v2TIMConversation : v2TIMConversationResult.getConversationList()) {
            ConversationInfo conversation = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(v2TIMConversation);
            if (conversation != null) {
                conversation.setType(1);
                if (v2TIMConversation.getType() == 1) {
                    conversations.add(conversation);
                }
            }
        }
        if (conversations.size() > 0) {
            // "load" appends after the existing items; any other type string replaces the whole
            // list.
            if (type.equals("load")) {
                msgListAdapter.addData(conversations);
            } else {
                msgListAdapter.setList(conversations);
            }
        }
        nextSeq = v2TIMConversationResult.getNextSeq();
        Logger.d("" + nextSeq);
    }


    //获取群数据
    public void setGroupinfoation() {
        // Looks up the family group by the "group_" prefix plus roomId, so roomId must already be
        // set by setHeaderView.
        V2TIMManager.getConversationManager().getConversation("group_" + roomId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
                Logger.d(desc + "   " + code);
            }

            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                Logger.d("" + v2TIMConversation.toString());
                ConversationInfo conversation = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(v2TIMConversation);
                MessageInfo lastMessage = conversation.getLastMessage();
                // With no last message the family description and unread marker are left as
                // setHeaderView set them.
                if (lastMessage == null) {
                    return;
                } else {
                    // If the last message's extra text contains the fixed marker it is treated as
                    // a custom message and its payload decoded by setGroupName; otherwise the
                    // extra text is shown as HTML. Either way only for a non type 1 conversation
                    // while the user is in a family.
                    if (lastMessage.getExtra().toString().indexOf("自定义") != -1) {
                        if (v2TIMConversation.getType() != 1 && msgIndexBean.isIsJoinClan()) {
                            setGroupName(lastMessage);
                        }
                    } else {
                        if (v2TIMConversation.getType() != 1 && msgIndexBean.isIsJoinClan()) {
                            tv_family_desc.setText(Html.fromHtml(TUIKitConstants.covert2HTMLString((String) lastMessage.getExtra())));
                        }
                    }
                    if (msgIndexBean.isIsJoinClan()) {
                        // The family unread marker is shown whenever the group has any unread
                        // message.
                        if (conversation.getUnRead() > 0) {
                            tv_family_msg.setVisibility(View.VISIBLE);
                        } else {
                            tv_family_msg.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /*根据自定义消息类型设置家族描述*/
    public void setGroupName(MessageInfo lastMessage) {
        // Reads the custom element's bytes as JSON and chooses the family description by its
        // messageType: GIFT and any unlisted type get fixed labels, top_msg shows the payload's
        // content field.
        byte[] data = lastMessage.getTimMessage().getCustomElem().getData();
        String str = null;
        try {
            str = new String(data);
            org.json.JSONObject jsonObject = new org.json.JSONObject(str);
            String messageType = jsonObject.getString("messageType");
            if (messageType.equals("GIFT")) {
                tv_family_desc.setText("礼物");
            } else if (messageType.equals("top_msg")) {
                tv_family_desc.setText(jsonObject.getString("content"));
            } else {
                tv_family_desc.setText("红包");
            }
        } catch (JSONException e) {
            // A payload that is not JSON or lacks the needed keys throws JSONException, leaving
            // the description unchanged.
            e.printStackTrace();
        }
    }


    /**
     * 刷新会话数据
     */
    public void refreshDate(List<V2TIMConversation> conversations) {
        // Drops conversations the kit cannot convert and AVChatRoom groups before merging.
        List<ConversationInfo> conversationInfoList = new ArrayList<>();
        for (int i = 0; i < conversations.size(); i++) {
            V2TIMConversation conversation = conversations.get(i);
            ConversationInfo conversationInfo = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(conversation);
            if (conversationInfo == null) {
                continue;
            }
            if ("AVChatRoom".equals(conversation.getGroupType())) {
                continue;
            }
            conversationInfoList.add(conversationInfo);
        }
        if (conversationInfoList.size() == 0) {
            return;
        }

        // Only the first entry of the batch is checked for a support group and removed; the
        // support badge is handled separately by updateConversation.
        if (conversationInfoList.get(0).getConversationId().contains("support")) {
            conversationInfoList.remove(0);
            if (conversationInfoList.size() == 0) {
                return;
            }
        }

        List<ConversationInfo> conversationInfos = msgListAdapter.getData();
        List<ConversationInfo> refreshInfos = new ArrayList<>();
        for (int i = 0; i < conversationInfoList.size(); i++) {
            ConversationInfo conversationInfo = conversationInfoList.get(i);
            for (int j = 0; j < conversationInfos.size(); j++) {
                ConversationInfo localInfo = conversationInfos.get(j);
                // Items match on ID plus group flag. A matched one-to-one entry with no unread
                // messages is replaced where it stood, and one with unread messages moves to the
                // top. For example local [A,B,C] with B now unread 2 becomes [B,A,C]. A matched
                // group entry is removed and not added back.
                if (localInfo.getId().equals(conversationInfo.getId()) && localInfo.isGroup() == conversationInfo.isGroup()) {
                    conversationInfos.remove(j);
                    if (conversationInfo.getUnRead() == 0) {
                        if (!conversationInfo.isGroup()) {
                            conversationInfos.add(j, conversationInfo);
                        }
                    } else {
                        if (!conversationInfo.isGroup()) {
                            conversationInfos.add(0, conversationInfo);
                        }
                    }
                    refreshInfos.add(conversationInfo);
                    // Matched entries are taken out of the incoming list, so what remains
                    // afterwards are conversations not yet shown.
                    conversationInfoList.remove(i);
                    // 移除后下一项移到当前位置
                    i--;
                    break;
                }
            }

        }
        if (conversationInfoList.size() > 0) {
            // Unmatched conversations are prepended as one block, but only when the first of them
            // is not a group, e.g. new D added to [A,B,C] gives [D,A,B,C].
            if (!conversationInfoList.get(0).isGroup()) {
                conversationInfos.addAll(0, conversationInfoList);
            }

        }
        // conversationInfos is the adapter's own data list, edited in place above, and is then set
        // back and redrawn in full.
        msgListAdapter.setList(conversationInfos);
        msgListAdapter.notifyDataSetChanged();
    }
}
