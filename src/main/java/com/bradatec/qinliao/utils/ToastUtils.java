/*
 * Shows short or long toasts through the application context; the short version ignores null or
 * empty messages.
 */
package com.bradatec.qinliao.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.bradatec.qinliao.base.MyApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(MyApplication.getmContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(String msg) {
        Toast.makeText(MyApplication.getmContext(), msg, Toast.LENGTH_LONG).show();
    }
}
