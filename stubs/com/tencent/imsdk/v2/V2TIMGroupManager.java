// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMGroupManager (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

import standin.im.ImHub;

public class V2TIMGroupManager {
    static final V2TIMGroupManager sInstance = new V2TIMGroupManager();
    private static final int PAGE = 100;

    protected V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) {
            V2TIMGroupInfo info = ImHub.groupInfo(id);
            if (info == null) {
                info = new V2TIMGroupInfo();
                info.setGroupID(id);
                results.add(new V2TIMGroupInfoResult(ImHub.ERR_GROUP_NOT_FOUND, ImHub.errorText(ImHub.ERR_GROUP_NOT_FOUND), info));
            } else {
                results.add(new V2TIMGroupInfoResult(0, "", info));
            }
        }
        Callbacks.value(callback, ImHub.loginUser() == null ? ImHub.ERR_NOT_LOGGED_IN : 0, results);
    }

    /** opt: V2TIMGroupInfo.V2TIM_GROUP_RECEIVE_* */
    public void setReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        // Only membership is checked and opt is dropped, so the receive option is never stored,
        // unlike the real SDK.
        Callbacks.done(callback, ImHub.memberCheck(groupID));
    }

    /** filter: V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_*；nextSeq 为 0 表示最后一页 */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        int code = ImHub.memberCheck(groupID);
        if (code != 0) {
            Callbacks.value(callback, code, null);
            return;
        }
        List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
        for (V2TIMGroupMemberFullInfo m : ImHub.members(groupID)) {
            int r = m.getRole();
            if (filter == 0 || (filter & 1) != 0 && r == 400 || (filter & 2) != 0 && r == 300 || (filter & 4) != 0 && r == 200) {
                all.add(m);
            }
        }
        // nextSeq is a plain offset into the filtered list, with pages of 100, whereas the real
        // SDK's nextSeq is a server cursor.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + PAGE, all.size());
        Callbacks.value(callback, 0, new V2TIMGroupMemberInfoResult(to < all.size() ? to : 0, new ArrayList<>(all.subList(from, to))));
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        int code = ImHub.memberCheck(groupID);
        List<V2TIMGroupMemberFullInfo> result = new ArrayList<>();
        if (code == 0) {
            for (V2TIMGroupMemberFullInfo m : ImHub.members(groupID)) {
                if (memberList.contains(m.getUserID())) {
                    result.add(m);
                }
            }
        }
        Callbacks.value(callback, code, result);
    }
}
