/*
 * Shows the NoBalanceDialog with insufficient-balance texts and wires its two buttons. The confirm
 * button dismisses the dialog, then either starts RechargeActivity or opens the recharge dialog
 * through Utils, depending on the type string.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.utils.dialog.NoBalanceDialog;

public class DialogUtils {

    /**
     * 余额不足弹窗。type 为 "recharge" 时去充值页面,"Dialog" 时打开充值弹窗
     */
    public static void showNoBlance(Context context, String type) {
        NoBalanceDialog dialog = new NoBalanceDialog(context);
        dialog.show();
        // The lookups come after show; a Dialog runs its onCreate on first show, so a layout set
        // there exists only from this point.
        TextView mTVcontent = (TextView) dialog.findViewById(R.id.mTVcontent);
        TextView mTVcont = (TextView) dialog.findViewById(R.id.mTVcont);
        Button mBTSure = (Button) dialog.findViewById(R.id.mBTSure);
        Button mBTCancel = (Button) dialog.findViewById(R.id.mBTCancel);
        mTVcontent.setText("余额不足");
        mTVcont.setText("金币不够了，要先去充值哦~");
        mBTSure.setText("去充值");
        mBTCancel.setText("取消");
        mBTSure.setOnClickListener(v -> {
            dialog.dismiss();
            if ("recharge".equals(type)) {
                Intent intent = new Intent(context, RechargeActivity.class);
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                // Any type other than exactly recharge, including null, takes this branch.
                Utils.OpenRechargeDialog(context, "NOBALANCE", "NORMAL");
            }
        });
        mBTCancel.setOnClickListener(v -> dialog.dismiss());
    }
}
