/*
 * Bottom input bar with a text field and a send button; send hands the field's current text to the
 * listener and closes the dialog. The hint can be set before or after the dialog is shown. The
 * window keeps the keyboard open and resizes to stay above it.
 */
package com.bradatec.qinliao.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部评论输入框：输入文字点 “发送”，把内容交给 OnSendContentClickListener 后关闭。
 */
public class CommentSendButtonDialog extends Dialog {

    private EditText mEtContent;
    /**
     * Holds the hint until onCreate creates the field, since setHint may run before the first
     * show.
     */
    private String mHint = "";
    private OnSendContentClickListener mListener;

    public CommentSendButtonDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        float d = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding((int) (12 * d), (int) (8 * d), (int) (12 * d), (int) (8 * d));

        mEtContent = new EditText(getContext());
        // The field grows to at most four lines.
        mEtContent.setMaxLines(4);
        mEtContent.setTextSize(15);
        mEtContent.setHint(mHint);
        // Zero width with weight 1 lets the field take all the space left of the send button.
        root.addView(mEtContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView send = new TextView(getContext());
        send.setText("发送");
        send.setTextSize(15);
        send.setTextColor(Color.parseColor("#5B7BFE"));
        send.setPadding((int) (12 * d), (int) (8 * d), 0, (int) (8 * d));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, including an empty string; nothing is
                // trimmed or checked here.
                String content = mEtContent.getText().toString();
                if (mListener != null) {
                    mListener.OnSendContent(content);
                }
                // Closes after the listener returns, and also when there is no listener.
                dismiss();
            }
        });
        root.addView(send);

        setContentView(root);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Always shows the keyboard and resizes the window so the bar stays above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus directs keyboard input into the field.
        mEtContent.requestFocus();
    }

    public void setHint(String hint) {
        mHint = hint;
        // Before onCreate the field is null, so only mHint is stored.
        if (mEtContent != null) {
            mEtContent.setHint(hint);
        }
    }

    public void setOnSendContentClickListener(OnSendContentClickListener listener) {
        mListener = listener;
    }

    public interface OnSendContentClickListener {
        void OnSendContent(String content);
    }
}
