/*
 * Generic event object passed around to signal that something happened, carrying a type tag, a
 * content string, a position, a remaining count, a numeric code, a boolean flag, a mission id, a
 * login code string and a typed payload T. Each constructor fills a different subset, and every
 * field it skips keeps the Java default: null, 0 or false. The rest is plain getters and setters
 * with no logic.
 */
package com.bradatec.qinliao.utils.event;

/**
 *
 * 事件的作用是抛发通知,进行数据的处理
 */
public class Event<T> {
    private String type;//事件标记
    private String contect;//事件携带字符串的内容
    private int postion;//事件位置
    private int remainingNumber;//剩余次数
    private int code;//编号
    /**
     * Stays false unless the (type, contect, mBoolean, mUserMissionId) constructor or the setter
     * changes it.
     */
    private boolean mBoolean = false;

    public boolean ismBoolean() {
        return mBoolean;
    }

    public void setmBoolean(boolean mBoolean) {
        this.mBoolean = mBoolean;
    }

    public long getmUserMissionId() {
        return mUserMissionId;
    }

    public void setmUserMissionId(long mUserMissionId) {
        this.mUserMissionId = mUserMissionId;
    }

    /**
     * Stays 0 unless set through the four-argument string constructor or the setter.
     */
    private long mUserMissionId;

    public int getRemainingNumber() {
        return remainingNumber;
    }

    public void setRemainingNumber(int remainingNumber) {
        this.remainingNumber = remainingNumber;
    }

    /**
     * Filled only by the three-string constructor or its setter.
     */
    private String WX_Login_Code;

    public String getWX_Login_Code() {
        return WX_Login_Code;
    }

    public void setWX_Login_Code(String WX_Login_Code) {
        this.WX_Login_Code = WX_Login_Code;
    }

    public Event(String type) {
        this.type = type;
    }


    public Event(int code) {
        this.code = code;
    }

    public Event(String type, int code) {
        this.type = type;
        this.code = code;
    }

    public Event(T data, int code, int postion, String type, String contect) {
        this.data = data;
        this.code = code;
        this.postion = postion;
        this.type = type;
        this.contect = contect;
    }

    public Event(int code, int postion, String type) {
        this.code = code;
        this.postion = postion;
        this.type = type;
    }

    public Event(int code, int postion, int remainingNumber, String type) {
        this.code = code;
        this.postion = postion;
        this.remainingNumber = remainingNumber;
        this.type = type;
    }

    public Event(String type, String contect) {
        this.type = type;
        this.contect = contect;
    }
    public Event(String type, String contect,boolean mBoolean,long mUserMissionId) {
        this.type = type;
        this.mBoolean = mBoolean;
        this.contect = contect;
        this.mUserMissionId = mUserMissionId;
    }

    /**
     * The first string here is the login code, not the type, unlike Event(String type, String
     * contect).
     */
    public Event(String WX_Login_Code, String type, String contect) {
        this.WX_Login_Code = WX_Login_Code;
        this.type = type;
        this.contect = contect;
    }

    public Event(int code, int postion) {
        this.code = code;
        this.postion = postion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContect() {
        return contect;
    }

    public void setContect(String contect) {
        this.contect = contect;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The payload is null unless it is given to Event(T, int, int, String, String), Event(int, T)
     * or setData.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
