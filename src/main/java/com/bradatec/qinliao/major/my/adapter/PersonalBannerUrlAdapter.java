/*
 * Feeds a youth banner carousel with a user's photo-list entries, where each page shows either a
 * still picture or an inline GSY video player. onCreateHolder inflates one layout that holds both
 * views. onBindView then shows exactly one of them, chosen by the entry's photo type. updateData
 * replaces the backing list in place and redraws every page.
 */
package com.bradatec.qinliao.major.my.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.adapter.BannerAdapter;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.GetUserPhotoListBean;
import com.bradatec.qinliao.utils.view.RectangleVideoPlayer;

import java.util.List;

public class PersonalBannerUrlAdapter extends BannerAdapter<GetUserPhotoListBean.PhotoListBean, PersonalBannerUrlAdapter.ImageHolder> {

    /**
     * Activity given at construction, used to inflate pages, to scope Glide requests and to host
     * fullscreen playback.
     */
    private Activity context;

    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;//图片view
        public RectangleVideoPlayer player;//视频播放器
        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            player =  itemView.findViewById(R.id.player);
        }
    }


    public PersonalBannerUrlAdapter(List<GetUserPhotoListBean.PhotoListBean> mDatas, Activity activity) {
        super(mDatas);
        this.context = activity;
    }

    public void updateData(List<GetUserPhotoListBean.PhotoListBean> data) {
        // The list is emptied before copying, so data must be non-null and a different list;
        // passing mDatas itself would leave the banner empty.
        mDatas.clear();
        mDatas.addAll(data);//刷新新数据
        notifyDataSetChanged();//刷新view
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //创建ImageHolder
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_personal_banner_item, parent,false);
        return new ImageHolder(itemView);
    }

    /**
     * Only the exact type "VIDEO" takes the player branch; any other value shows a picture, and a
     * null type throws.
     */
    @Override
    public void onBindView(ImageHolder holder, GetUserPhotoListBean.PhotoListBean data, int position, int size) {
        //通过Glide框架，绑定图片url
        if (  data.getPhotoType().equals("VIDEO")) {
            holder.player.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);

            // A new cover view is built on each bind and given to the player, then filled with the
            // first-frame image.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.player.setThumbImageView(imageView);

            Glide.with(context)
                    .load(data.getFirstVideoFramesImage())
                    .dontAnimate()
                    .error(R.drawable.iv_big_error)
                    .placeholder(R.drawable.iv_big_placeholder)
                    .into(imageView);

            //初始化播放器
            holder.player.setAutoFullWithSize(false);

            holder.player.setReleaseWhenLossAudio(false);
            holder.player.setShowFullAnimation(true);
            holder.player.setIsTouchWiget(false);

            holder.player.setUp(data.getPhotoUrl(), true, null);
            holder.player.setBackFromFullScreenListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.player.onBackFullscreen();
                    // Leaving fullscreen also releases every video held by the shared
                    // GSYVideoManager, so playback stops instead of going on in the banner page.
                    GSYVideoManager.releaseAllVideos();
                }
            });
            holder.player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.player.startWindowFullscreen(context, false, true);
                }
            });
        } else {
            // Picture pages have an error drawable but no placeholder while loading.
            Glide.with(context).load(data.getPhotoUrl())
                    .error(R.drawable.iv_error)
                    .into(holder.imageView);

            holder.player.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);

        }


    }


}
