/*
 * Builds a Retrofit client for the Requset interface from the SERVER_URL meta-data, then wraps
 * each call's Observable so the request runs on RxJava's io scheduler and the results reach the
 * subscriber on the Android main thread. Each public method fills a string map whose method entry
 * names the operation, passes it to the matching Requset method and subscribes the caller's
 * Subscriber, and send also maps the raw reply to Yanzhengma. The constructor is the only place
 * that sets requset and mainThread.
 */
package com.quanozo.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quanozo.messageevent.Yanzhengma;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.cocos2dx.cpp.danhuiben.StartActivity;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

//服务器请求：在后台线程请求，在主线程回调
public class HttpTask {
    private Requset requset;
    private Scheduler mainThread;

    public HttpTask(Context context) {
        // Scalars is registered before Gson so String replies stay raw text, because Retrofit
        // tries converter factories in order and Gson would also accept String. A missing
        // SERVER_URL gives null, which baseUrl rejects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StartActivity.getAppMetaData(context, "SERVER_URL"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        requset = retrofit.create(Requset.class);
        final Handler handler = new Handler(Looper.getMainLooper());
        // This scheduler posts each task to the main looper, so observeOn delivers onNext, onError
        // and onCompleted on the UI thread.
        mainThread = Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable runnable) {
                handler.post(runnable);
            }
        });
    }

    //赠送绘本，type 1 已有账号，type 2 注册
    public void giftBook(String phone, String resource, String type, String bookCode, String password,
                         Subscriber<String> subscriber) {
        Map<String, String> info = new HashMap<>();
        info.put("method", "giftBook");
        info.put("phone", phone);
        info.put("resource", resource);
        info.put("type", type);
        info.put("bookCode", bookCode);
        info.put("password", password);
        onMainThread(requset.giftBook(info)).subscribe(subscriber);
    }

    //获取验证码
    public void send(String phone, Subscriber<Yanzhengma> subscriber) {
        Map<String, String> info = new HashMap<>();
        info.put("method", "send");
        info.put("phone", phone);
        // The map runs upstream of observeOn, so Gson parses on the io thread, and a parse
        // exception reaches the subscriber's onError.
        onMainThread(requset.send(info).map(new Func1<String, Yanzhengma>() {
            @Override
            public Yanzhengma call(String json) {
                return new Gson().fromJson(json, Yanzhengma.class);
            }
        })).subscribe(subscriber);
    }

    private <T> Observable<T> onMainThread(Observable<T> observable) {
        // subscribeOn chooses where the request starts, and observeOn moves only the downstream
        // signals, so the network work stays on io and the callbacks run on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(mainThread);
    }
}
