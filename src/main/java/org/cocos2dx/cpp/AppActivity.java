/*
 * Reader activity built on Cocos2dxActivity: a static entry forwards JSON to the engine, and
 * leaving with back advances the activation file and returns to home.
 */
package org.cocos2dx.cpp;

import android.content.Intent;

import com.quanozo.utils.FileUtils;

import org.cocos2dx.cpp.danhuiben.HomeActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

//绘本阅读页，绘本在cocos2d-x引擎中运行
public class AppActivity extends Cocos2dxActivity {
    //把json交给引擎
    public static void CrossPlatformCallback(String json) {
        sendToEngine(json);
    }

    //离开绘本：激活次数0变为1，回到首页
    @Override
    public void onBackPressed() {
        // Only "0" becomes "1", and any other value, including the empty text of a missing file,
        // is left unchanged.
        if (FileUtils.readCache(this, "activation", HomeActivity.dir).equals("0"))
            FileUtils.writeCache(this, HomeActivity.dir, "activation", "1");
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
