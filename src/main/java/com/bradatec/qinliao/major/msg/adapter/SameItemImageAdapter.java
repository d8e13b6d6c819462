/*
 * Shows SquareUserBean.RecordsDTO avatars as circle-cropped images in a RecyclerView.
 * onCreateViewHolder inflates R.layout.same_image, and each ViewHolder records the margins its
 * relayout view was inflated with. onBindViewHolder loads the avatar through Glide, then through
 * setMargins zeroes those margins for position 0 and restores the recorded ones elsewhere. A null
 * list counts as empty.
 */
package com.bradatec.qinliao.major.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.SquareUserBean;

import java.util.List;

public class SameItemImageAdapter extends RecyclerView.Adapter<SameItemImageAdapter.ViewHolder> {
     private List<SquareUserBean.RecordsDTO> list;
     private Context mContext;
    public SameItemImageAdapter(Context mContext,List<SquareUserBean.RecordsDTO> list){
        this.mContext=mContext;
        this.list=list;
    }

    @NonNull
    @Override
    public SameItemImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // Inflating against parent without attaching gives the root layout params of the parent's
       // type, and leaves attaching the view to RecyclerView.
       return new SameItemImageAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.same_image,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SameItemImageAdapter.ViewHolder holder, int position) {
        // The placeholder shows while loading and the error drawable shows if the load fails;
        // CircleCrop makes the bitmap round.
        Glide.with(mContext).load(list.get(position).getAvatarUrl())
                .placeholder(R.drawable.iv_placeholder).error(R.drawable.iv_error)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.mLikehead);
        // Only the first item gets zero margins. Other positions get back the margins the holder
        // was inflated with, so a holder reused after showing item 0 regains its spacing.
        if(position==0){
          setMargins(holder.mRelayout,0,0,0,0);
        }else{
          setMargins(holder.mRelayout,holder.mLeft,holder.mTop,holder.mRight,holder.mBottom);
        }
    }
    /**
     * Acts only when the view's params support margins and otherwise does nothing; requestLayout
     * makes the changed margins take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        if(list!=null) {
            return list.size();
        }
        return 0;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mLikehead;
        private final RelativeLayout mRelayout;
        /**
         * These stay 0 when the params are not MarginLayoutParams, but setMargins is then a no-op,
         * so they are never applied.
         */
        private int mLeft, mTop, mRight, mBottom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRelayout = (RelativeLayout) itemView.findViewById(R.id.relayout);
            mLikehead = (ImageView) itemView.findViewById(R.id.sameitem_head);
            // Read once at construction, before any bind changes them, so these hold the layout's
            // own values.
            if (mRelayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mRelayout.getLayoutParams();
                mLeft = p.leftMargin;
                mTop = p.topMargin;
                mRight = p.rightMargin;
                mBottom = p.bottomMargin;
            }
        }
    }
}
