/*
 * Holds one page of comments, where each comment carries its own nested list of replies, as plain
 * getter-and-setter beans. Data sits two levels deep: the page holds RecordsBean comments, and
 * each comment holds ReplyInfoListBean replies. No class computes anything, so order and counts
 * are exactly what was set. Lists are null until set and are returned by reference.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Page of comments of a post, GET .../community/posts/loadCommentPage.
 */
public class CommunityCommentListBean {

    private List<RecordsBean> records;
    /**
     * total is stored apart from records, and nothing here keeps it equal to records.size(). For
     * example, a page of 10 records can sit next to a total of 25.
     */
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RecordsBean {

        /**
         * clickGoodsCount and isClick are separate ints. Changing one through its setter leaves
         * the other unchanged, so updating a like on a comment means setting both.
         */
        private int clickGoodsCount;
        /**
         * commentTimesStamp is a long kept as given, with no unit fixed here.
         */
        private long commentTimesStamp;
        private String content;
        private String head;
        private int id;
        private int isClick;
        private String name;
        /**
         * Replies live inside their comment rather than in the page list. Counting a comment's
         * replies means checking this list for null first, since it stays null when never set.
         */
        private List<ReplyInfoListBean> replyInfoList;
        private int userId;

        public int getClickGoodsCount() {
            return clickGoodsCount;
        }

        public void setClickGoodsCount(int clickGoodsCount) {
            this.clickGoodsCount = clickGoodsCount;
        }

        public long getCommentTimesStamp() {
            return commentTimesStamp;
        }

        public void setCommentTimesStamp(long commentTimesStamp) {
            this.commentTimesStamp = commentTimesStamp;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsClick() {
            return isClick;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ReplyInfoListBean> getReplyInfoList() {
            return replyInfoList;
        }

        public void setReplyInfoList(List<ReplyInfoListBean> replyInfoList) {
            this.replyInfoList = replyInfoList;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public static class ReplyInfoListBean {

            /**
             * beUserId and beUserName are independent of each other and of userId and userName.
             * Setting one field of a pair leaves its partner as it was, so a pair has to be
             * updated together.
             */
            private int beUserId;
            private String beUserName;
            private int clickGoodsCount;
            private String content;
            private int id;
            private int isClick;
            /**
             * replyTimeStamp is a long like commentTimesStamp but has a different accessor name,
             * so code reading times from both comments and replies needs both getters.
             */
            private long replyTimeStamp;
            private String userHeadImgUrl;
            private int userId;
            private String userName;

            public int getBeUserId() {
                return beUserId;
            }

            public void setBeUserId(int beUserId) {
                this.beUserId = beUserId;
            }

            public String getBeUserName() {
                return beUserName;
            }

            public void setBeUserName(String beUserName) {
                this.beUserName = beUserName;
            }

            public int getClickGoodsCount() {
                return clickGoodsCount;
            }

            public void setClickGoodsCount(int clickGoodsCount) {
                this.clickGoodsCount = clickGoodsCount;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsClick() {
                return isClick;
            }

            public void setIsClick(int isClick) {
                this.isClick = isClick;
            }

            public long getReplyTimeStamp() {
                return replyTimeStamp;
            }

            public void setReplyTimeStamp(long replyTimeStamp) {
                this.replyTimeStamp = replyTimeStamp;
            }

            public String getUserHeadImgUrl() {
                return userHeadImgUrl;
            }

            public void setUserHeadImgUrl(String userHeadImgUrl) {
                this.userHeadImgUrl = userHeadImgUrl;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
