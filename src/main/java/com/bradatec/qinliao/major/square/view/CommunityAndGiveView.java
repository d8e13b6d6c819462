/*
 * Callback contract, extending BaseView, through which the implementer is told of reply and
 * comment results and receives loaded comment data.
 */
package com.bradatec.qinliao.major.square.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.CommunityCommentListBean;

public interface CommunityAndGiveView extends  BaseView{



    void  getRePlyStatus();   //回复状态


    void  getCommentStatus() ;    //评论状态


    void setCommentData(CommunityCommentListBean data); //评论数据

}
