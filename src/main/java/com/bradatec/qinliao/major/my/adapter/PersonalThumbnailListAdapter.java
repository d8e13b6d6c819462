/*
 * Binds photo-list entries to a thumbnail strip of Fresco SimpleDraweeViews, with a highlight
 * overlay on the selected entry and a play badge on videos.
 */
package com.bradatec.qinliao.major.my.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.GetUserPhotoListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PersonalThumbnailListAdapter extends BaseQuickAdapter<GetUserPhotoListBean.PhotoListBean, BaseViewHolder> {


    public PersonalThumbnailListAdapter(int layoutResId, @Nullable List<GetUserPhotoListBean.PhotoListBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(@NotNull BaseViewHolder helper, GetUserPhotoListBean.PhotoListBean item) {
        ImageView beginVideoImage = helper.getView(R.id.iv_begin_video);
        SimpleDraweeView msdv=helper.getView(R.id.mSDIV);
        View mvBg=helper.getView(R.id.mViewBg);
        // Both visibility branches are always set, so a recycled row never keeps the highlight of
        // an earlier item.
        if(item.isSelect()){
            mvBg.setVisibility(View.VISIBLE);
        }else{
            mvBg.setVisibility(View.GONE);
        }

        // Only the exact type "PHOTO" loads the photo URL; every other type shows the first-frame
        // image and the play icon, and a null type throws.
        if(item.getPhotoType().equals("PHOTO")){
             msdv.setImageURI(item.getPhotoUrl());
            beginVideoImage.setVisibility(View.GONE);
        }else {
            msdv.setImageURI((item.getFirstVideoFramesImage()));
            beginVideoImage.setVisibility(View.VISIBLE);
        }
    }

}
