/*
 * Binds SquareUserBean.RecordsDTO records into rows whose layout id is passed to the constructor.
 * For each record, convert loads a circle-cropped avatar through Glide that hands the user id to
 * Utils.StartPersonal on click, picks the gender icon and age color, loads the head frame, level
 * and nobility icons through Fresco, and colors the nickname. The isGift flag fixed at
 * construction decides whether the row's checkbox is visible, and its checked state follows
 * item.isCheck().
 */
package com.bradatec.qinliao.major.msg.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.SquareUserBean;
import com.bradatec.qinliao.utils.Utils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 寻找同款用户适配器
 */
public class SquareUserAdapter extends BaseQuickAdapter<SquareUserBean.RecordsDTO, BaseViewHolder> {

    /**
     * Set only in the constructor; true shows each row's checkbox, and false makes it INVISIBLE,
     * which keeps its space in the layout.
     */
    private boolean isGift;

    public SquareUserAdapter(int layout, boolean isGift, @Nullable List<SquareUserBean.RecordsDTO> data) {
        super(layout, data);
        this.isGift = isGift;

    }

    /**
     * Each bind of a non-null item rewrites every view it fetches, so a recycled row's values from
     * its previous item are replaced.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, SquareUserBean.RecordsDTO item) {
        if (item != null) {
            ImageView mimage = helper.getView(R.id.iv_photo);
            Glide.with(getContext()).load(item.getAvatarUrl())
                    .placeholder(R.drawable.iv_placeholder).error(R.drawable.iv_error)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mimage);

            // A new listener is set on every bind, so a recycled row passes the user id of the
            // item it now shows.
            mimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.StartPersonal(getContext(),item.getUserId());
                }
            });

            SimpleDraweeView sim_gender = helper.getView(R.id.sim_gender);

            TextView m_tv_age = helper.findView(R.id.tv_age);
            // String concatenation makes setText take the value as text.
            m_tv_age.setText(item.getAge() + "");

            // "man" 为男，其余按女显示
            if (item.getGender().equals("man")) {
                sim_gender.setImageResource(R.drawable.iv_plaza_nan);
                m_tv_age.setTextColor(getContext().getResources().getColor(R.color.text_nan));
            } else {
                sim_gender.setImageResource(R.drawable.iv_plaza_nv);
                m_tv_age.setTextColor(getContext().getResources().getColor(R.color.text_nv));
            }
            TextView tv_name = helper.findView(R.id.tv_name);

            TextView mTVLevel = helper.getView(R.id.mTVLevel);
            SimpleDraweeView mSDHead = helper.getView(R.id.mSDHead);
            SimpleDraweeView mIVLevel = helper.getView(R.id.mIVLevel);
            SimpleDraweeView mIVMember = helper.getView(R.id.mIVMember);

            // SimpleDraweeView loads each of these images from the URI string the record provides.
            mSDHead.setImageURI(item.getHeadFrame());

            mIVLevel.setImageURI(item.getUserLevelIcon());

            mTVLevel.setText(item.getUserLevel() + "");

            mIVMember.setImageURI(item.getNobilityLevelIcon());

            tv_name.setText(item.getNickname());

            // A non-empty value must be in a format Color.parseColor accepts, or it throws
            // IllegalArgumentException; an empty value falls back to a fixed default color.
            if (!item.getNicknameColorValue().equals("")) {
                tv_name.setTextColor(Color.parseColor(item.getNicknameColorValue()));
            } else {
                tv_name.setTextColor(Color.parseColor("#ff111111"));
            }

            CheckBox cb_gift = helper.findView(R.id.cb_gift);

            if (isGift) {
                cb_gift.setVisibility(View.VISIBLE);
                if (item.isCheck()) {
                    cb_gift.setChecked(true);
                } else {
                    cb_gift.setChecked(false);
                }
            } else {
                cb_gift.setVisibility(View.INVISIBLE);
            }
            // Runs in both modes, so even a hidden checkbox mirrors item.isCheck().
            cb_gift.setChecked(item.isCheck());
        }
    }


}
