/*
 * Finds the launcher activity from the manifest rather than naming it, checks that it starts
 * HomeActivity and finishes, then builds home from that intent and checks that every listed view
 * field is bound after setup.
 */
package org.cocos2dx.cpp.danhuiben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensHomeWithEveryBoundView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher entry, so changing that entry
        // changes what is tested, and the result is null when no launcher is declared.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(start.isFinishing());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        for (Object view : new Object[]{activity.t1, activity.book1, activity.book2, activity.book3,
                activity.download, activity.dialog, activity.lock, activity.dialogbg, activity.img,
                activity.downloadbutton, activity.jihuo, activity.lijiyuedu, activity.jihuobackground,
                activity.toast}) {
            // The assertion fails at the first view field left null, meaning it was not bound.
            assertNotNull(view);
        }
    }
}
