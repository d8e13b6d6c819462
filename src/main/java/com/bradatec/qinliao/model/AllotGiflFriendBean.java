/*
 * Holds the list of allotted users, each with an id and a nickname, through plain getters and
 * setters.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Users allotted for one-key accost, GET /user-application/user/allotGirlFriend.
 */
public class AllotGiflFriendBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * An int id here, while call records keep the other user's id as a long.
         */
        private int userId;
        private String nickName;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
