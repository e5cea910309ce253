/*
 * Launch page that opens the home activity and finishes at once, plus a static helper that reads a
 * string from the application's manifest meta-data.
 */
package org.cocos2dx.cpp.danhuiben;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

//启动页，打开首页
public class StartActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing takes this page off the back stack, so pressing back on home does not come
        // back here.
        finish();
    }

    //读取AndroidManifest.xml中application的meta-data
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // This returns null when the key is absent. If the application declares no meta-data
            // at all, metaData is null and this line throws NullPointerException.
            return info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("StartActivity", e.toString());
            return null;
        }
    }
}
