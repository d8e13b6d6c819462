// Stand-in for Umeng com.umeng.analytics.MobclickAgent: nothing is uploaded here; each counted event is written to the
// log (tag "MobclickAgent"), as the SDK's debug log does.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "onEvent " + eventId);
    }
}
