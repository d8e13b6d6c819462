/*
 * Renders each relation record as a list row with nickname, signature, age, gender and level
 * icons, member badge, a circular avatar and a follow toggle. Whether the toggle shows depends on
 * the fans flag and page state fixed at construction, and it is the same for every row. Row taps
 * and toggle changes go out through the FollowItemLister set by onSetDeleteListener. That lister
 * has to be set before users interact, because the click handlers call it directly.
 */
package com.bradatec.qinliao.major.my.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.RelationBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 我的关注 的适配器
 */
public class RelationRecyclerViewAdapter extends BaseQuickAdapter<RelationBean.RecordsBean, BaseViewHolder> {

    private final SparseBooleanArray mFollowStates = new SparseBooleanArray();
    private FollowItemLister lister;
    /**
     * Shared by all rows: on page state 0, the values 0 and 2 hide the follow button.
     */
    private int mFans_flag;
    private int mPagestate;//0 我的关注  1其他用户关注

    public RelationRecyclerViewAdapter(int layoutResId, @Nullable List<RelationBean.RecordsBean> data, int fans_flag,int pagestate) {
        super(layoutResId, data);
        mFans_flag = fans_flag;
        mPagestate=pagestate;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, RelationBean.RecordsBean dataBean) {
        // Appending "" makes a null signature display as the text "null" instead of throwing.
        baseViewHolder.setText(R.id.mTextName, dataBean.getNickname())
                .setText(R.id.mTextDesc, dataBean.getSignature() + "");

        ImageView mImageIcon = baseViewHolder.getView(R.id.mImgIcon);
        TextView mTextName = baseViewHolder.getView(R.id.mTextName);
        ImageView iv_sex= baseViewHolder.getView(R.id.iv_sex);
        ImageView mIVLevel= baseViewHolder.getView(R.id.mIVLevel);
        TextView mTVLevel= baseViewHolder.getView(R.id.mTVLevel);
        ImageView mIVMemberLevel= baseViewHolder.getView(R.id.mIVMemberLevel);
        baseViewHolder.setText(R.id.mTVsex, dataBean.getAge() + "");
        // Only the exact gender "man" gets the male icon; every other value gets the female one,
        // and a null gender throws.
        if (dataBean.getGender().equals("man")) {
            Glide.with(getContext()).load(R.drawable.iv_plaza_nan).into(iv_sex);
        } else {
            Glide.with(getContext()).load(R.drawable.iv_plaza_nv).into(iv_sex);
        }

        // Member level 2 or higher gets a violet name and the badge icon; level 1 or below gets a
        // black name and no badge.
        if(dataBean.getMemberLevel()>1){
            mTextName.setTextColor(getContext().getResources().getColor(R.color.color_violet));
            mIVMemberLevel.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(dataBean.getMemberLevelIcon()).into(mIVMemberLevel);
        }else {
            mTextName.setTextColor(getContext().getResources().getColor(R.color.color_black11));
            mIVMemberLevel.setVisibility(View.GONE);
        }

        Glide.with(getContext()).load(dataBean.getUserLevelIcon()).into(mIVLevel);
        mTVLevel.setText(dataBean.getUserLevel()+"");


        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(getContext())
                .load(dataBean.getAvatarUrl())
                .apply(mRequestOptions)
                .placeholder(R.drawable.iv_placeholder)
                .error(R.drawable.iv_error)
                .into(mImageIcon);

       // The follow button is only ever hidden here: on the own page flag 0 or 2 hides it, on
       // another user's page it is always hidden, and on the own page flag 1 keeps the layout's
       // visibility.
       if (mPagestate==0){
           //点击进来的是  我的关注页面
           //状态为非关注时关注按钮隐藏
           if (mFans_flag == 0 || mFans_flag == 2) {
            baseViewHolder.findView(R.id.mButtonfollow).setVisibility(View.GONE);
    }
       }else {
           //点击进来的是  他人 关注页面
           //关注按钮隐藏
           baseViewHolder.findView(R.id.mButtonfollow).setVisibility(View.GONE);
       }


        CheckBox mButtonfollow=baseViewHolder.findView(R.id.mButtonfollow);
        // Holders are recycled, so the old listener is cleared before the toggle is bound again
        // for this row's user (checked, the layout's default, until the user switches it).
        mButtonfollow.setOnCheckedChangeListener(null);
        mButtonfollow.setChecked(mFollowStates.get(dataBean.getUserId(), true));
        mButtonfollow.setText(mButtonfollow.isChecked() ? "关注" : "已关注");
        RelativeLayout mRelateFollowPersonal=baseViewHolder.findView(R.id.mRelate_follow_personal);
        mRelateFollowPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lister.mFollowPersonal(dataBean.getUserId());
            }
        });

        // Checked shows "关注" and reports falg false, unchecked shows "已关注" and reports true, each
        // with the holder's current adapter position. The state is kept for the next bind.
        mButtonfollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mFollowStates.put(dataBean.getUserId(), isChecked);
                if (mButtonfollow.isChecked()) {
                    mButtonfollow.setText("关注");
                } else {
                    mButtonfollow.setText("已关注");
                }
                if (isChecked) {
                    lister.mFollowItem(baseViewHolder.getAdapterPosition(), false);
                } else {
                    lister.mFollowItem(baseViewHolder.getAdapterPosition(), true);
                }
            }
        });
    }

    public void onSetDeleteListener(RelationRecyclerViewAdapter.FollowItemLister lister) {
        this.lister = lister;
    }

    /**
     * mFollowItem receives the row position and the toggle flag, and mFollowPersonal receives the
     * tapped record's user id.
     */
    public interface FollowItemLister {
        void mFollowItem(int position, boolean falg);
        void mFollowPersonal(int userid);
        void watichLister(String type);
    }
}
