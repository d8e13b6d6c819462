/*
 * Runs the chat screen's server requests and routes each reply back to ChatView. Every public
 * method builds its request and hands it to addDisposable together with a BaseObserver. That
 * observer's onSuccess passes the parsed bean to a matching view callback, and its onError usually
 * reports the text through showError. Request bodies are JSON with a UTF-8 content type, built
 * from a fastjson JSONObject, or from a Gson-serialized map for the gift record query. Some
 * methods wrap the request in showLoading and hideLoading on the view. The presenter declares no
 * fields of its own; mApiServer and mBaseView come from BasePresenter.
 */
package com.bradatec.qinliao.major.msg.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.msg.view.ChatView;
import com.bradatec.qinliao.model.CallUserInfo;
import com.bradatec.qinliao.model.ChatConfigurationBean;
import com.bradatec.qinliao.model.ChatIsFriendBean;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftRecordBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.MyLevelBean;
import com.bradatec.qinliao.model.PrivilegeBean;
import com.bradatec.qinliao.model.QuickMsgList;
import com.bradatec.qinliao.model.RecordCostBean;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.model.SendMsgBean;
import com.bradatec.qinliao.model.UserCallZbBean;
import com.bradatec.qinliao.model.UserFriendApplyRecordBean;
import com.bradatec.qinliao.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatPresenter extends BasePresenter<ChatView> {

    /**
     * Hands the view to BasePresenter; every callback below reaches it again through mBaseView.
     */
    public ChatPresenter(ChatView mBaseView) {
        super(mBaseView);
    }

    /**
     * Takes no arguments and forwards the PrivilegeBean to the view unchanged.
     */
    public void onPrivilege() {
        addDisposable(mApiServer.privilege(), new BaseObserver<PrivilegeBean>(mBaseView) {
            @Override
            public void onSuccess(PrivilegeBean bean) {
                mBaseView.onPrivilege(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    //快捷文本消息列表
    public void QuickMsg() {
        // The server's list is forwarded as is, so an empty list reaches the view as an empty list
        // rather than as an error.
        addDisposable(mApiServer.QuickMsg(), new BaseObserver<List<QuickMsgList>>(mBaseView) {
            @Override
            public void onSuccess(List<QuickMsgList> bean) {
                mBaseView.QuickMsg(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    //打包送礼
    public void PackSendGift(JSONObject object) {
        // The caller's JSONObject is serialized verbatim and no fields are added here, so the
        // caller fully decides the pack-gift payload.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.PackGiftSend(requestBody), new BaseObserver<GiftSendBean>(mBaseView) {
            @Override
            public void onSuccess(GiftSendBean bean) {
                mBaseView.PackGiftSend(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    //送礼
    public void SendGift(JSONObject object) {
        // Works the same way as PackSendGift but calls the GiftSend endpoint and the view's
        // GiftSend callback; the payload is not checked here either.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.GiftSend(requestBody), new BaseObserver<GiftSendBean>(mBaseView) {
            @Override
            public void onSuccess(GiftSendBean bean) {
                mBaseView.GiftSend(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }


    //发送置顶聊天消息
    public void sendTopMsg(String Msg, String Scene) {
        // The body carries sceneId, a chatTypeEnum fixed to TEXT, and the message as content, so
        // only text top messages can be sent through this method.
        JSONObject object = new JSONObject();
        object.put("sceneId", Scene);
        object.put("chatTypeEnum", "TEXT");
        object.put("content", Msg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        // The success body is ignored; the view is only told that the top message went through.
        addDisposable(mApiServer.sengTopMsg(requestBody), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object bean) {
                mBaseView.sendTopMsg();

            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    //加入广场
    public void getJoinSquare() {
        addDisposable(mApiServer.joinSquare(), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object bean) {
                mBaseView.joinSquare();
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    //退出广场
    public void getleaveSquare() {
        addDisposable(mApiServer.leaveSquare(), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object bean) {
                mBaseView.leaveSquare();
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }


    //礼物玩法
    public void getGiftTitleList(ChatInfo chatInfo) {
        // The order of the checks matters. A chat with getType() == 1 is always PRIVATE_CHAT, even
        // if its id matched Chat_Square. Any other chat whose id equals Constants.Chat_Square
        // becomes CHAT_SQUARE_GROUP. Every remaining chat, for example a group with another id,
        // falls to CLAN_GROUP.
        String type;
        if (chatInfo.getType() == 1) {
            type = "PRIVATE_CHAT";
        } else if (Constants.Chat_Square.equals(chatInfo.getId())) {
            type = "CHAT_SQUARE_GROUP";
        } else {
            type = "CLAN_GROUP";
        }
        addDisposable(mApiServer.getChannelList(type), new BaseObserver<GiftChannelListBean>(mBaseView) {
            @Override
            public void onSuccess(GiftChannelListBean bean) {
                mBaseView.onGiftTitleList(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    //流水记录
    public void getGiftRecord(HashMap<String, String> map) {
        // Gson turns each map entry into a JSON string property, so a map holding page=1 is sent
        // as {"page":"1"}, with every value quoted.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addDisposable(mApiServer.getVideoGift(requestBody), new BaseObserver<GiftRecordBean>(mBaseView) {
            @Override
            public void onSuccess(GiftRecordBean bean) {
                mBaseView.onGiftRecord(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    //发起视频通话
    public void SendCallLaunch(String Id, String Scene) {
        JSONObject object = new JSONObject();
        // Concatenating with "" forces both values into JSON strings, and a null argument would be
        // sent as the text "null".
        object.put("receiveUserId", "" + Id);
        object.put("scene", "" + Scene);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.SendCallLaunch(requestBody), new BaseObserver<SendCallBean>(mBaseView) {
            @Override
            public void onSuccess(SendCallBean bean) {
                mBaseView.SendCallLaunch(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    //通話费用记录
    public void RecordCost() {
        // Failures here go straight to a toast instead of the view's showError, so the view gets
        // no error callback for this request.
        addDisposable(mApiServer.RecordCost(), new BaseObserver<RecordCostBean>(mBaseView) {
            @Override
            public void onSuccess(RecordCostBean bean) {
                mBaseView.RecordCost(bean);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //拨打视频
    public void getDialList() {
        addDisposable(mApiServer.getDialList(), new BaseObserver<DialListBean>(mBaseView) {
            @Override
            public void onSuccess(DialListBean bean) {
                // The view is given the list before loading is hidden. This method never calls
                // showLoading itself, so the spinner it hides must have been shown by the caller.
                mBaseView.setDialList(bean);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    public void getUserCallZb(int anchorUser, int userId) {
        // Loading is shown before the request, and both onSuccess and onError hide it again.
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        // Both ids are ints, so they go out as JSON numbers; setCallUser below sends the same two
        // keys as JSON strings.
        object.put("anchorUserId", anchorUser);
        object.put("userId", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.UserCall(requestBody), new BaseObserver<UserCallZbBean>(mBaseView) {
            @Override
            public void onSuccess(UserCallZbBean bean) {
                mBaseView.hideLoading();
                mBaseView.setUserCallZb(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
                mBaseView.hideLoading();
            }
        });
    }

    public void setCallUser(String anchorUserId, String userId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        // Uses the same keys as getUserCallZb but as strings, sent to the anchorCallUser endpoint.
        object.put("anchorUserId", anchorUserId);
        object.put("userId", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.anchorCallUser(requestBody), new BaseObserver<CallUserInfo>(mBaseView) {
            @Override
            public void onSuccess(CallUserInfo bean) {
                mBaseView.hideLoading();
                mBaseView.getCallUserInfo(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.hideLoading();
                mBaseView.showError(msg);
            }
        });
    }

    //申请添加好友
    public void setChatFriend(int UserId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        // The target user id goes out as a JSON number under toUserId.
        object.put("toUserId", UserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.setAddChatFriend(requestBody), new BaseObserver<UserFriendApplyRecordBean>(mBaseView) {
            @Override
            public void onSuccess(UserFriendApplyRecordBean bean) {
                new Gson().toJson(bean);
                mBaseView.hideLoading();
                // Loading is hidden first, then the apply-record bean is passed to the view
                // unchanged.
                mBaseView.getAddChatStatus(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.hideLoading();
                mBaseView.showError(msg);
            }
        });
    }

    //查询是否是朋友关系
    public void queryISFriend(String userId) {
        addDisposable(mApiServer.getISFriendStatus(userId), new BaseObserver<ChatIsFriendBean>(mBaseView) {
            @Override
            public void onSuccess(ChatIsFriendBean chatIsFriendBean) {
                // Only the isFriend flag is forwarded, not the whole bean, so the view receives a
                // single boolean.
                mBaseView.queryISFriendStatus(chatIsFriendBean.isFriend());
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    /**
     * Reads the chat configuration for userId and forwards the bean to the view unchanged.
     */
    public void setChatConfiguration(String userId) {
        addDisposable(mApiServer.setChatConfig(userId), new BaseObserver<ChatConfigurationBean>(mBaseView) {
            @Override
            public void onSuccess(ChatConfigurationBean bean) {
                mBaseView.ChatConfiguration(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    public void setSendMsg(String type, String msg, String userId, String sys, String sceneId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        // The body holds only chatContentType, content and receiveUserId, taken from type, msg and
        // userId.
        object.put("chatContentType", type);
        object.put("content", msg);
        object.put("receiveUserId", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.setSendMsg(requestBody), new BaseObserver<SendMsgBean>(mBaseView) {
            @Override
            public void onSuccess(SendMsgBean bean) {
                mBaseView.hideLoading();
                // userId and msg here are the outer method's arguments, captured by the anonymous
                // observer. The view gets the original recipient and text together with the
                // server's isNeedPushIm flag.
                mBaseView.getChatMsgStatus(bean.isNeedPushIm(), userId, msg);
            }

            // Inside this method the parameter msg shadows the outer message text, so showError
            // below receives the server's error text, not the chat message.
            @Override
            public void onError(String msg) {
                mBaseView.hideLoading();
                mBaseView.showError(msg);
            }
        });
    }

    /***
     * 等级
     * @param userId
     * @param toUser
     */
    public void getLevelInfo(String userId, String toUser) {
        // Both ids are passed to getMyLevel unchanged, and the MyLevelBean is forwarded to the
        // view.
        addDisposable(mApiServer.getMyLevel(userId, toUser), new BaseObserver<MyLevelBean>(mBaseView) {
            @Override
            public void onSuccess(MyLevelBean myLevelBean) {
                mBaseView.onLevelInfo(myLevelBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }
}
