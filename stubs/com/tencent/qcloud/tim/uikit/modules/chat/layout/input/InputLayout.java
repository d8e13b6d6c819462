// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout,
// built in code: quick-message row, input row (top checkbox, edit text, send_btn) and the action row
// (iv_gif, iv_red_packet, ll_call, iv_photo_album, iv_record_video) under the app's ids.
// The send button sends the text through the chat (MessageHandler) unless the app sets its own click listener.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatec.qinliao.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;

public class InputLayout extends LinearLayout {
    public static final int CAPTURE = 1;
    public static final int AUDIO_RECORD = 2;
    public static final int VIDEO_RECORD = 3;
    public static final int SEND_PHOTO = 4;
    public static final int SEND_FILE = 5;

    private final RecyclerView mRvQuick;
    private final LinearLayout mInputLinearLayout;
    private final CheckBox mInputCheckBox;
    private final EditText mTextInput;
    private final Button mSendButton;
    private MessageHandler mMessageHandler;
    private String mDate;
    private boolean mAudioInputDisable, mEmojiInputDisable, mMoreInputDisable, mSendFileDisable;
    private onStartSendPhotoListener mStartSendPhotoListener;
    private onSendVideoRecordListener mSendVideoRecordListener;
    private onSendAudioPlayerListener mSendAudioPlayerListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        mRvQuick = new RecyclerView(context);
        addView(mRvQuick, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
        mInputCheckBox = new CheckBox(context);
        mInputCheckBox.setText("置顶");
        mInputCheckBox.setVisibility(GONE);
        mInputLinearLayout = new LinearLayout(context);
        mInputLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        mTextInput = new EditText(context);
        mTextInput.setHint("说点什么");
        mInputLinearLayout.addView(mTextInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The send button here is always visible; TUIKit shows it only while the input holds text
        // and shows the more button otherwise.
        mSendButton = new Button(context);
        mSendButton.setId(R.id.send_btn);
        mSendButton.setText("发送");
        mSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg(mTextInput.getText().toString().trim(), mDate);
                mTextInput.setText("");
            }
        });
        inputRow.addView(mInputCheckBox);
        inputRow.addView(mInputLinearLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(mSendButton);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout actions = new LinearLayout(context);
        actions.setGravity(Gravity.CENTER_VERTICAL);
        actions.setPadding(8 * dp, 4 * dp, 8 * dp, 8 * dp);
        actions.addView(action(context, R.id.iv_gif, 0xFFFF9800, "礼物"));
        actions.addView(action(context, R.id.iv_red_packet, 0xFFE53935, "红包"));
        LinearLayout call = new LinearLayout(context);
        call.setId(R.id.ll_call);
        call.setGravity(Gravity.CENTER_VERTICAL);
        call.addView(action(context, View.NO_ID, 0xFF43A047, "通话"));
        TextView callText = new TextView(context);
        callText.setText("通话");
        call.addView(callText);
        actions.addView(call);
        actions.addView(action(context, R.id.iv_photo_album, 0xFF1E88E5, "相册"));
        actions.addView(action(context, R.id.iv_record_video, 0xFF8E24AA, "视频"));
        addView(actions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private ImageView action(Context context, int id, int color, String label) {
        int dp = (int) getResources().getDisplayMetrics().density;
        ImageView v = new ImageView(context);
        v.setId(id);
        v.setBackgroundColor(color);
        v.setContentDescription(label);
        LayoutParams lp = new LayoutParams(28 * dp, 28 * dp);
        lp.setMargins(8 * dp, 0, 8 * dp, 0);
        v.setLayoutParams(lp);
        return v;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    /** 发送文本消息（date：发送者的特权信息，随消息发出） */
    public void sendMsg(String text, String date) {
        if (TextUtils.isEmpty(text) || mMessageHandler == null) {
            return;
        }
        mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text, date));
    }

    public void setDate(String date) {
        mDate = date;
    }

    public EditText getInputText() {
        return mTextInput;
    }

    public RecyclerView getRVQuick() {
        return mRvQuick;
    }

    public LinearLayout getInputLinearLayout() {
        return mInputLinearLayout;
    }

    public CheckBox getInputCheckBox() {
        return mInputCheckBox;
    }

    // 这一版输入框没有语音、表情、更多、文件面板，只记录开关
    public void disableAudioInput(boolean disable) {
        mAudioInputDisable = disable;
    }

    public void disableEmojiInput(boolean disable) {
        mEmojiInputDisable = disable;
    }

    public void disableMoreInput(boolean disable) {
        mMoreInputDisable = disable;
    }

    public void disableSendFileAction(boolean disable) {
        mSendFileDisable = disable;
    }

    /** type: CAPTURE / AUDIO_RECORD / VIDEO_RECORD / SEND_PHOTO / SEND_FILE */
    public boolean checkPermission(int type) {
        Context c = getContext();
        if (!PermissionUtils.checkPermission(c, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        if (type == CAPTURE || type == VIDEO_RECORD) {
            if (!PermissionUtils.checkPermission(c, Manifest.permission.CAMERA)) {
                return false;
            }
        }
        if (type == AUDIO_RECORD || type == VIDEO_RECORD) {
            return PermissionUtils.checkPermission(c, Manifest.permission.RECORD_AUDIO);
        }
        return true;
    }

    public void setStartSendPhotoListener(onStartSendPhotoListener listener) {
        mStartSendPhotoListener = listener;
    }

    public void setOnSendVideoRecordListener(onSendVideoRecordListener listener) {
        mSendVideoRecordListener = listener;
    }

    public void setOnSendAudioPlayerListener(onSendAudioPlayerListener listener) {
        mSendAudioPlayerListener = listener;
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface onStartSendPhotoListener {
        void PhotoUrl(Uri uri);
    }

    public interface onSendVideoRecordListener {
        void getVideo(String imgPath, String videoPath, int imgWidth, int imgHeight, long duration);
    }

    public interface onSendAudioPlayerListener {
        void AudioUrl(String audioPath, int audioDuration);
    }
}
