// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout:
// the chat's message list, one row per message (avatar, sender name, bubble with the text or the preview).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private final MessageAdapter mAdapter = new MessageAdapter();
    private int[] mAvatarSize = {40, 40};
    private int mAvatarRadius;
    private Drawable mLeftBubble, mRightBubble, mLeftBubbleText, mRightBubbleText;
    private int mLeftFontColor = Color.BLACK;
    private int mRightFontColor = Color.BLACK;
    private Integer mChatContentColor;
    private int mLeftNameVisibility = View.GONE;
    private int mRightNameVisibility = View.GONE;
    private String mTipsMessage, mTipsDropMessage;
    private OnItemClickListener mOnItemClickListener;
    private OnItemIconClickListener mOnItemIconClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setStackFromEnd(true);
        setLayoutManager(lm);
        setAdapter(mAdapter);
    }

    @Override
    public MessageAdapter getAdapter() {
        return mAdapter;
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    /** dp */
    public void setAvatarSize(int[] size) {
        mAvatarSize = size;
    }

    public void setLeftBubble(Drawable bubble) {
        mLeftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        mRightBubble = bubble;
    }

    /** 文本消息的气泡 */
    public void setLeftBubbleText(Drawable bubble) {
        mLeftBubbleText = bubble;
    }

    public void setRightBubbleText(Drawable bubble) {
        mRightBubbleText = bubble;
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        mRightFontColor = color;
    }

    /** 自定义消息的文字颜色 */
    public void setChatContentColor(int color) {
        mChatContentColor = color;
    }

    public void setLeftNameVisibility(int visibility) {
        mLeftNameVisibility = visibility;
    }

    public void setRightNameVisibility(int visibility) {
        mRightNameVisibility = visibility;
    }

    public void setTipsMessage(String tips) {
        mTipsMessage = tips;
    }

    public void setTipsDropMessage(String tips) {
        mTipsDropMessage = tips;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemIconClickListener(OnItemIconClickListener listener) {
        mOnItemIconClickListener = listener;
    }

    public void addMessageInfo(MessageInfo info) {
        mAdapter.mData.add(info);
        mAdapter.notifyItemInserted(mAdapter.mData.size() - 1);
        scrollToPosition(mAdapter.mData.size() - 1);
    }

    /** 消息状态变化后刷新该行 */
    public void updateMessageInfo(MessageInfo info) {
        int i = mAdapter.mData.indexOf(info);
        if (i >= 0) {
            mAdapter.notifyItemChanged(i);
        }
    }

    public void setMessageInfos(List<MessageInfo> infos) {
        mAdapter.mData.clear();
        mAdapter.mData.addAll(infos);
        mAdapter.notifyDataSetChanged();
        scrollToPosition(Math.max(0, infos.size() - 1));
    }

    private static Drawable copy(Drawable d) {
        return d == null || d.getConstantState() == null ? d : d.getConstantState().newDrawable().mutate();
    }

    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        private final List<MessageInfo> mData = new ArrayList<>();

        public MessageInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder h, int position) {
            final MessageInfo info = mData.get(position);
            boolean self = info.isSelf();
            boolean text = info.getMsgType() == MessageInfo.MSG_TYPE_TEXT;
            ((LinearLayout) h.itemView).setGravity(self ? Gravity.END : Gravity.START);
            h.left.setVisibility(self ? View.GONE : View.VISIBLE);
            h.right.setVisibility(self ? View.VISIBLE : View.GONE);
            h.column.setGravity(self ? Gravity.END : Gravity.START);
            int dp = (int) getResources().getDisplayMetrics().density;
            ImageView icon = self ? h.right : h.left;
            icon.setLayoutParams(new LinearLayout.LayoutParams(mAvatarSize[0] * dp, mAvatarSize[1] * dp));
            icon.setImageDrawable(null);
            String face = info.getTimMessage() == null ? null : info.getTimMessage().getFaceUrl();
            if (!TextUtils.isEmpty(face)) {
                GlideEngine.loadCrcleImage(icon, face);
            }
            String name = TextUtils.isEmpty(info.getGroupNameCard()) ? info.getFromUser() : info.getGroupNameCard();
            h.name.setText(name);
            h.name.setVisibility(self ? mRightNameVisibility : mLeftNameVisibility);
            // Every message type is drawn as the text of getExtra() in one bubble, unlike TUIKit,
            // which gives image, audio, video, file and custom messages their own row layouts.
            String content = String.valueOf(info.getExtra());
            // A failed send is marked only by this text prefix, where TUIKit shows a failure icon
            // beside the bubble.
            if (info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                content = "(!) " + content;
            }
            h.content.setText(content);
            Drawable bubble = self ? (text && mRightBubbleText != null ? mRightBubbleText : mRightBubble)
                    : (text && mLeftBubbleText != null ? mLeftBubbleText : mLeftBubble);
            h.content.setBackground(copy(bubble));
            h.content.setTextColor(!text && mChatContentColor != null ? mChatContentColor : self ? mRightFontColor : mLeftFontColor);
            h.content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 自定义消息（礼物、红包）才有点击事件
                    if (mOnItemClickListener != null && info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                        mOnItemClickListener.onMessageShortClick(v, h.getAdapterPosition(), info);
                    }
                }
            });
            h.content.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onMessageLongClick(v, h.getAdapterPosition(), info);
                    }
                    return true;
                }
            });
            OnClickListener iconClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = h.getAdapterPosition();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onUserIconClick(v, pos, info);
                    }
                    if (mOnItemIconClickListener != null) {
                        if (info.isSelf()) {
                            mOnItemIconClickListener.onRightIconClick(v, pos, info);
                        } else {
                            mOnItemIconClickListener.onLeftIconClick(v, pos, info);
                        }
                    }
                }
            };
            h.left.setOnClickListener(iconClick);
            h.right.setOnClickListener(iconClick);
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView left;
            final ImageView right;
            final LinearLayout column;
            final TextView name;
            final TextView content;

            Holder(Context context) {
                super(new LinearLayout(context));
                int dp = (int) context.getResources().getDisplayMetrics().density;
                LinearLayout row = (LinearLayout) itemView;
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
                left = new ImageView(context);
                left.setBackgroundColor(Color.LTGRAY);
                right = new ImageView(context);
                right.setBackgroundColor(Color.LTGRAY);
                column = new LinearLayout(context);
                column.setOrientation(LinearLayout.VERTICAL);
                column.setPadding(8 * dp, 0, 8 * dp, 0);
                name = new TextView(context);
                name.setTextColor(Color.GRAY);
                name.setTextSize(12);
                content = new TextView(context);
                content.setTextSize(15);
                content.setPadding(10 * dp, 8 * dp, 10 * dp, 8 * dp);
                column.addView(name);
                column.addView(content);
                row.addView(left);
                row.addView(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(right);
            }
        }
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageShortClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnItemIconClickListener {
        void onLeftIconClick(View view, int position, MessageInfo messageInfo);

        void onRightIconClick(View view, int position, MessageInfo messageInfo);
    }
}
