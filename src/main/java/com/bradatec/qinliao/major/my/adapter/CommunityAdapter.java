/*
 * Binds community post records into a multi-type list, where each record's item type picks one of
 * six registered layouts. Types 1 to 3 carry one to three images, types 4 and 5 a video, and type
 * 0 gets no attachment binding. convert fills the header, text, counters and action icons for each
 * row, then hands the attachment area to initItem, initItem2, initItem3 or initItemVideo according
 * to the view type. Avatar and show-all taps start activities directly, while like and more taps
 * go to listeners the host registers through the two setters. The type string given at
 * construction switches avatar links and the chat icon between the personal page and other pages.
 */
package com.bradatec.qinliao.major.my.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.major.square.ui.CommunityDetailsActivity;
import com.bradatec.qinliao.model.CommunityBean;
import com.bradatec.qinliao.utils.OverLineTextView;
import com.bradatec.qinliao.utils.RoundImgView;
import com.bradatec.qinliao.utils.ShowAllSpan;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.view.RoundVideoPlayerMake;

import org.jetbrains.annotations.NotNull;

public class CommunityAdapter extends BaseMultiItemQuickAdapter<CommunityBean.RecordsBean, BaseViewHolder> {
    private final Activity mActivity;
    public static String TAG ="CommunityAdapter";
    /**
     * Compared only with "PERSONAL": that value disables the avatar link and hides the chat icon.
     */
    private String type;
    /**
     * Optional, like mItemGiveClickListener below; while either is null its tap is ignored.
     */
    private OnItemMoreClickListener onItemMoreClickListener;
    private onItemGiveClickListener mItemGiveClickListener;

    /**
     * Registers one layout for each view type from 0 to 5; the adapter chooses among them by each
     * record's item type.
     */
    public CommunityAdapter(Activity mActivity,String type) {
        super();
        addItemType(0, R.layout.adapter_community);
        addItemType(1, R.layout.adapter_item_community);
        addItemType(2, R.layout.adapter_item_community2);
        addItemType(3, R.layout.adapter_item_community3);
        addItemType(4, R.layout.adapter_item_community4);
        addItemType(5, R.layout.adapter_item_community5);
        this.mActivity = mActivity;
        this.type=type;

    }

