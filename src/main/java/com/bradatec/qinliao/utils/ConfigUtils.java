/*
 * Builds the theme for the one-click login authorization screen: a white status bar, black title
 * and terms texts, white login button text, and two privacy links whose addresses come from
 * Constants.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.graphics.Color;

import com.bradatec.qinliao.base.Constants;
import com.g.gysdk.cta.ELoginThemeConfig;

/**
 * 一键登录授权页的样式
 */
public class ConfigUtils {

    public static ELoginThemeConfig getFullScreenConfig(Context context) {
        return new ELoginThemeConfig.Builder()
                .setStatusBar(Color.WHITE, Color.WHITE, true)
                .setAuthNavTextView("一键登录", Color.BLACK, 17, false, "服务条款", Color.BLACK, 17)
                .setLogBtnTextView("本机号码一键登录", Color.WHITE, 16)
                .setPrivacyClauseText("用户服务协议", Constants.USERSERVICEURL, "隐私政策", Constants.PRIVACYPOLICY)
                .build();
    }
}
