/*
 * Binds one reply under a comment: avatar, name, relative time, a like box, and a marker shown
 * when the reply's author matches the viewer id passed in. The reply text is built as one string
 * and handed to TextColorSizeHelper with span descriptions. These make the replied-to user's name,
 * when present, open that user's profile, and make the reply text report a content tap. Like and
 * content taps go to two optional listeners set by the owning comment adapter, which adds the
 * outer comment position. Avatar and name taps open the reply author's profile directly.
 */
package com.bradatec.qinliao.major.square.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.model.CommunityCommentListBean;
import com.bradatec.qinliao.utils.TextColorSizeHelper;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommunityCommentRefundAdapter extends BaseQuickAdapter<CommunityCommentListBean.RecordsBean.ReplyInfoListBean, BaseViewHolder> {
    private final Activity mActivity;
    private onItemGiveSubClickListener mItemGiveSubClick;
    private onItemContentClickListener onItemContentListener;
    private final int mUserid;
    public CommunityCommentRefundAdapter(int layoutResId, Activity activity, int userid) {
        super(layoutResId);
        mActivity=activity;
        mUserid = userid;

    }
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, CommunityCommentListBean.RecordsBean.ReplyInfoListBean bean) {
        TextView tvName=baseViewHolder.getView(R.id.tv_name);
        TextView tvContent=baseViewHolder.getView(R.id.tv_content);
        ImageView mIvUser = baseViewHolder.getView(R.id.iv_user);
        // Both branches set visibility because recycled holders keep the state of the last reply
        // bound to them.
        if (mUserid == bean.getUserId()){
            mIvUser.setVisibility(View.VISIBLE);
        }else {
            mIvUser.setVisibility(View.GONE);
        }
        List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
        String content;
        tvName.setText(bean.getUserName());
        // With a replied-to name, the text becomes the reply label, that name, a colon and the
        // content, e.g. name "Ann" and content "hi" give " 回复 Ann ：hi". A null or empty name shows
        // the content alone.
        if (!TextUtils.isEmpty(bean.getBeUserName())){
            content=" 回复 "+bean.getBeUserName()+" ："+bean.getContent();
            // This span covers the replied-to name in blue and opens the profile of beUserId, not
            // the reply author's id.
            spanInfos.add(new TextColorSizeHelper.SpanInfo(bean.getBeUserName()
                    , -1
                    , Color.parseColor("#0070C4")
                    , new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent=new Intent(getContext(), PersonalinformationActivity.class);
                    intent.putExtra("mUserid",bean.getBeUserId());
                    getContext().startActivity(intent);
                }
            }, false, true));
        }else {
            content=bean.getContent();
        }
        // A content span is added in both cases, so tapping the reply text reports this reply's
        // position whether or not a name prefix comes before it.
        spanInfos.add(new TextColorSizeHelper.SpanInfo(bean.getContent()
                , -1
                , Color.parseColor("#ff111111")
                , new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (onItemContentListener!=null){
                    onItemContentListener.OnClick(baseViewHolder.getAdapterPosition());
                }
            }
        }, false, true));
        // LinkMovementMethod routes touches on the text to the ClickableSpan objects; without it
        // neither the name nor the content span would respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(TextColorSizeHelper.getTextSpan(mActivity, content, spanInfos, 0));

        ImageView iv_img=baseViewHolder.getView(R.id.iv_img);
        Glide.with(mActivity).load(bean.getUserHeadImgUrl()).placeholder(R.drawable.iv_placeholder).error(R.drawable.iv_error)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .dontAnimate()
                .into(iv_img);
        // The relative time is computed from the reply's timestamp and the clock at bind time.
        baseViewHolder.setText(R.id.tv_time, Utils.getDistanceTime(bean.getReplyTimeStamp(),System.currentTimeMillis()));
        final CheckBox checkBox=baseViewHolder.getView(R.id.checkbox);
        // Same rule as top-level comments: only isClick 1 checks the box, and a positive count
        // replaces the text label.
        checkBox.setChecked(bean.getIsClick() == 1);
        if (bean.getClickGoodsCount()>0){
            checkBox.setText("  "+ bean.getClickGoodsCount());
        }else {
            checkBox.setText("  点赞");

        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No login check comes first here. Each tap is forwarded with the reply's position
                // and the box's state after the tap, and the box keeps the state the tap gave it.
                if (mItemGiveSubClick !=null){
                    mItemGiveSubClick.OnGiveClick(baseViewHolder.getAdapterPosition(),checkBox.isChecked());
                }
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens through the adapter's getContext() rather than the stored
                // activity, passing the reply author's id.
                Intent intent=new Intent(getContext(), PersonalinformationActivity.class);
                intent.putExtra("mUserid",bean.getUserId());
                getContext().startActivity(intent);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), PersonalinformationActivity.class);
                intent.putExtra("mUserid",bean.getUserId());
                getContext().startActivity(intent);
            }
        });

    }
    public void setOnItemContentClickListener(onItemContentClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }
    public interface onItemContentClickListener {
        void OnClick(int postion);
    }

    public void setOnItemGiveSubClickListener(onItemGiveSubClickListener onItemContentListener) {
        this.mItemGiveSubClick = onItemContentListener;
    }
    public interface onItemGiveSubClickListener {
        void OnGiveClick(int postion,boolean isClick);
    }
}
