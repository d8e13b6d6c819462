/*
 * Declares, on top of BaseView, the methods an implementer must provide. Every method is void;
 * most take one model bean, while queryISFriendStatus takes a boolean, getChatMsgStatus takes a
 * flag and two Strings, QuickMsg takes a List, and sendTopMsg, joinSquare and leaveSquare take
 * nothing. The interface holds no state and sets no order of calls.
 */
package com.bradatec.qinliao.major.msg.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.CallUserInfo;
import com.bradatec.qinliao.model.ChatConfigurationBean;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftRecordBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.MyLevelBean;
import com.bradatec.qinliao.model.PrivilegeBean;
import com.bradatec.qinliao.model.QuickMsgList;
import com.bradatec.qinliao.model.RecordCostBean;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.model.UserCallZbBean;
import com.bradatec.qinliao.model.UserFriendApplyRecordBean;

import java.util.List;

public interface ChatView extends BaseView {
    /**
     * queryISFriendStatus 查询是否为对方好友
     */
    void queryISFriendStatus(boolean model);

    void getAddChatStatus(UserFriendApplyRecordBean model);

    /**
     * SendCall 发送呼叫邀请
     */
    void SendCallLaunch(SendCallBean model);

    /**
     * RecordCost 查询费用
     */
    void RecordCost(RecordCostBean model);

    /**
     * ChatConfiguration 查询
     */
    void ChatConfiguration(ChatConfigurationBean model);

    void sendTopMsg();


    /**
     * Takes plain values rather than a bean, so the flag and both Strings reach the implementer
     * exactly as the caller passes them.
     */
    void getChatMsgStatus(boolean freeMsg, String toUserId, String sign);

    /**
     * GiftSend and PackGiftSend take the same GiftSendBean type, so an implementer can tell the
     * two cases apart only by which method was called.
     */
    void GiftSend(GiftSendBean model);


    void PackGiftSend(GiftSendBean model);

    void getCallUserInfo(CallUserInfo model);

    void joinSquare();

    void leaveSquare();

    /**
     * The only method that takes a List; nothing here rules out an empty or null list.
     */
    void QuickMsg(List<QuickMsgList> model);

    void setDialList(DialListBean model);

    void setUserCallZb(UserCallZbBean model);

    //礼物接口

    void onPrivilege(PrivilegeBean model);

    void onGiftRecord(GiftRecordBean model);

    void onLevelInfo(MyLevelBean model);

    void onGiftTitleList(GiftChannelListBean model);


}
