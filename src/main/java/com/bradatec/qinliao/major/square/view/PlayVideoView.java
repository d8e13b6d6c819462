/*
 * Callback contract, extending BaseView, that receives detail data for a post and is signalled
 * when following succeeds.
 */
package com.bradatec.qinliao.major.square.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.CommunityDetailsBean;

public interface PlayVideoView extends BaseView{
    void  setDetailsData(CommunityDetailsBean communityDetailsBean);  //列表数据

    void onAtt();  //关注成功

}
