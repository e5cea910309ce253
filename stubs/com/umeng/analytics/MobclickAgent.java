/*
 * Stand-in for Umeng analytics' MobclickAgent, whose SDK no registry here serves. Analytics is not
 * rebuilt: onEvent only logs the event id (tag "MobclickAgent").
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }
}
