/*
 * Shows picked photos and videos as thumbnails, followed by one extra tile for adding more media.
 * getItemCount reports the list size plus one, getItemViewType marks the last position as that add
 * tile, and onCreateViewHolder pairs each view type with a holder class and picks the layout from
 * flag. Binding loads each thumbnail with Glide from the cut, compressed or original path. It also
 * routes taps to three listener interfaces that the host sets. The adapter keeps the list
 * reference it gets from setList, so a delete tap removes the entry from the caller's list and
 * then redraws every row.
 */
package com.bradatec.qinliao.major.square.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.utils.RoundImgView;

import java.util.ArrayList;
import java.util.List;

public class SendEvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private OnPhotoClickListener onPhotoClickListener;
    private OnItemDeletePhotoClickListener onDeletePhotoClickListener;
    private OnItemOpenPhotoClickListener onOpenPhotoClickListenner;

    /**
     * Holds the media in display order; setList swaps in the caller's list without copying, so the
     * removal in the delete click changes that same list.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();

    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;
    /**
     * Besides the layouts, flag decides the Glide call: only flag 1 adds rounded corners to
     * thumbnails; it is fixed at construction.
     */
    private int flag;

    //flag 决定使用的布局:1 相册样式,2 大图样式,其余为普通样式
    public SendEvaluateAdapter(Context mContext,int flag) {
        this.mContext = mContext;
        this.flag = flag;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 media getItemCount is 4, so positions 0 to 2 are type one and position 3
        // is type two; with an empty list position 0 is the only item and is the add tile.
        int viewTypeItem = ITEM_TYPE_ONE;
        //最后一个item设置为ITEM_TYPE_TWO
        if ((position + 1) == getItemCount()) {
            viewTypeItem = ITEM_TYPE_TWO;
        } else {
            viewTypeItem = ITEM_TYPE_ONE;
        }
        return viewTypeItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_ONE:
                return flag == 1 ? new MyHolder(View.inflate(mContext, R.layout.album_img_item, null)) : flag == 2 ? new MyHolder(View.inflate(mContext, R.layout.send_big_evaluate_item, null)) :new MyHolder(View.inflate(mContext, R.layout.send_evaluate_item, null));
            case ITEM_TYPE_TWO:
                return flag == 1 ? new MyTWOHolder(View.inflate(mContext, R.layout.album_choose_personal, null)) : flag == 2 ? new MyTWOHolder(View.inflate(mContext, R.layout.send_big_evaluate_item2, null)) :  new MyTWOHolder(View.inflate(mContext, R.layout.send_evaluate_item2, null));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which matches the view type because onCreateViewHolder
        // creates MyHolder only for type one and MyTWOHolder only for type two.
        if (holder instanceof MyHolder) {
            bindItemMyHolder((MyHolder) holder, position);
        } else if (holder instanceof MyTWOHolder) {
            bindItemTWOMyHolder((MyTWOHolder) holder, position);
        }
    }

    private void bindItemTWOMyHolder(MyTWOHolder holder, int position) {
        // Nine or more items hide the add tile, so this screen stops offering more picks at nine;
        // with 8 items the tile is still shown, and a hidden tile still counts in getItemCount.
        if (mLocalMediaList.size() >= 9) {
            holder.mRlItem.setVisibility(View.GONE);
        } else {
            holder.mRlItem.setVisibility(View.VISIBLE);
        }

        // The position reported here is the add tile's own position, which equals the list size.
        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOpenPhotoClickListenner != null) {
                    onOpenPhotoClickListenner.OnClick(position);
                }
            }
        });

    }

    private void bindItemMyHolder(MyHolder holder, int position) {
        // Only positions before the last reach here, so position is always below the list size.
        LocalMedia media = mLocalMediaList.get(position);
        // A null entry or one with an empty path returns before any view is touched, so no image
        // or listener is set on that row in this bind.
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return;
        }
        String path = "";
        // The cut path is used only when the media was not also compressed; whenever compression
        // happened, the compressed path takes priority.
        if (media.isCut() && !media.isCompressed()) {

            // 裁剪过且未压缩,使用裁剪图
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        //media.isCut() 裁剪 media.isCompressed() 压缩
        long duration = media.getDuration();
        // The duration text is set for every row but is visible only when the MIME type is a
        // video.
        holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                ? View.VISIBLE : View.GONE);
        holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
        if (flag == 1){
            // A content path is loaded as a Uri only for the original file, neither cut nor
            // compressed; cut or compressed paths go to Glide as plain strings. flag 1 adds a
            // center crop with 15-pixel rounded corners.
            Glide.with(holder.itemView.getContext())
                    .load(PictureMimeType.isContent(path)
                            && !media.isCut()
                            && !media.isCompressed() ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(15)))
                    .into(holder.imageview);
        }else {
            Glide.with(holder.itemView.getContext())
                    .load(PictureMimeType.isContent(path)
                            && !media.isCut()
                            && !media.isCompressed() ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageview);
        }
        // Removes the entry before calling the listener, so the listener sees the list already
        // shortened. It then redraws every row, which brings back the add tile once the count
        // drops below nine.
        holder.imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLocalMediaList.remove(position);
                if (onDeletePhotoClickListener != null) {
                    onDeletePhotoClickListener.OnClick(position);
                }
                notifyDataSetChanged();
            }
        });
        // Reports the tapped thumbnail's position to the host, for example to open a preview.
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPhotoClickListener != null) {
                    onPhotoClickListener.OnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing add tile, counted even when it is hidden at nine items.
        return mLocalMediaList.size() + 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        /**
         * iv_img shows the thumbnail, iv_img2 is the delete button and tv_duration shows video
         * length; every type-one layout must contain all three ids.
         */
        private final RoundImgView imageview;
        private final ImageView imageview2;
        private final TextView tvDuration;

        public MyHolder(View view) {
            super(view);
            imageview = (RoundImgView) view.findViewById(R.id.iv_img);
            imageview2 = (ImageView) view.findViewById(R.id.iv_img2);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }

    class MyTWOHolder extends RecyclerView.ViewHolder {

        /**
         * Every type-two layout must contain rl_item, since visibility and the open-picker click
         * are set on it.
         */
        private final RelativeLayout mRlItem;

        public MyTWOHolder(View view) {
            super(view);
            mRlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    public void setOnDeletePhotoClickListener(OnItemDeletePhotoClickListener onDeletePhotoClickListener) {
        this.onDeletePhotoClickListener = onDeletePhotoClickListener;
    }

    /**
     * Called after the entry at position was already removed from the list.
     */
    public interface OnItemDeletePhotoClickListener {
        void OnClick(int position);
    }

    public void setOnOpenPhotoClickListener(OnItemOpenPhotoClickListener onOpenPhotoClickListenner) {
        this.onOpenPhotoClickListenner = onOpenPhotoClickListenner;
    }

    /**
     * Called with the add tile's position when the add tile is tapped.
     */
    public interface OnItemOpenPhotoClickListener {
        void OnClick(int position);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    /**
     * Called with the thumbnail's position when a thumbnail is tapped.
     */
    public interface OnPhotoClickListener {
        void OnClick(int position);
    }

    /**
     * Replaces the list by reference and redraws all rows; later deletions change the passed list.
     */
    public void setList(List<LocalMedia> list) {
        mLocalMediaList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, reflecting any deletions made through the delete button.
     */
    public List<LocalMedia> getList() {
        return mLocalMediaList;
    }
}
