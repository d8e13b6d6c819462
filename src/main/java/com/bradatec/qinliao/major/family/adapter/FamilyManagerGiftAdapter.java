/*
 * Binds group members to rows with a circular avatar, a nickname and a checkbox that mirrors each
 * member's check flag.
 */
package com.bradatec.qinliao.major.family.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.bradatec.qinliao.R;

import org.jetbrains.annotations.NotNull;

public class FamilyManagerGiftAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    public FamilyManagerGiftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GroupMemberInfo bean) {
        // A null item leaves the row as it was recycled.
        if (bean != null) {


            ImageView iv_photo = holder.getView(R.id.iv_photo);


            // Glide shows the placeholder while loading and the error drawable if the load fails,
            // and CircleCrop makes the avatar round.
            Glide.with(getContext()).load(bean.getIconUrl()).placeholder(R.drawable.iv_placeholder).error(R.drawable.iv_error)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_photo);


            TextView tv_name = holder.findView(R.id.tv_name);

            tv_name.setText(bean.getNickName());
            CheckBox cb_manager_set = holder.findView(R.id.cb_manager_set);
            // The checkbox is made visible on every bind.
            cb_manager_set.setVisibility(View.VISIBLE);

            // Both branches set the checked state explicitly, because a recycled row would
            // otherwise keep the previous item's state.
            if(bean.isCheck()){
                cb_manager_set.setChecked(true);
            } else {
                cb_manager_set.setChecked(false);
            }


        }

    }
}
