/*
 * Stand-in for the cocos2d-x engine's activity. The engine, which would run the C++ book scenes, is
 * not rebuilt: this activity shows a plain text view with the last message handed to the engine,
 * and logs each message (tag "Cocos2dxActivity"), so a run can read it.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class Cocos2dxActivity extends Activity {
    private static String message = "cocos2d-x engine stand-in";
    private static Cocos2dxActivity shown;
    private TextView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new TextView(this);
        view.setText(message);
        setContentView(view);
        shown = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shown == this)
            shown = null;
    }

    //a message for the engine
    public static void sendToEngine(final String json) {
        Log.i("Cocos2dxActivity", json);
        message = json;
        final Cocos2dxActivity activity = shown;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.view.setText(json);
                }
            });
        }
    }
}
