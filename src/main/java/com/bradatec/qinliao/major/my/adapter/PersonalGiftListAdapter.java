/*
 * Binds each received-gift entry to a list row, showing the gift picture through Glide with
 * placeholder and error drawables, then its name and its count.
 */
package com.bradatec.qinliao.major.my.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.UserBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PersonalGiftListAdapter extends BaseQuickAdapter<UserBean.UserGiftResponseBean.GiftItemListBean, BaseViewHolder> {

    public PersonalGiftListAdapter(int layoutResId, @Nullable List<UserBean.UserGiftResponseBean.GiftItemListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, UserBean.UserGiftResponseBean.GiftItemListBean item) {
        // Glide is tied to the adapter's context, so its requests follow that context's lifecycle.
        ImageView giftImage=  helper.getView(R.id.mIVGift);
        Glide.with(getContext())
                .load(item.getPicUrl())
                .placeholder(R.drawable.iv_placeholder)
                .error(R.drawable.iv_error)
                .into(giftImage);

        // The count gets an "x" prefix, so a number of 3 shows as "x3".
        helper.setText(R.id.mTVGiftName, item.getName())
                .setText(R.id.mTVnumber, "x"+item.getNumber());
    }
}
