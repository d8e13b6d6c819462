/*
 * Callback contract, extending BaseView, that receives the full set of report reasons and is
 * signalled after a report is submitted.
 */
package com.bradatec.qinliao.major.square.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.InformAllBean;

public interface InformView extends BaseView{

    void getSubmitReportStatus();   //状态

    void  setLoadAllReasons(InformAllBean data); //举报全部原因

}
