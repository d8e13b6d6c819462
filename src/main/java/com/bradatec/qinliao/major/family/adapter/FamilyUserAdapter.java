/*
 * Renders clan members, each either a real member with an avatar and a role badge or a
 * delete-member tile chosen by the bean's isDel flag. Each bind sets every view on both paths, so
 * a recycled row never shows the other kind's content.
 */
package com.bradatec.qinliao.major.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.FamilyDetailBean;

import org.jetbrains.annotations.NotNull;

public class FamilyUserAdapter extends BaseQuickAdapter<FamilyDetailBean.ClanMemberInfosBean, BaseViewHolder> {
    private boolean isGift;

    public FamilyUserAdapter(int layoutResId) {
        super(layoutResId);
        this.isGift = isGift;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FamilyDetailBean.ClanMemberInfosBean bean) {
        if (bean != null) {


            ImageView iv_photo = holder.getView(R.id.iv_photo);
            ImageView iv_del = holder.getView(R.id.iv_del);

            TextView tv_family_user_name = holder.getView(R.id.tv_family_user_name);
            TextView tv_identity = holder.getView(R.id.tv_identity);


            // A delete tile shows the remove icon over a plain round image and hides the identity
            // badge.
            if (bean.isDel()) {
                iv_del.setVisibility(View.VISIBLE);
                iv_del.setImageResource(R.drawable.del_group_member);
                // Cancels any Glide load still pending for this recycled row, so a late avatar
                // cannot overwrite the static image set next.
                Glide.with(getContext()).clear(iv_photo);
                iv_photo.setImageResource(R.drawable.sharp_round);

                tv_family_user_name.setText("删除成员");
                tv_identity.setText("");
                tv_identity.setVisibility(View.GONE);
            } else {
                iv_del.setVisibility(View.GONE);

                Glide.with(getContext()).load(bean.getAvatarUrl()).placeholder(R.drawable.iv_placeholder).error(R.drawable.iv_error)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_photo);

                tv_family_user_name.setText(bean.getNickname() + "");

                // The role text chooses the badge: "族长" is shown as is, "副族长" is shown as "管理员"
                // with a different background, and any other value, including null, hides the
                // badge.
                if ("族长".equals(bean.getIdentity())) {
                    tv_identity.setVisibility(View.VISIBLE);
                    tv_identity.setText("族长");
                    tv_identity.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bac_gonggao));
                } else if ("副族长".equals(bean.getIdentity())) {
                    tv_identity.setVisibility(View.VISIBLE);
                    tv_identity.setText("管理员");
                    tv_identity.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bac_user));
                }else{
                    tv_identity.setVisibility(View.GONE);
                }


            }

        }

    }
}
