/*
 * Shows the activity_success layout and nothing more, keeping no state and defining no handlers of
 * its own.
 */
package org.cocos2dx.cpp.danhuiben;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quanozo.KADST.R;

//领取成功页
public class SuccessActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
    }
}
