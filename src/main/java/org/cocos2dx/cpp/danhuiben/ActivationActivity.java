/*
 * Collects an 11-character phone number and submits it through HttpTask.giftBook together with
 * "android", "1", the BOOKCODE meta-data value and an empty string, then routes on the JSON reply.
 * onCreate inflates the layout, binds views with ButterKnife, wires the single button through
 * onclick and fills t3 from the BOOKNAME meta-data. A reply with status 1 or code 10002005 opens
 * SuccessActivity and closes this screen. Code 10001008 hands the phone on to RegisterActivity,
 * and any other reply shows the server's message.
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
import com.quanozo.net.HttpTask;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import rx.Subscriber;

public class ActivationActivity extends Activity{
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
    @InjectView(R.id.t4)
    TextView t4;
    @InjectView(R.id.etview)
    EditText etview;
    @InjectView(R.id.minafeilingqu)
    Button minafeilingqu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics event is sent before the layout is set, so it is counted even if inflation
        // or injection throws afterwards.
        MobclickAgent.onEvent(this, "click9");
        setContentView(R.layout.activity_activation);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout, and onclick must follow injection because it dereferences minafeilingqu.
        ButterKnife.inject(this);
        onclick();

        String bookname = StartActivity.getAppMetaData(this,"BOOKNAME");
        t3.setText("全套《"+bookname+"》系列绘本");
    }

    private void onclick() {
        minafeilingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This try only covers input checks and the giftBook call itself; exceptions
                // raised later inside the Subscriber callbacks are caught there.
                try {
                    final String phone = etview.getText().toString();
                    // Only the length is checked, not the characters: "12345678901" passes, while
                    // a 10-character entry shows a toast and stops here.
                    if(phone.isEmpty() || phone.length() != 11){
                        Toast.makeText(ActivationActivity.this, "输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MobclickAgent.onEvent(ActivationActivity.this, "click1");

                    String bookcode = StartActivity.getAppMetaData(ActivationActivity.this,"BOOKCODE");
                    HttpTask httpTask = new HttpTask(ActivationActivity.this);
                    // The empty string sits where RegisterActivity passes the user's password, and
                    // "1" where it passes "2".
                    httpTask.giftBook(phone, "android", "1", bookcode, "", new Subscriber<String>(){

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A transport failure only shows a toast; the screen stays open so the
                            // user can tap again.
                            Toast.makeText(ActivationActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(String jsonData) {
                            try {
                                // A null body gets the same toast as a transport failure.
                                if(jsonData!=null){
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    // getInt and getString throw JSONException when a key is
                                    // missing, which lands in the catch below and is only logged,
                                    // so all three keys must be present even when status is 1.
                                    int status = jsonObject.getInt("status");
                                    String code = jsonObject.getString("code");
                                    String message = jsonObject.getString("message");

                                    // Status 1 takes precedence; the codes are compared only when
                                    // status is something else.
                                    if(status==1){
                                        startActivity(new Intent(ActivationActivity.this,SuccessActivity.class));
                                        finish();
                                    }else if(code.equals("10001008")){
                                        // The phone is forwarded as the "phone" extra that
                                        // RegisterActivity reads in onCreate; this screen is not
                                        // finished, so back returns to it.
                                        Intent intent = new Intent(ActivationActivity.this,RegisterActivity.class);
                                        intent.putExtra("phone",phone);
                                        startActivity(intent);
                                    }else if(code.equals("10002005")){
                                        // This code leads to the same outcome as status 1.
                                        startActivity(new Intent(ActivationActivity.this,SuccessActivity.class));
                                        finish();
                                    }else {
                                        // Any other code shows the message text supplied by the
                                        // server.
                                        Toast.makeText(ActivationActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(ActivationActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                }

                            }catch (Exception e){
                                Log.e("201709251612", e.toString());
                            }
                        }
                    });
                }catch (Exception e){
                    Log.e("201709251612", e.toString());
                }

            }
        });
    }
}
