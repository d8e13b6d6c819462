package com.bradatec.qinliao.major.msg.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.bradatec.qinliao.R;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * 首页消息列表适配类
 */
public class MsgListAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {

    public MsgListAdapter(int layout) {
        super(layout);

    }


    /**
     * Every view is reset on bind because rows are recycled; a field left unset would show the
     * previous conversation's data.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ConversationInfo item) {
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvDesc = baseViewHolder.getView(R.id.tv_desc);
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        UnreadCountTextView unread = baseViewHolder.getView(R.id.conversation_unread);

        tvName.setText(item.getTitle());
        // Without an icon URL the image view is not touched, so a recycled row keeps its old
        // avatar.
        if (item.getIconUrlList() != null && item.getIconUrlList().size() > 0) {
            Glide.with(getContext())
                    .load(item.getIconUrlList().get(0) + "")
                    .skipMemoryCache(false)
                    .thumbnail(0.5f)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()

                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivIcon);
        }
        MessageInfo lastMessage = item.getLastMessage();
        // For a revoked last message the preview text is replaced by a revoke notice; this writes
        // into the shared MessageInfo, not just the row.
        if (lastMessage != null && lastMessage.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
            if (lastMessage.isSelf()) {
                lastMessage.setExtra(TUIKit.getAppContext().getString(R.string.revoke_tips_you));
            } else {
                if (lastMessage.isGroup()) {
                    // In groups the group name card is preferred and the sender id is used when
                    // the card is empty.
                    lastMessage.setExtra(TUIKitConstants.covert2HTMLString(TextUtils.isEmpty(lastMessage.getGroupNameCard()) ? lastMessage.getFromUser() : lastMessage.getGroupNameCard())
                            + TUIKit.getAppContext().getString(R.string.revoke_tips));
                } else {
                    lastMessage.setExtra(TUIKit.getAppContext().getString(R.string.revoke_tips_other));
                }
            }
        }
        // Cleared first so a conversation with no last message or no extra shows blank text.
        tvDesc.setText("");
        tvTime.setText("");

        if (lastMessage != null) {
            if (lastMessage.getExtra() != null) {
                String s = ConversationCommonHolder.emojiJudge(lastMessage.getExtra().toString());

                // Previews containing "自定义" (custom messages) are shown as "礼物" instead of the raw
                // text.
                if (s.indexOf("自定义") != -1) {
                    tvDesc.setText("礼物");
                    tvDesc.setTextColor(getContext().getResources().getColor(R.color.list_bottom_text_bg));
                } else {
                    // The extra may hold HTML from the revoke notice, so it is parsed rather than
                    // set as plain text.
                    tvDesc.setText(Html.fromHtml(s));
                    tvDesc.setTextColor(getContext().getResources().getColor(R.color.list_bottom_text_bg));

                }

            }

            // Message time is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, e.g. 1700000000 becomes 1700000000000.
            tvTime.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000L)));
        }
        if (item.getUnRead() > 0) {
            unread.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+"; for example 150 displays "99+" and 42 displays "42".
            if (item.getUnRead() > 99) {
                unread.setText("99+");
            } else {
                unread.setText(item.getUnRead() + "");
            }
        } else {
            unread.setVisibility(View.GONE);
        }



    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


}
