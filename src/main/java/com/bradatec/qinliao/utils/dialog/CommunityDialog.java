/*
 * Only sets up the window: no title, a transparent background, full width, content height, and the
 * bottom edge. Everything inside comes from the inflated layout.
 */
package com.bradatec.qinliao.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bradatec.qinliao.R;

/**
 * 底部列表弹窗（举报原因），内容是 dialog_community 布局，列表 rc_list 由调用方填充。
 */
public class CommunityDialog extends Dialog {

    public CommunityDialog(Activity activity) {
        super(activity);
        // Tapping outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community);
        Window window = getWindow();
        // A transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
