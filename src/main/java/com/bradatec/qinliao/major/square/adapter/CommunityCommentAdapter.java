/*
 * Binds each top-level comment record into a row showing avatar, name, text, relative time and a
 * like box with its count, plus a marker shown only on comments written by the user id given to
 * the constructor. When a record carries replies, the row hosts a nested
 * CommunityCommentRefundAdapter, and that adapter's content and like taps are relayed outward with
 * both the comment's row position and the reply's index inside it. Content and like taps go to up
 * to four listeners set by the host; any of them may stay null, and its events are then dropped.
 * Avatar and name taps open the author's profile directly.
 */
package com.bradatec.qinliao.major.square.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.model.CommunityCommentListBean;
import com.bradatec.qinliao.utils.Utils;

import org.jetbrains.annotations.NotNull;

public class CommunityCommentAdapter extends BaseQuickAdapter<CommunityCommentListBean.RecordsBean, BaseViewHolder> {
    private final Activity mActivity;
    private onItemContentClickListener onItemContentListener;
    private onItemGiveSubClickListener mItemGiveSubClick;
    private onItemSubContentClickListener onItemSubContentListener;
    private onItemGiveClickListener mItenGiveClickListener;
    /**
     * Viewer id compared with each comment's userId to decide whether the own-comment marker
     * iv_user is shown.
     */
    private final int mUserid;


    public CommunityCommentAdapter(int layoutResId, Activity activity, int userid) {
        super(layoutResId);
        mActivity = activity;
        mUserid = userid;

    }

    @Override
    protected void convert(@NotNull final BaseViewHolder baseViewHolder, final CommunityCommentListBean.RecordsBean bean) {
        final LinearLayout mLinearLayout= baseViewHolder.findView(R.id.ll_layout);
        ImageView mIvUser = baseViewHolder.getView(R.id.iv_user);
        // Both branches set visibility because holders are recycled; setting only VISIBLE would
        // leave the marker showing on a reused row for someone else's comment.
        if (mUserid == bean.getUserId()){
            mIvUser.setVisibility(View.VISIBLE);
        }else {
            mIvUser.setVisibility(View.GONE);
        }
        // A null or empty reply list hides the whole reply block. Otherwise a fresh layout manager
        // and nested adapter are built on every bind, so the replies always match this record and
        // not the one last bound to this recycled holder.
        if (bean.getReplyInfoList() != null && bean.getReplyInfoList().size() > 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            RecyclerView rcReply = baseViewHolder.getView(R.id.rc_reply);
            rcReply.setLayoutManager(new LinearLayoutManager(mActivity));
            CommunityCommentRefundAdapter adapter = new CommunityCommentRefundAdapter(R.layout.adapter_community_refund, mActivity, mUserid);
            rcReply.setAdapter(adapter);
            adapter.setList(bean.getReplyInfoList());
            adapter.setOnItemContentClickListener(new CommunityCommentRefundAdapter.onItemContentClickListener() {
                @Override
                public void OnClick(int position) {
                    if (onItemSubContentListener!=null){
                        // getAdapterPosition is read at tap time rather than captured at bind
                        // time, so the outer index stays right after rows above are inserted or
                        // removed; it is RecyclerView.NO_POSITION (-1) if the row is no longer
                        // bound.
                        onItemSubContentListener.OnClick(baseViewHolder.getAdapterPosition(),position);
                    }
                }
            });
            adapter.setOnItemGiveSubClickListener(new CommunityCommentRefundAdapter.onItemGiveSubClickListener() {
                @Override
                public void OnGiveClick(int position,boolean isClick) {
                    if (mItemGiveSubClick!=null){
                        // Reply likes are reported as the outer comment row, the reply's index in
                        // that comment's list, and the reply box's state after the tap.
                        mItemGiveSubClick.OnGiveClick(baseViewHolder.getAdapterPosition(),position,isClick);

                    }
                }
            });

        }else {
            mLinearLayout.setVisibility(View.GONE);
        }
        ImageView iv_img=baseViewHolder.getView(R.id.iv_img);
        // The avatar is circle-cropped with placeholder and error drawables and no animation, so a
        // recycled row shows the placeholder while the new image loads.
        Glide.with(mActivity).load(bean.getHead()).placeholder(R.drawable.iv_placeholder).error(R.drawable.iv_error)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .dontAnimate()
                .into(iv_img);
        baseViewHolder.setText(R.id.tv_name,bean.getName());
        final CheckBox checkBox=baseViewHolder.getView(R.id.checkbox);
        // Only an isClick of exactly 1 checks the box; 0 or any other value leaves it unchecked.
        checkBox.setChecked(bean.getIsClick() == 1);
        // A positive count is shown as the number, e.g. 12 gives "  12"; zero or a negative count
        // falls back to the text label instead of "  0".
        if (bean.getClickGoodsCount()>0){
            checkBox.setText("  "+ bean.getClickGoodsCount());
        }else {
            checkBox.setText("  点赞");

        }
        baseViewHolder.setText(R.id.tv_content,bean.getContent());
        // The relative time is computed from the comment's timestamp and the clock at bind time,
        // so the text stays the same until the row is bound again.
        baseViewHolder.setText(R.id.tv_time, Utils.getDistanceTime(bean.getCommentTimesStamp(),System.currentTimeMillis()));
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile screen for the comment's author, passing its user id under the
                // "mUserid" extra; the name tap below does the same.
                Intent intent=new Intent(mActivity, PersonalinformationActivity.class);
                intent.putExtra("mUserid",bean.getUserId());
                mActivity.startActivity(intent);
            }
        });
        baseViewHolder.findView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity, PersonalinformationActivity.class);
                intent.putExtra("mUserid",bean.getUserId());
                mActivity.startActivity(intent);
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Constants.isLogin returns true, the tap is undone by forcing the box
                // unchecked and no listener is told. Otherwise the listener gets the row position
                // and the state the box toggled into, while the count text stays as bound until
                // the data is refreshed.
                if (Constants.isLogin(mActivity)) {
                    checkBox.setChecked(false);
                }else {
                    if (mItenGiveClickListener !=null){
                        mItenGiveClickListener.OnClick(baseViewHolder.getAdapterPosition(),checkBox.isChecked());
                    }
                }

            }
        });
        baseViewHolder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentListener!=null){
                    // Content taps report only the comment's row position.
                    onItemContentListener.OnClick(baseViewHolder.getAdapterPosition());
                }
            }
        });

    }
    public void setOnItemSubContentClickListener(onItemSubContentClickListener onItemContentListener) {
        this.onItemSubContentListener = onItemContentListener;
    }

    public interface onItemSubContentClickListener {
        /**
         * Receives the comment's row position and the tapped reply's index within that comment's
         * reply list.
         */
        void OnClick(int postion,int subPosition);
    }
    public void setOnItemGiveSubClickListener(onItemGiveSubClickListener onItemContentListener) {
        this.mItemGiveSubClick = onItemContentListener;
    }
    public interface onItemGiveSubClickListener {
        void OnGiveClick(int postion,int subPosition,boolean isClick);
    }
    public void setOnItemContentClickListener(onItemContentClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }
    public interface onItemContentClickListener {
        void OnClick(int postion);
    }
    public void setOnItemGiveClickListener(onItemGiveClickListener onItemContentListener) {
        this.mItenGiveClickListener = onItemContentListener;
    }
    public interface onItemGiveClickListener {
        /**
         * isClick is the checkbox state right after the tap, not the bean's stored value.
         */
        void OnClick(int postion,boolean isClick);
    }
}
