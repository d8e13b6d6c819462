// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 1;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;

    private int role;

    public int getRole() {
        return role;
    }

    // stand-in: set by standin.im.ImHub
    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public String toString() {
        return super.toString() + ", role:" + role;
    }
}
