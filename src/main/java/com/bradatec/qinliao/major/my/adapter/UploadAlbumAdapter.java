/*
 * Binds album photo entries to grid cells made of a Glide-loaded image, a delete label (tv_2) and
 * an under-review label (tv_state). The adapter's type and each entry's audit status decide which
 * labels show. isLook decides whether the real photo or its blurred version loads, and both URLs
 * pass through AESUtil.decrypt. Taps on the delete label and on the image go to the onClickdelete
 * callback as Delete and OpenResources with the row's current position.
 */
package com.bradatec.qinliao.major.my.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.AddphotoBean;
import com.bradatec.qinliao.utils.AESUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UploadAlbumAdapter extends BaseQuickAdapter<AddphotoBean.PhotoAlbumListBean, BaseViewHolder> {
    public static String TAG="UploadAlbumAdapter";

    private onClickdelete onClickdelete;
    private String type;
    private final Activity mActivity;
    public UploadAlbumAdapter(int layoutResId, @Nullable List<AddphotoBean.PhotoAlbumListBean> data, String mtype, Activity activity) {
        super(layoutResId, data);
                   type= mtype;
        mActivity = activity;
    }


    public void setOnClickdelete(UploadAlbumAdapter.onClickdelete onClickdelete) {
        this.onClickdelete = onClickdelete;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AddphotoBean.PhotoAlbumListBean photoAlbumListBean) {
        ImageView ivImg=  baseViewHolder.getView(R.id.iv_img);
           TextView tv2=  baseViewHolder.getView(R.id.tv_2);
           TextView tv=  baseViewHolder.getView(R.id.tv_state);
        // tv_2 acts as the delete control: it is hidden for type "NOSHOWDELETE" and for
        // "NOT_REVIEWED" entries, and shown otherwise.
        if (type.equals("NOSHOWDELETE")){
            tv2.setVisibility(View.GONE);
        }else    if (  photoAlbumListBean.getAuditStatus().equals("NOT_REVIEWED")){
            tv2.setVisibility(View.GONE);
        }else {
            tv2.setVisibility(View.VISIBLE);
        }
        // tv_state shows only for "NOT_REVIEWED", whatever the type.
        if (  photoAlbumListBean.getAuditStatus().equals("NOT_REVIEWED")){
            tv.setVisibility(View.VISIBLE);
        }else {
            tv.setVisibility(View.GONE);
        }

        // Click listeners are attached again on every bind, so each one reads this holder's
        // position when tapped.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickdelete.Delete(baseViewHolder.getAdapterPosition());
            }
        });


        // Both branches centre-crop and use DiskCacheStrategy.ALL, so repeat binds of the same
        // decrypted URL can be served from the disk cache.
        if (         photoAlbumListBean.isLook()) {
            baseViewHolder.findView(R.id.view).setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(AESUtil.decrypt(photoAlbumListBean.getPhotoUrl()))
                    .centerCrop()
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivImg);
        } else {
            // On the blurred path the view overlay is also made visible on top of the image.
            baseViewHolder.findView(R.id.view).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(AESUtil.decrypt(photoAlbumListBean.getGaussianBlurImage()))
                    .centerCrop()
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivImg);
        }


        // Tapping the image calls OpenResources whether the image is shown blurred or not.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickdelete.OpenResources(baseViewHolder.getAdapterPosition());
            }
        });

    }

    public interface onClickdelete {
        void Delete(int pos);
        void OpenResources(int pos);
    }
}
