/*
 * Home screen that gates content on an activation counter, stored as text in the "activation"
 * cache entry under the Data directory. onCreate creates the directory and seeds the counter with
 * 0. jihuo() treats any value above 0 as activated; onResume shows or hides the lock image from
 * it, and book2 either opens ActivationActivity or flashes the toast view. onNewIntent shows the
 * jihuo panel when the counter is 1 and bumps it to 2. Other handlers open AppActivity, toggle the
 * download dialog, start an ACTION_VIEW intent and require two back presses to exit.
 */
package org.cocos2dx.cpp.danhuiben;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanozo.KADST.R;
import com.quanozo.utils.BaseTimer;
import com.quanozo.utils.FileUtils;
import com.quanozo.utils.TimeControl;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.cocos2dx.cpp.AppActivity;

public class HomeActivity extends Activity {
    /**
     * Subdirectory name under getFilesDir(), passed to every readCache and writeCache call in this
     * class.
     */
    public static final String dir = "Data";
    @InjectView(R.id.t1)
    TextView t1;
    @InjectView(R.id.book1)
    ImageView book1;
    @InjectView(R.id.book2)
    ImageView book2;
    @InjectView(R.id.book3)
    ImageView book3;
    @InjectView(R.id.download)
    ImageView download;
    @InjectView(R.id.dialog)
    RelativeLayout dialog;
    @InjectView(R.id.lock)
    ImageView lock;
    @InjectView(R.id.dialogbg)
    ImageView dialogbg;
    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.downloadbutton)
    Button downloadbutton;
    @InjectView(R.id.jihuo)
    RelativeLayout jihuo;
    @InjectView(R.id.lijiyuedu)
    Button lijiyuedu;
    @InjectView(R.id.jihuobackground)
    ImageView jihuobackground;
    @InjectView(R.id.toast)
    TextView toast;

    /**
     * Back-press counter: 1 after a press that shows the exit hint; 2 or more finishes the
     * activity.
     */
    private int tuichu = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything in onCreate sits in one try, so a failure in injection or file access is only
        // logged and the activity keeps running with whatever state was reached.
        try {
            setContentView(R.layout.activity_home);
            ButterKnife.inject(this);
            click();

            // The directory is made before the first cache access below.
            File file = new File(getFilesDir(), dir);
            if (!file.exists())
                file.mkdirs();

            String activation = FileUtils.readCache(this, "activation", dir);
            // Seeding "0" on first run keeps the Integer.valueOf calls in jihuo and onNewIntent
            // from throwing NumberFormatException on an empty value.
            if (activation.isEmpty())
                FileUtils.writeCache(this, dir,"activation",String.valueOf(0));
        }catch (Exception e){
            Log.e("201709211155", e.toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String activation = FileUtils.readCache(this, "activation", dir);
            // Trace: a stored 1 shows the panel and writes 2; the next new intent reads 2 and
            // hides it, and 0 hides it too, so the panel appears once each time the counter is at
            // 1.
            int ac = Integer.valueOf(activation);
            if (ac == 1) {
                jihuo.setVisibility(View.VISIBLE);
                FileUtils.writeCache(this, dir, "activation", String.valueOf(ac + 1));
            }else {
                jihuo.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("201709251441", e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, not only at creation, so the lock reflects the stored counter
        // each time the screen returns to the foreground.
        if(jihuo()){
            lock.setVisibility(View.GONE);
        }else{
            lock.setVisibility(View.VISIBLE);
        }
    }

    private void click() {
        book1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launch runs only when TimeControl.filterOutTime returns true for this key
                // and 3000; the key differs from the one onBackPressed uses.
                if (TimeControl.getInstance().filterOutTime(709221428, 3000L)) {
                    MobclickAgent.onEvent(HomeActivity.this, "click5");
                        startActivity(new Intent(HomeActivity.this, AppActivity.class));
                }
            }
        });
        book2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(HomeActivity.this, "click6");
                if(jihuo()){
                    lock.setVisibility(View.GONE);
                    startActivity(new Intent(HomeActivity.this,ActivationActivity.class));
                }else{
                    lock.setVisibility(View.VISIBLE);
                    showWeijihuo();
                }

            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(HomeActivity.this,"click4");
                // The dialog stays up until dialogbg or downloadbutton hides it.
                dialog.setVisibility(View.VISIBLE);
            }
        });
        dialogbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.setVisibility(View.GONE);
            }
        });
        downloadbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(HomeActivity.this,"click3");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://download.example/android/latest.apk");
                intent.setData(content_url);
                // The dialog is hidden after the intent starts, so it is closed when the user
                // comes back to this screen.
                startActivity(intent);
                dialog.setVisibility(View.GONE);
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        jihuobackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the panel background closes the jihuo panel without starting activation,
                // whereas lijiyuedu opens ActivationActivity and then closes the panel.
                jihuo.setVisibility(View.GONE);
            }
        });
        book3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        lijiyuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,ActivationActivity.class));
                jihuo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the toast view and hides it when the BaseTimer callback fires for 2000; INVISIBLE
     * keeps its layout space, so nearby views do not shift.
     */
    private void showWeijihuo() {
        toast.setVisibility(View.VISIBLE);
        new BaseTimer().startTimer(2000, new BaseTimer.TimerCallBack() {
            @Override
            public void callback() {
                toast.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Reads the counter fresh from the cache on each call, so changes written elsewhere are seen
     * at once; 1 and 2 both count as activated, 0 does not.
     */
    private boolean jihuo() {
        String activation = FileUtils.readCache(HomeActivity.this, "activation", dir);
        int ac = Integer.valueOf(activation);
        return ac > 0;
    }

    @Override
    public void onBackPressed() {
        // The filterOutTime result decides whether the counter restarts at 1 or grows; for
        // example, true on one press and then false on the next takes tuichu from 1 (hint toast)
        // to 2 (finish).
        boolean tag = TimeControl.getInstance().filterOutTime(1709251738, 2000L);
        if(tag){
            tuichu = 1;
        }else{
            tuichu +=1;
        }
        // A value of 1 only warns; any value from 2 upward finishes, so further presses also
        // finish.
        if(tuichu == 1)
        Toast.makeText(this, "再点击一次就退出", Toast.LENGTH_SHORT).show();
        else if(tuichu>=2){
            finish();
        }
    }
}
