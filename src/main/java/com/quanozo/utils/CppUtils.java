/*
 * Sends a scene change to the native cocos2d-x side as JSON through
 * AppActivity.CrossPlatformCallback, and formats epoch milliseconds as local date-time text.
 */
package com.quanozo.utils;

import android.util.Log;

import com.quanozo.MyScene;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;

//C++的一些工具函数
public class CppUtils {
    //切换场景
    public static void replaceScene(MyScene myScene){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("scene",""+myScene.getM_scene());
            JSONObject js =new JSONObject();
            js.put("call",""+myScene.getM_call());
            // The scene data is embedded as a string rather than as a nested object, so the
            // receiver must parse the json value a second time.
            js.put("json",jsonObject.toString());
            js.put("key",""+myScene.getM_key());
            AppActivity.CrossPlatformCallback(js.toString());
        }catch (Exception e){
            Log.e("201706061141",e.toString());
        }
    }
    //毫秒时间转为年月日时分秒
    public static String ms2Date(long _ms){
        Date date=new Date(_ms);
        // A new formatter is built on each call and uses the device's default time zone, so an
        // input of 0 prints the epoch in local time.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date);
    }
}
