/*
 * A card dialog with a title, an initially empty description, and two buttons, the second labelled
 * "去充值". Only cancel gets a handler here, and it just dismisses. onCreate runs during the first
 * show, so the other button and both texts are reached by id only after that.
 */
package com.bradatec.qinliao.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatec.qinliao.R;

/**
 * 余额不足提示框：标题 mTVcontent、说明 mTVcont、按钮 mBTCancel / mBTSure，文字和点击由调用方设置。
 */
public class NoBalanceDialog extends CardDialog {

    public NoBalanceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = card(20, 16);
        // Centres the title and description horizontally.
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView title = new TextView(context);
        // The fixed id lets callers replace the default title text after show.
        title.setId(R.id.mTVcontent);
        title.setText("余额不足");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        TextView content = new TextView(context);
        content.setId(R.id.mTVcont);
        content.setTextColor(Color.DKGRAY);
        // 12 dp above the description and 16 dp below it.
        content.setPadding(0, (int) (12 * d), 0, (int) (16 * d));
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setId(R.id.mBTCancel);
        cancel.setText("取消");
        Button sure = new Button(context);
        sure.setId(R.id.mBTSure);
        sure.setText("去充值");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A caller that sets its own listener on mBTCancel replaces this dismiss handler.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 280 dp wide, with the height following the content.
        showCard(root, 280, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
