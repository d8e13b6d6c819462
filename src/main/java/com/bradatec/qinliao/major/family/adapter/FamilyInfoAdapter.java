/*
 * Backs a grid of group-member avatars in which the members can be followed by an add tile and a
 * delete tile. setDataSource rebuilds the shared mGroupMembers list from a GroupInfo. It caps how
 * many real members appear by group type and by whether the user owns the group, then appends the
 * tiles the user may use. getView renders each entry and sends clicks on either tile to the
 * IGroupMemberRouter set through setManagerCallBack.
 */
package com.bradatec.qinliao.major.family.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.IGroupMemberRouter;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.bradatec.qinliao.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyInfoAdapter extends BaseAdapter {
    /**
     * Owner caps are one lower than member caps because only owners always get a delete tile, so
     * each grid stays within 12 entries including the tiles.
     */
    private static final int OWNER_PRIVATE_MAX_LIMIT = 10;
    private static final int NORMAL_PRIVATE_MAX_LIMIT = 11;
    private static final int OWNER_PUBLIC_MAX_LIMIT = 11;
    private static final int NORMAL_PUBLIC_MAX_LIMIT = 12;
    private static final int OWNER_CHATROOM_MAX_LIMIT = 11;
    private static final int NORMAL_CHATROOM_MAX_LIMIT = 12;
    /**
     * Marker member types for the synthetic tiles; the negative values keep them apart from real
     * member roles.
     */
    private static final int ADD_TYPE = -100;
    private static final int DEL_TYPE = -101;

    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    private GroupInfo mGroupInfo;
    /**
     * May stay null, in which case tile clicks are ignored.
     */
    private IGroupMemberRouter mTailListener;

    public void setManagerCallBack(IGroupMemberRouter listener) {
        mTailListener = listener;
    }

    @Override
    public int getCount() {
        return mGroupMembers.size();
    }

    @Override
    public GroupMemberInfo getItem(int i) {
        return mGroupMembers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        // Recycles the inflated row and its holder through the view tag, so a row inflates only
        // once.
        if (view == null) {
            view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.group_member_adpater, viewGroup, false);
            holder = new MyViewHolder();
            holder.memberIcon = view.findViewById(R.id.group_member_icon);
            holder.memberName = view.findViewById(R.id.group_member_name);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        GroupMemberInfo memberInfo = getItem(i);
        if (!TextUtils.isEmpty(memberInfo.getIconUrl())) {
            GlideEngine.loadCrcleImage(holder.memberIcon, memberInfo.getIconUrl());
        } else {
            holder.memberIcon.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(memberInfo.getNickName())) {
            holder.memberName.setText(memberInfo.getNickName());
        } else {
            holder.memberName.setText("");
        }
        // A recycled view may have been an add or delete tile, so its click listener and icon
        // background are cleared before the row is rebound.
        view.setOnClickListener(null);
        holder.memberIcon.setBackground(null);
        // Tile entries have no icon URL or nickname, so the steps above left them blank; here the
        // tile image and border are set.
        if (memberInfo.getMemberType() == ADD_TYPE) {
            holder.memberIcon.setImageResource(R.drawable.add_group_member);
            holder.memberIcon.setBackgroundResource(R.drawable.bottom_action_border);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTailListener != null) {
                        mTailListener.forwardAddMember(mGroupInfo);
                    }
                }
            });
        } else if (memberInfo.getMemberType() == DEL_TYPE) {
            holder.memberIcon.setImageResource(R.drawable.del_group_member);
            holder.memberIcon.setBackgroundResource(R.drawable.bottom_action_border);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTailListener != null) {
                        mTailListener.forwardDeleteMember(mGroupInfo);
                    }
                }
            });
        }
        return view;
    }

    public void setDataSource(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
        // The list is emptied before the null check, so a GroupInfo with no member details leaves
        // the adapter empty.
        mGroupMembers.clear();
        List<GroupMemberInfo> list = groupInfo.getMemberDetails();
        if (list == null) {
            return;
        }
        int size = 0;//左边显示的个数，最多12个，包含加号
        // Private and Work groups allow 10 members for owners and 11 otherwise, with an add tile
        // appended later. For example, an owner of a Private group with 15 members sees 10
        // members, the add tile and the delete tile, which makes 12 entries.
        if (TextUtils.equals(groupInfo.getGroupType(), "Private") || TextUtils.equals(groupInfo.getGroupType(), "Work")) {
            if (groupInfo.isOwner()) {
                size = list.size() > OWNER_PRIVATE_MAX_LIMIT ? OWNER_PRIVATE_MAX_LIMIT : list.size();
            } else {
                size = list.size() > NORMAL_PRIVATE_MAX_LIMIT ? NORMAL_PRIVATE_MAX_LIMIT : list.size();
            }
        } else if (TextUtils.equals(groupInfo.getGroupType(), "ChatRoom") || TextUtils.equals(groupInfo.getGroupType(), "Meeting")) {
            if (groupInfo.isOwner()) {
                size = list.size() > OWNER_CHATROOM_MAX_LIMIT ? OWNER_CHATROOM_MAX_LIMIT : list.size();
            } else {
                size = list.size() > NORMAL_CHATROOM_MAX_LIMIT ? NORMAL_CHATROOM_MAX_LIMIT : list.size();
            }
        } else if (TextUtils.equals(groupInfo.getGroupType(), "Public")) {
            if (groupInfo.isOwner()) {
                size = list.size() > OWNER_PUBLIC_MAX_LIMIT ? OWNER_PUBLIC_MAX_LIMIT : list.size();
            } else {
                size = list.size() > NORMAL_PUBLIC_MAX_LIMIT ? NORMAL_PUBLIC_MAX_LIMIT : list.size();
            }
        }
        for (int i = 0; i < size; i++) {
            mGroupMembers.add(list.get(i));
        }
        //是否显示加号
        if (TextUtils.equals(groupInfo.getGroupType(), "Private")
                || TextUtils.equals(groupInfo.getGroupType(), "Work")) {
            GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
            groupMemberInfo.setMemberType(ADD_TYPE);
            mGroupMembers.add(groupMemberInfo);
        }
        // The current user is looked for only among the capped entries, so a member beyond the cap
        // is not found and self stays null.
        GroupMemberInfo self = null;
        for (int i = 0; i < mGroupMembers.size(); i++) {
            GroupMemberInfo groupMemberInfo = mGroupMembers.get(i);
            if (TextUtils.equals(groupMemberInfo.getAccount(), V2TIMManager.getInstance().getLoginUser())) {
                self = groupMemberInfo;
                break;
            }
        }
        //是否显示减号
        if (groupInfo.isOwner() || (self != null && self.getMemberType() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)) {
            GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
            groupMemberInfo.setMemberType(DEL_TYPE);
            mGroupMembers.add(groupMemberInfo);
        }
        // The refresh is sent to the UI thread, since the adapter must notify there.
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches the two child views of a row so getView need not call findViewById again.
     */
    private class MyViewHolder {
        private ImageView memberIcon;
        private TextView memberName;
    }
}
