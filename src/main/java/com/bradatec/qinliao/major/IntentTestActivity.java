/*
 * Shows a test layout and logs the "name" and "age" extras of the intent that opened this
 * activity.
 */
package com.bradatec.qinliao.major;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bradatec.qinliao.R;

public class IntentTestActivity extends Activity {

    private static final String TAG = "GetuiSdkDemo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_test);

        // 获取意图
        Intent intent = getIntent();
        if(intent != null) {
            // When the "age" extra is absent, getIntExtra yields the default 0, and a missing name
            // prints as null.
            Log.d("DemoActivity", "name = " + intent.getStringExtra("name") + ",age = " + intent.getIntExtra("age", 0));
        }
    }
}
