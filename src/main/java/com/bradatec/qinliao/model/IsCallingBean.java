/*
 * Records whether a call is in progress: a presence flag, the call record id, the call scene,
 * whether this side placed the call, and the call details the calling side reuses to return to the
 * call screen.
 */
package com.bradatec.qinliao.model;

public class IsCallingBean {
    /**
     * 是否正在通话
     */
    private Boolean isHave;
    /**
     * 通话记录ID
     */
    private  Long recordId;
    /**
     * 通话场景
     */
    private String callScene;
    /**
     * 自己是否主叫方
     */
    private Boolean isCall;
    /**
     * 主叫方回到呼叫界面用的通话信息
     */
    private SendCallBean callResponse;

    /**
     * isHave and isCall are boxed Boolean, so an unset value is null. Unboxing null in a condition
     * throws NullPointerException; Boolean.TRUE.equals treats null as false.
     */
    public Boolean getHave() {
        return isHave;
    }

    public void setHave(Boolean have) {
        isHave = have;
    }

    /**
     * A Long, whereas the record id in the match beans is an int, so moving a value between them
     * needs a conversion.
     */
    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getCallScene() {
        return callScene;
    }

    public void setCallScene(String callScene) {
        this.callScene = callScene;
    }

    public Boolean getCall() {
        return isCall;
    }

    public void setCall(Boolean call) {
        isCall = call;
    }

    public SendCallBean getCallResponse() {
        return callResponse;
    }

    public void setCallResponse(SendCallBean callResponse) {
        this.callResponse = callResponse;
    }
}
