// Stand-in for Umeng com.umeng.analytics.MobclickAgent: analytics events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
