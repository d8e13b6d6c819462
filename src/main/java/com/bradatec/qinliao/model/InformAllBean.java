/*
 * Wraps the list of report reasons, each reduced to its description text.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Report reasons, GET /universal-application/report/loadAllReasons.
 */
public class InformAllBean {

    /**
     * Null until set; an empty or null list leaves no reason to pick.
     */
    private List<ReportReasonListBean> reportReasonList;

    public List<ReportReasonListBean> getReportReasonList() {
        return reportReasonList;
    }

    public void setReportReasonList(List<ReportReasonListBean> reportReasonList) {
        this.reportReasonList = reportReasonList;
    }

    public static class ReportReasonListBean {

        /**
         * The only data per reason; no id field is kept alongside it.
         */
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
