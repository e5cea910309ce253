/*
 * Requests a code for the phone passed in the intent through HttpTask.send, keeps the returned
 * number in num, and runs a countdown on a worker thread. The worker posts TimeData updates over
 * EventBus to OnEventBusListener, which rewrites the yanzhengma label on the main thread. The
 * TimeData singleton's run flag is the shared state: it blocks a second request while a countdown
 * runs and ends the loop early on failure. The submit button checks the typed code against num and
 * the password length, then calls giftBook with "2" and the password. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package org.cocos2dx.cpp.danhuiben;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanozo.KADST.R;
import com.quanozo.messageevent.MessageEvent;
import com.quanozo.messageevent.TimeData;
import com.quanozo.messageevent.Yanzhengma;
import com.quanozo.net.HttpTask;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscriber;

public class RegisterActivity extends Activity{

    @InjectView(R.id.bg3)
    ImageView bg3;
    @InjectView(R.id.space)
    Space space;
    @InjectView(R.id.imageView5)
    ImageView imageView5;
    @InjectView(R.id.t2)
    TextView t2;
    @InjectView(R.id.t3)
    TextView t3;
    @InjectView(R.id.etcode)
    EditText etcode;
    @InjectView(R.id.yanzhengma)
    TextView yanzhengma;
    @InjectView(R.id.etview)
    EditText etview;
    @InjectView(R.id.minafeilingqu)
    Button minafeilingqu;

    /**
     * Holds the number from the last successful send reply; it stays null until one arrives, so
     * until then any entry fails the equals check in the submit handler.
     */
    private String num;
    /**
     * Stays null when the intent has no extras, and is then passed on as is to send and giftBook.
     */
    private String phone;//手机号码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation2);
        ButterKnife.inject(this);
        // Registered before any tap can start the countdown, so every TimeData post from the
        // worker thread reaches this activity.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // Only the "phone" extra is read; ActivationActivity sets it before starting this screen.
        if(intent.getExtras() != null)
            phone = intent.getExtras().getString("phone");
        onclick();

        String bookname = StartActivity.getAppMetaData(this,"BOOKNAME");
        t3.setText("全套《"+bookname+"》系列绘本");
    }

    private void onclick() {
        yanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The run flag is set on the UI thread before the worker starts, so a second tap
                // during the countdown is ignored instead of starting a parallel loop.
                if(!TimeData.getInstance().isRun()){
                    TimeData.getInstance().setRun(true);

                    new Thread(){
                        @Override
                        public void run() {
                            try {
                                HttpTask httpTask = new HttpTask(RegisterActivity.this);
                                httpTask.send(phone, new Subscriber<Yanzhengma>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // Clearing the flag makes the loop below break at its next
                                        // check, and the posted -1 resets the label, since the
                                        // listener treats values of 0 or less as no countdown.
                                        TimeData.getInstance().setRun(false);
                                        Toast.makeText(RegisterActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(TimeData.getInstance().setTime(-1));
                                    }

                                    @Override
                                    public void onNext(Yanzhengma jsonData) {
                                        try{
                                            // Only status 1 counts as success; the returned number
                                            // becomes num, which the submit handler compares with
                                            // the typed code.
                                            if(jsonData != null && jsonData.getStatus() == 1){
                                                num = jsonData.getData().getNum();
                                            }else{
                                                TimeData.getInstance().setRun(false);
                                                Toast.makeText(RegisterActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                                                EventBus.getDefault().post(TimeData.getInstance().setTime(-1));
                                            }
                                        }catch (Exception e){
                                            Log.e("201709281102", e.toString());
                                        }

                                    }
                                });

                                // Each sleep comes before its post, so the label first shows 60
                                // about one second after the tap and ends with a post of 0, which
                                // restores the default text; an unbroken run takes 61 iterations.
                                for(int i=60;i>=0;i--){
                                    sleep(1000);
                                    // Checked after each sleep, so a failure stops the countdown
                                    // within one second.
                                    if (!TimeData.getInstance().isRun())
                                        break;
                                    EventBus.getDefault().post(TimeData.getInstance().setTime(i));//每秒发送剩余秒数
                                }
                                // Clearing the flag after the loop, whether it ran out or broke
                                // early, lets the next tap start a new request.
                                TimeData.getInstance().setRun(false);
                            } catch (Exception e) {
                                Log.e("201705311343", e.toString());
                            }
                        }
                    }.start();
                }
            }
        });

        minafeilingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String yanz = etcode.getText().toString();
                // The code must be exactly 6 characters and equal num; while num is still null,
                // equals returns false and the error toast shows.
                if(yanz.length() == 6 && yanz.equals(num)){
                    String password = etview.getText().toString();
                    // The bounds are inclusive: 4 and 12 characters pass, while 3 and 13 are
                    // rejected.
                    if(password.length()>=4 && password.length() <=12){
                        MobclickAgent.onEvent(RegisterActivity.this, "click8");

                        String bookcode = StartActivity.getAppMetaData(RegisterActivity.this,"BOOKCODE");
                        HttpTask httpTask = new HttpTask(RegisterActivity.this);

                        // Same request as in ActivationActivity, but with "2" and the password
                        // where that screen passes "1" and an empty string.
                        httpTask.giftBook(phone, "android", "2", bookcode, password, new Subscriber<String>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Toast.makeText(RegisterActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(String jsonData) {
                                // Nothing is shown for a null body.
                                if (jsonData != null) {
                                    try{
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int status = jsonObject.getInt("status");
                                        String code = jsonObject.getString("code");
                                        String message = jsonObject.getString("message");
                                        // Unlike ActivationActivity, success here opens
                                        // SuccessActivity without finishing this screen.
                                        if(status==1){
                                            startActivity(new Intent(RegisterActivity.this,SuccessActivity.class));
                                        }else if(code.equals("10002005")){
                                            startActivity(new Intent(RegisterActivity.this,SuccessActivity.class));
                                        }else {
                                            Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (Exception e) {
                                        // A missing status, code or message key throws
                                        // JSONException, which is only logged.
                                        Log.e("201709251715", e.toString());
                                    }
                                }
                            }
                        });
                    }else{
                        Toast.makeText(RegisterActivity.this, "密码4-12位", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(RegisterActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, which lets this method change yanzhengma even
     * though the countdown posts come from the worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventBusListener(MessageEvent event) {
        // Only the message name matched below is handled; any other event passes through
        // unchanged.
        switch (event.getMessageName()) {
            case "201705262030":
                // The count is read from the TimeData singleton rather than from the event, so the
                // label shows the latest value the worker stored.
                int second = TimeData.getInstance().getTime();//获得剩余秒数
                // Only 1 to 60 show a countdown such as "45秒"; 0 at the end of the loop and -1
                // after a failure restore the default text.
                if(second > 60 || second <= 0){

                    yanzhengma.setText("获取验证码");
                }else{
                    String countdown = String.valueOf(second) + "秒";
                    yanzhengma.setText(countdown);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and go on
        // delivering countdown events to it.
        EventBus.getDefault().unregister(this);//注销EventBus
    }
}
