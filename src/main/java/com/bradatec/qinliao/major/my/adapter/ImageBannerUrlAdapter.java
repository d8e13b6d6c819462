/*
 * Feeds a youth banner one full-size, centre-cropped ImageView per record and loads each record's
 * picture URL into it with Glide. The list given to the constructor becomes the banner's data, and
 * updateData swaps its contents in place before redrawing.
 */
package com.bradatec.qinliao.major.my.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.BananerListBean;

import java.util.List;

public class ImageBannerUrlAdapter extends BannerAdapter<BananerListBean, ImageBannerUrlAdapter.ImageHolder> {

    private Activity context;

    public ImageBannerUrlAdapter(List<BananerListBean> mDatas, Activity context) {
        super(mDatas);
        this.context = context;
    }
    /**
     * Clears and refills the inherited mDatas list instead of replacing it, then redraws every
     * page; an empty list leaves the banner with no pages.
     */
    public void updateData(List<BananerListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Each page is a bare ImageView that fills its parent; no layout is inflated.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BananerListBean data, int position, int size) {
        // No placeholder is set; a failed load shows iv_error.
        Glide.with(context)
                .load(data.getPicUrl())
                .error(R.drawable.iv_error)
                .into(holder.imageView);
    }

    /**
     * The holder's root view is the ImageView itself, so the cast in its constructor depends on
     * onCreateHolder passing one.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }

}
