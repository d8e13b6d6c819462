/*
 * Holds the result of a friend request: a speed-add flag and a message string.
 */
package com.bradatec.qinliao.model;

public class UserFriendApplyRecordBean {

    /**
     * isSpeedAddFriend : false
     * msg : 请求加对方微信好友成功，还差3次加好友成功将减你5.0元
     */

    private boolean isSpeedAddFriend;
    private String msg;

    /**
     * Under JavaBeans naming these accessors expose a property called "speedAddFriend", not
     * "isSpeedAddFriend", which does not match the field name.
     */
    public boolean isSpeedAddFriend() {
        return isSpeedAddFriend;
    }

    public void setSpeedAddFriend(boolean speedAddFriend) {
        isSpeedAddFriend = speedAddFriend;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
