/*
 * Runs a callback once on the main thread after the delay in milliseconds, with a new main-looper
 * Handler for each call and nothing returned that could cancel it.
 */
package com.quanozo.utils;

import android.os.Handler;
import android.os.Looper;

//延时在主线程回调一次
public class BaseTimer {
    public interface TimerCallBack {
        void callback();
    }

    public void startTimer(long ms, final TimerCallBack callBack) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.callback();
            }
        }, ms);
    }
}
