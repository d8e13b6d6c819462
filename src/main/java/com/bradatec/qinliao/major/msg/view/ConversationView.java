/*
 * Adds two void methods to BaseView, one taking a ConversationBean and one taking a MsgIndexBean,
 * with no state or call order.
 */
package com.bradatec.qinliao.major.msg.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.ConversationBean;
import com.bradatec.qinliao.model.MsgIndexBean;

public interface ConversationView extends BaseView
{
    /**
     * 获取对话ID
     */
    void setServiceId(ConversationBean chatId);

    void setMsgIndex(MsgIndexBean msgIndexBean);
}