    /**
     * Runs once for each bound row; the header (avatar, gender and age badge, name, frame) is set
     * for every view type before the card block and the attachment switch.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, CommunityBean.RecordsBean item) {//数据处理
        //设置头像
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        // CircleCrop makes the avatar round, and dontAnimate shows the loaded image without a
        // transition.
        Glide.with(mActivity)
                .load(item.getHead())
                .placeholder(R.drawable.iv_placeholder)
                .error(R.drawable.iv_error)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .dontAnimate()
                .into(iv_photo);
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the personal page an avatar tap does nothing; elsewhere the
                // deactivated-account name "该用户已注销" also blocks opening the profile.
                if(!type.equals("PERSONAL")){
                    if (item.getName().equals("该用户已注销")) return;
                    Intent intent =new Intent(mActivity, PersonalinformationActivity.class);
                    intent.putExtra("mUserid",item.getUserId());
                    mActivity.startActivity(intent);
                    // The analytics event fires only when the current user's gender is "man" and
                    // the post's sex is 0, after the profile activity has been started.
                    if (Constants.USERGENDER.equals("man")&&item.getSex() == 0) {
                        UmUtils.getInstance().UmSquareHead_woman();
                    }
                }
            }
        });


        //设置性别和年龄
        SimpleDraweeView sdv = helper.getView(R.id.sim_gender);
        // Both branches are needed because rows are recycled: the badge is hidden for the
        // deactivated-account name and shown again for any other name.
        if (item.getName().equals("该用户已注销")) {
            helper.findView(R.id.rl_sim_gender).setVisibility(View.GONE);
        } else {
            helper.findView(R.id.rl_sim_gender).setVisibility(View.VISIBLE);
        }
        TextView mTextView = helper.findView(R.id.tv_age);
        // Sex 1 gets the nan icon and colour; every other value, 0 included, falls to the nv pair.
        if (item.getSex() == 1) {
            sdv.setImageResource(R.drawable.iv_plaza_nan);
            mTextView.setTextColor(getContext().getResources().getColor(R.color.text_nan));
        } else {
            sdv.setImageResource(R.drawable.iv_plaza_nv);
            mTextView.setTextColor(getContext().getResources().getColor(R.color.text_nv));

        }
        // Appending "" passes a String; TextView.setText with a bare int would look the number up
        // as a string resource ID.
        mTextView.setText(item.getAge() + "");
        TextView textView = helper.getView(R.id.tv_name);
        // An empty value means default black; any other value goes to Color.parseColor, which
        // accepts forms such as "#RRGGBB" and throws IllegalArgumentException on text it cannot
        // parse.
        if(!item.getNicknameColorValue().equals("")){
            textView.setTextColor(Color.parseColor(item.getNicknameColorValue()));
        }else {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        helper.setText(R.id.tv_name, item.getName() + "");
        SimpleDraweeView mIVHeadRrame = (SimpleDraweeView) helper.getView(R.id.mSDHeadRrame);
        mIVHeadRrame.setImageURI(item.getHeadRrame() + "");
        // This block binds the time line, content text, counters, like box and action icons shared
        // by the card layouts.
        if (helper.getItemViewType() != 6) {
            // The empty check runs before the address check, so a null address is treated as
            // empty; a placeholder address or an empty one shows only the relative time.
            if (TextUtils.isEmpty(item.getAddress()) || item.getAddress().contains("你在哪里")) {
                helper.setText(R.id.tv_time_and_address, Utils.getDistanceTime(item.getTimesStamp(), System.currentTimeMillis()));
            } else {
                helper.setText(R.id.tv_time_and_address, Utils.getDistanceTime(item.getTimesStamp(), System.currentTimeMillis()) + " · " + item.getAddress());
            }

            TextView mTVAttention = (TextView) helper.findView(R.id.tv_attention);
            // The follow button is hidden on every bind, so it never shows in this list.
            mTVAttention.setVisibility(View.GONE);

            helper.findView(R.id.tv_attention).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The collapsed text shows at most two lines; tapping its show-all span plays the
            // first attachment for types above 3 that have one and opens the post details otherwise.
            OverLineTextView mOverLineTextView = (OverLineTextView) helper.getView(R.id.tv_content);
            // Empty or null content hides the text view; the else branch shows it again for
            // recycled rows.
            if (TextUtils.isEmpty(item.getContent())) {
                mOverLineTextView.setVisibility(View.GONE);
            } else {
                mOverLineTextView.setMaxShowLines(2);
                mOverLineTextView.setVisibility(View.VISIBLE);
                mOverLineTextView.setMyText(item.getContent());
                mOverLineTextView.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {//点击展开全部按钮
                    @Override
                    public void onClick(View view) {//视频直接播放，其他跳转到详情
                        if (item.getType() > 3 && item.getOpenPostsAnnexResponseList().size() > 0) {//视频文件
                            // A video post with no attachments opens the post details instead.
                            Utils.PlayVideo(mActivity, item.getOpenPostsAnnexResponseList().get(0).getUrl(), item.getPostsId(), "community", helper.getAdapterPosition());
                        } else {
                            // Only the details branch records the posts analytics event; the
                            // bundle carries the post id, the author id and the row position.
                            UmUtils.getInstance().UmSquarePosts();
                            Intent intent = new Intent(mActivity, CommunityDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", item.getPostsId());
                            bundle.putInt("userId", item.getUserId());
                            // getAdapterPosition is read at tap time, so it gives the row's
                            // position then, not when it was bound.
                            bundle.putInt("position", helper.getAdapterPosition());
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        }
                    }
                });
            }

            // A count of 0 or less shows the "评论" label; a count of 7 shows three spaces and then
            // "7".
            if(item.getCommentCount()>0){
                helper.setText(R.id.tv_msg_count, "   " + item.getCommentCount());
            }else {
                helper.setText(R.id.tv_msg_count, "   评论");
            }
            CheckBox isClick = helper.getView(R.id.checkbox);

            // Same scheme as the comment counter, with two leading spaces: 12 likes show as "
            // 12", and none shows "  点赞".
            if(item.getClickGoodsCount()>0){
                isClick.setText("  "+ item.getClickGoodsCount());
            }else {
                isClick.setText("  点赞");
            }
            // The checked state is taken from the record on every bind, so a recycled box never
            // keeps another post's state.
            isClick.setChecked(item.getIsClick() == 1 ? true : false);
            isClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When Constants.isLogin returns true, the box is set back to unchecked and no
                    // listener runs. Otherwise the listener gets the position and the state the
                    // CheckBox already toggled to before this OnClickListener fired.
                    if (Constants.isLogin(mActivity)){
                        isClick.setChecked(false);
                        return;
                    }
                        if (mItemGiveClickListener != null) {
                            mItemGiveClickListener.OnClick(helper.getAdapterPosition(), isClick.isChecked());
                        }

                }
            });

            ImageView mImageView = (ImageView) helper.getView(R.id.iv_audit);
            // The chat icon is hidden on the personal page and shown everywhere else.
            if (type.equals("PERSONAL")){
                helper.getView(R.id.iv_chat).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.iv_chat).setVisibility(View.VISIBLE);
            }
            // The more icon only reports the row position; what happens next is up to the
            // registered listener.
            helper.getView(R.id.iv_add_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemMoreClickListener != null) {
                        onItemMoreClickListener.OnClick(helper.getAdapterPosition());
                    }
                }
            });
            ImageView mIVChart = helper.findView(R.id.iv_chat);
            // isAccostTag picks the iv_chat_true drawable; both branches reset the icon so
            // recycled rows don't keep the old one.
            if (item.isAccostTag()){
                mIVChart.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.iv_chat_true));
            }else {
                mIVChart.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.iv_comment_chat));
            }

        }

        // View type 0 binds nothing here; types 4 and 5 share the video binder.
        switch (helper.getItemViewType()) {
            case 1:
                initItem(helper, item);
                break;
            case 2:
                initItem2(helper, item);
                break;
            case 3:
                initItem3(helper, item);
                break;
            case 4:
            case 5:
                initItemVideo(helper, item);
                break;
        }

    }

    /**
     * Sets up the row's player for the first attachment's URL; with no attachments, none of the
     * player's settings are touched on this bind.
     */
    private void initItemVideo(final BaseViewHolder helper, CommunityBean.RecordsBean item) {
        if (item.getOpenPostsAnnexResponseList().size() > 0) {
            String url = item.getOpenPostsAnnexResponseList().get(0).getUrl();
            final RoundVideoPlayerMake roundVideoPlayerMake = helper.getView(R.id.player);
            roundVideoPlayerMake.getBackButton().setVisibility(View.GONE);
            roundVideoPlayerMake.getTitleTextView().setVisibility(View.GONE);
            roundVideoPlayerMake.getStartButton().setVisibility(View.VISIBLE);
            // These flags are set again on every bind, so a recycled player gets the same
            // configuration as a new one.
            roundVideoPlayerMake.setIsTouchWigetFull(false);
            roundVideoPlayerMake.setHideKey(false);
            roundVideoPlayerMake.setNeedLockFull(false);
            roundVideoPlayerMake.setTouchscreenBlocksFocus(false);
            roundVideoPlayerMake.setThumbPlay(false);
            roundVideoPlayerMake.setFull(false);

            //增加封面
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            roundVideoPlayerMake.setThumbImageView(imageView);
            //通过glide加载图片
            Glide.with(getContext()).load(url + "?vframe/png/offset/0").dontAnimate()
                    .error(R.drawable.iv_big_error)
                    .placeholder(R.drawable.iv_big_placeholder)
                    .into(imageView);
            // The class TAG and the row's current position are handed to the player through
            // setPlayTag and setPlayPosition.
            roundVideoPlayerMake.setPlayTag(TAG);
            roundVideoPlayerMake.setPlayPosition(helper.getAdapterPosition());
            roundVideoPlayerMake.setAutoFullWithSize(false);
            roundVideoPlayerMake.setReleaseWhenLossAudio(false);
            roundVideoPlayerMake.setShowFullAnimation(true);
            roundVideoPlayerMake.setIsTouchWiget(false);
            roundVideoPlayerMake.setUp(url, true, null);
            roundVideoPlayerMake.setBackFromFullScreenListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving fullscreen this way also calls GSYVideoManager.releaseAllVideos,
                    // which releases every video, not only this row's.
                    roundVideoPlayerMake.onBackFullscreen();
                    GSYVideoManager.releaseAllVideos();
                }
            });

            roundVideoPlayerMake.getThumbImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            roundVideoPlayerMake.getRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        }
    }

    /**
     * Needs at least three attachments, otherwise nothing is bound, and only the first three are
     * shown. The count label appears only above three: 5 attachments show "  5张", while exactly 3
     * hide it.
     */
    private void initItem3(BaseViewHolder helper, CommunityBean.RecordsBean item) {
        if (item.getOpenPostsAnnexResponseList().size() >= 3) {
            TextView tvNum = ((TextView) helper.getView(R.id.tv_more));
            if (item.getOpenPostsAnnexResponseList().size() > 3) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText("  "+item.getOpenPostsAnnexResponseList().size()+"张");
            } else {
                tvNum.setVisibility(View.GONE);
            }

            RoundImgView iv = ((RoundImgView) helper.getView(R.id.iv_SimpleDraweeView));
            // The first image uses round mode 2 and the other two use mode 4, the same split as
            // initItem2.
            iv.setRoundMode(2);
            RoundImgView iv2 = ((RoundImgView) helper.getView(R.id.iv_SimpleDraweeView2));
            iv2.setRoundMode(4);
            RoundImgView iv3 = ((RoundImgView) helper.getView(R.id.iv_SimpleDraweeView3));
            iv3.setRoundMode(4);

            Glide.with(mActivity).
                    load(item.getOpenPostsAnnexResponseList().get(0).getUrl())
                    .centerCrop()
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .dontAnimate()
                    .into(iv);

            Glide.with(mActivity).
                    load(item.getOpenPostsAnnexResponseList().get(1).getUrl())
                    .centerCrop()
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .dontAnimate()
                    .into(iv2);

            Glide.with(mActivity).
                    load(item.getOpenPostsAnnexResponseList().get(2).getUrl())
                    .centerCrop()
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .dontAnimate()
                    .into(iv3);


            final LinearLayout llImg = (LinearLayout) helper.findView(R.id.ll_img);
            // 布局完成后让图片区域高度等于第一张图的宽度
            iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first callback, so the height is set once
                    // per bind. API 16 and later use removeOnGlobalLayoutListener; older versions
                    // use the deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        iv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int width1 = iv.getWidth();
                    ViewGroup.LayoutParams layoutParams = llImg.getLayoutParams();
                    // For example, a first image laid out 360 px wide makes the image row 360 px
                    // tall.
                    layoutParams.height = iv.getWidth();
                    llImg.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Needs at least two attachments, otherwise nothing is bound; any attachments after the second
     * are ignored.
     */
    private void initItem2(BaseViewHolder helper, CommunityBean.RecordsBean item) {
        if (item.getOpenPostsAnnexResponseList().size()  >= 2) {
            RoundImgView iv = ((RoundImgView) helper.getView(R.id.iv_SimpleDraweeView));
            iv.setRoundMode(2);
            RoundImgView iv2 = ((RoundImgView) helper.getView(R.id.iv_SimpleDraweeView2));
            iv2.setRoundMode(4);

            Glide.with(mActivity).
                    load(item.getOpenPostsAnnexResponseList().get(0).getUrl())
                    .centerCrop()
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .dontAnimate()
                    .into(iv);
            final LinearLayout llImg = (LinearLayout) helper.findView(R.id.ll_img);
            // 布局完成后让图片区域高度等于第一张图的宽度
            iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // Same one-shot listener as in initItem3: it removes itself, then sets the row
                    // height to the first image's width.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        iv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int width1 = iv.getWidth();
                    ViewGroup.LayoutParams layoutParams = llImg.getLayoutParams();
                    layoutParams.height = iv.getWidth();
                    llImg.setLayoutParams(layoutParams);
                }
            });
            Glide.with(mActivity).
                    load(item.getOpenPostsAnnexResponseList().get(1).getUrl())
                    .centerCrop()
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .dontAnimate()
                    .into(iv2);

        }
    }

    /**
     * Shows only the first attachment; with an empty list, neither the image nor the row height is
     * touched.
     */
    private void initItem(BaseViewHolder helper, CommunityBean.RecordsBean item) {
        if (item.getOpenPostsAnnexResponseList().size() > 0) {
            String url = item.getOpenPostsAnnexResponseList().get(0).getUrl();
            ImageView iv = ((ImageView) helper.getView(R.id.iv_SimpleDraweeView));
            Glide.with(mActivity).
                    load(url).
                    centerCrop().
                    placeholder(R.drawable.iv_placeholder).
                    error(R.drawable.iv_error).
                    dontAnimate().
                    into(iv);
            final LinearLayout llImg = (LinearLayout) helper.findView(R.id.ll_img);
            // 布局完成后让图片区域高度等于图片宽度
            iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        iv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int width = iv.getWidth();
                    ViewGroup.LayoutParams layoutParams = llImg.getLayoutParams();
                    // Setting the height to the image's measured width makes the area square, for
                    // example 300 by 300 px.
                    layoutParams.height = iv.getWidth();
                    llImg.setLayoutParams(layoutParams);

                }
            });
        }
    }

    public String StringImageTranslateUri(Context context, int id) {
        Resources resources = context.getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
        return Uri.parse(uriPath).toString();
    }

    /**
     * Replaces any earlier listener; passing null turns the more-tap callback off.
     */
    public void setOnItemMoreClickListener(OnItemMoreClickListener onItemMoreClickListener) {
        this.onItemMoreClickListener = onItemMoreClickListener;
    }

    /**
     * Replaces any earlier listener; passing null turns the like callback off.
     */
    public void setOnItemGiveClickListener(onItemGiveClickListener mItemGiveClickListener) {
        this.mItemGiveClickListener = mItemGiveClickListener;
    }

    /**
     * Receives the adapter position of the row whose more icon was tapped.
     */
    public interface OnItemMoreClickListener {
        void OnClick(int pos);
    }

    /**
     * Receives the row position and the like box's checked state after the tap.
     */
    public interface onItemGiveClickListener {
        void OnClick(int pos, boolean isCheck);
    }


}
