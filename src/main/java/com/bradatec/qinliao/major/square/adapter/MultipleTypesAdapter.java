/*
 * Feeds a banner with a mix of image and video pages and picks each page's layout from the
 * ImageBean's viewType: 2 gives a video player page, while 1 or any other value gives an image
 * page. Image pages open an external preview over selectList, which setListData fills from a URL
 * list. The IsVideo flag from that call shifts the preview index. Video pages set up a player that
 * shows a cover thumbnail and goes full screen when started, and all players are released when the
 * user comes back from full screen. Call setListData before any image is tapped, because the
 * preview list starts empty.
 */
package com.bradatec.qinliao.major.square.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.ImageBean;
import com.bradatec.qinliao.model.PreviewImg;
import com.bradatec.qinliao.utils.ShopDetailsVideoPlayer;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<ImageBean, RecyclerView.ViewHolder> {
    /**
     * Preview entries built by setListData; their order must match the image pages after any
     * leading video so the shifted index lands on the right picture.
     */
    ArrayList<PreviewImg> selectList =new ArrayList<>();
    private boolean IsVideo;
    private final Activity mActivity;

    public MultipleTypesAdapter(Activity activity,List<ImageBean> mDatas) {
        super(mDatas);
        mActivity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 2:
                return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's position back to an index in the data list before
        // viewType is read.
        return getData(getRealPosition(position)).viewType;
    }

    /**
     * The annotation marks this binder as needing API 23 (Android M).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ImageBean data, int position, int size) {
        switch (holder.getItemViewType()) {
            case 1: {
                ImageHolder imageHolder = (ImageHolder) holder;
                imageHolder.imageView.setImageURI(data.imageUrl);
                // Example: with IsVideo true, the image at position 2 opens preview entry 1, and
                // with it false, entry 2. The flag is read at tap time, so a later setListData
                // changes the result.
                imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // a leading video item is not part of the preview list
                        Utils.openExternalPreview(mActivity, IsVideo ? position - 1 : position, selectList);
                    }
                });
                break;
            }
            case 2: {
                final VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.player.getBackButton().setVisibility(View.GONE);
                videoHolder.player.getTitleTextView().setVisibility(View.GONE);
                // A new center-cropped ImageView is created on every bind as the player's
                // thumbnail and filled with the cover image through Glide.
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoHolder.player.setThumbImageView(imageView);
                Glide.with(mActivity).load(data.coverUrl)
                        .error(R.drawable.iv_big_error)
                        .placeholder(R.drawable.iv_big_placeholder).into(imageView);

                videoHolder.player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoHolder.player.startWindowFullscreen(mActivity, false, true);
                    }
                });
                // Like the fullscreen button, the start button enters window fullscreen, but it
                // calls start() first so playback begins.
                videoHolder.player.getStartButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoHolder.player.start();
                        videoHolder.player.startWindowFullscreen(mActivity, false, true);
                    }
                });
                videoHolder.player.setBackFromFullScreenListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving full screen releases every player through GSYVideoManager, not
                        // only this one, so playback stops on return.
                        videoHolder.player.onBackFullscreen();
                        GSYVideoManager.releaseAllVideos();
                    }
                });
                videoHolder.player.setPlayPosition(position);
                videoHolder.player.setAutoFullWithSize(false);
                videoHolder.player.setReleaseWhenLossAudio(false);
                videoHolder.player.setShowFullAnimation(true);
                videoHolder.player.setIsTouchWiget(false);
                // The video source is read from imageUrl, while coverUrl supplies only the
                // thumbnail.
                videoHolder.player.setUp(data.imageUrl, true, null);
                break;
            }
            default:
                break;
        }
    }
    /**
     * Replaces selectList with one preview entry per URL, in list order; list must not be null.
     * isVideo makes the image tap handler subtract one from the position.
     */
    public void setListData(ArrayList<String> list ,boolean isVideo){
        selectList.clear();
        for (int i = 0; i< list.size(); i++) {
            PreviewImg img=new PreviewImg();
            img.setUrl(list.get(i));
            selectList.add(img);

        }
        IsVideo=isVideo;
    }
    class ImageHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            // The root of banner_image is cast straight to SimpleDraweeView, so that root must be
            // that view type or building the holder throws ClassCastException.
            this.imageView = (SimpleDraweeView) view;
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        public ShopDetailsVideoPlayer player;

        public VideoHolder(@NonNull View view) {
            super(view);
            // The player is looked up by R.id.player inside banner_video and cast to
            // ShopDetailsVideoPlayer, so that id must exist there with that type.
            this.player = (ShopDetailsVideoPlayer) view.findViewById(R.id.player);
        }
    }
}
