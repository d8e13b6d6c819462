/*
 * Serializable wrapper around a single friend flag, which defaults to false until it is set.
 */
package com.bradatec.qinliao.model;

import java.io.Serializable;

public class ChatIsFriendBean implements Serializable {

    /**
     * isFriend : true
     */

    private boolean isFriend;

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }
}
