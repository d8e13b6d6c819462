/*
 * Binds album video entries to rows that each hold a rounded GSY player, a delete icon and an
 * under-review label. The type given at construction and each entry's audit status decide which of
 * these show, and isLook picks a blurred or first-frame cover. Every media URL from the entry
 * passes through AESUtil.decrypt before Glide or the player gets it. Delete taps go to the
 * onClickdelete callback, and fullscreen runs through the shared GSYVideoManager.
 */
package com.bradatec.qinliao.major.my.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.AddphotoBean;
import com.bradatec.qinliao.utils.AESUtil;
import com.bradatec.qinliao.utils.view.RoundVideoPlayer;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UploadAVideoAdapter extends BaseQuickAdapter<AddphotoBean.PhotoAlbumListBean, BaseViewHolder> {
    public static String TAG="UploadAlbumAdapter";

    private onClickdelete onClickdelete;
    /**
     * Compared with "NOSHOWDELETE" in convert, where that value hides the delete icon on every
     * row.
     */
    private String type;
    private final Activity mActivity;
    public UploadAVideoAdapter(int layoutResId, @Nullable List<AddphotoBean.PhotoAlbumListBean> data, String mtype, Activity activity) {
        super(layoutResId, data);
                   type= mtype;
        mActivity = activity;
    }


    public void setOnClickdelete(UploadAVideoAdapter.onClickdelete onClickdelete) {
        this.onClickdelete = onClickdelete;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AddphotoBean.PhotoAlbumListBean photoAlbumListBean) {
         RoundVideoPlayer player = baseViewHolder.findView(R.id.player);
       SimpleDraweeView ivImg=   baseViewHolder.findView(R.id.iv_img2);

           TextView tv2=  baseViewHolder.findView(R.id.tv_state);
        // The delete icon is hidden on every row for type "NOSHOWDELETE"; for any other type it is
        // hidden on "NOT_REVIEWED" entries and shown for any other status.
        if (type.equals("NOSHOWDELETE")){
            ivImg.setVisibility(View.GONE);
        }else    if (  photoAlbumListBean.getAuditStatus().equals("NOT_REVIEWED")){
            ivImg.setVisibility(View.GONE);
        }else {
            ivImg.setVisibility(View.VISIBLE);
        }
        // The state label depends only on audit status, so an unreviewed entry shows the label and
        // never the delete icon.
        if (  photoAlbumListBean.getAuditStatus().equals("NOT_REVIEWED")){
            tv2.setVisibility(View.VISIBLE);
        }else {
            tv2.setVisibility(View.GONE);
        }

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects rows inserted or removed
                // above this one since binding.
                onClickdelete.Delete(baseViewHolder.getAdapterPosition());
            }
        });

        player.getBackButton().setVisibility(View.GONE);
        player.getTitleTextView().setVisibility(View.GONE);

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        player.setThumbImageView(imageView);

        // When isLook is false the cover is the decrypted Gaussian-blur image, otherwise the
        // decrypted first video frame.
        if (!photoAlbumListBean.isLook()) {
            Glide.with(getContext())
                    .load(AESUtil.decrypt(photoAlbumListBean.getGaussianBlurImage()))
                    .dontAnimate()
                    .error(R.drawable.iv_big_error)
                    .placeholder(R.drawable.iv_big_placeholder)
                    .into(imageView);
        } else {
            Glide.with(getContext())
                    .load(AESUtil.decrypt(photoAlbumListBean.getFirstVideoFramesImage())  )
                    .error(R.drawable.iv_big_error)
                    .placeholder(R.drawable.iv_big_placeholder)
                    .dontAnimate()
                    .into(imageView);
        }


        // Each player gets the same tag plus its adapter position at bind time.
        player.setPlayTag(TAG);
        player.setPlayPosition(baseViewHolder.getAdapterPosition());

        //初始化播放器
        player.setAutoFullWithSize(false);

        player.setReleaseWhenLossAudio(false);
        player.setShowFullAnimation(true);
        player.setIsTouchWiget(false);



        // The player always gets the decrypted photo URL; isLook changes only the cover image.
        player. setUp(AESUtil.decrypt(photoAlbumListBean.getPhotoUrl()), true, null);
        player.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.onBackFullscreen();
                // Leaving fullscreen releases every video in the shared manager, so playback ends
                // instead of going on in the row.
                GSYVideoManager.releaseAllVideos();
            }
        });
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mute is switched off on the shared manager first, so fullscreen playback has
                // sound.
                GSYVideoManager.instance().setNeedMute(false);
                player.startWindowFullscreen(getContext(), false, true);
            }
        });


    }

    public interface onClickdelete {
        void Delete(int pos);
        void OpenResources(int pos);
    }
}
