/*
 * Callback contract, extending BaseView, for a detail screen: it receives the detail data and the
 * comment list, and it is signalled when a like or dislike, a reply, a comment or a UserAccost
 * action completes.
 */
package com.bradatec.qinliao.major.square.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.CommunityCommentListBean;
import com.bradatec.qinliao.model.CommunityDetailsBean;

public interface CommunityDetailsView extends BaseView{

    void UserAccost();
    void  GiveStatus();//点赞或踩 状态

    void  getRePlyStatus();   //回复状态


    void  getCommentStatus() ;    //评论状态


    void setCommentData(CommunityCommentListBean data); //评论数据


    void  setDetailsData(CommunityDetailsBean data);  //列表数据

}
