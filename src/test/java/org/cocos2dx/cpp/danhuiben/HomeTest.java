/*
 * Robolectric tests of HomeActivity: the activation file under HomeActivity.dir, the lock on
 * book2, TimeControl's tap throttling, the popup shown after leaving the reader, the download
 * dialog and exiting with a double back press. Each test builds a fresh home through openHome, and
 * the tests read state from the activity's public view fields and from the intents that shadowOf
 * captures.
 */
package org.cocos2dx.cpp.danhuiben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quanozo.utils.FileUtils;
import com.quanozo.utils.TimeControl;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        // TimeControl is one instance for the whole run: forget the taps of earlier tests.
        ((Map<?, ?>) ReflectionHelpers.getField(TimeControl.getInstance(), "m_times")).clear();
        // setup runs the lifecycle through resume, so each test starts on a visible home page.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    private String activation() {
        // Same argument order as readCache: name, then dir.
        return FileUtils.readCache(home, "activation", HomeActivity.dir);
    }

    private String started() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Null when nothing was started since the last call, because getNextStartedActivity
        // removes what it returns and each start is seen once.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstStartWritesZeroAndLocksBook2() {
        // With no activation file at first, home is expected to write "0" on start and show the
        // lock.
        assertEquals("0", activation());
        assertEquals(View.VISIBLE, home.lock.getVisibility());
    }

    @Test
    public void lockedBook2ShowsNotActivatedForTwoSeconds() {
        home.book2.performClick();
        assertNull(started());
        assertEquals(View.VISIBLE, home.toast.getVisibility());
        // 1999 ms keeps the toast and the next 1 ms hides it, pinning the delay at exactly 2000
        // ms.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, home.toast.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, home.toast.getVisibility());
    }

    @Test
    public void book1OpensTheReaderAtMostOncePerThreeSeconds() {
        home.book1.performClick();
        assertEquals(AppActivity.class.getName(), started());
        // The second tap comes at once, inside three seconds of the first, so no start is
        // expected.
        home.book1.performClick();
        assertNull(started());
    }

    @Test
    public void leavingTheReaderUnlocksBook2AndShowsThePopupOnce() {
        home.book1.performClick();
        // Puts home into the state it would be in while the reader covers it.
        controller.pause().stop();
        AppActivity reader = Robolectric.buildActivity(AppActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // Back in the reader moves activation from "0" to "1" and asks for home.
        reader.onBackPressed();
        assertEquals("1", activation());
        assertTrue(reader.isFinishing());
        Intent back = shadowOf(reader).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());

        // Home returns through restart and a new intent, and is expected to see "1", show the
        // popup, drop the lock and write "2", so the popup appears once.
        controller.restart().newIntent(back).resume();
        assertEquals(View.VISIBLE, home.jihuo.getVisibility());
        assertEquals(View.GONE, home.lock.getVisibility());
        assertEquals("2", activation());
        home.jihuobackground.performClick();
        assertEquals(View.GONE, home.jihuo.getVisibility());

        // A second return with activation already at "2" must leave the popup hidden.
        controller.newIntent(back);
        assertEquals(View.GONE, home.jihuo.getVisibility());
        // Once unlocked, book2 opens ActivationActivity instead of showing the toast.
        home.book2.performClick();
        assertEquals(ActivationActivity.class.getName(), started());
    }

    @Test
    public void popupReadNowOpensActivation() {
        // Writes "1" directly to stand for a return from the reader without building one.
        FileUtils.writeCache(home, HomeActivity.dir, "activation", "1");
        controller.newIntent(new Intent(home, HomeActivity.class));
        home.lijiyuedu.performClick();
        assertEquals(ActivationActivity.class.getName(), started());
        assertEquals(View.GONE, home.jihuo.getVisibility());
    }

    @Test
    public void downloadDialogOpensTheDownloadAddress() {
        home.download.performClick();
        assertEquals(View.VISIBLE, home.dialog.getVisibility());
        // Tapping the dialog background closes it.
        home.dialogbg.performClick();
        assertEquals(View.GONE, home.dialog.getVisibility());

        home.download.performClick();
        home.downloadbutton.performClick();
        // The download button is expected to open a VIEW intent for the fixed address and close
        // the dialog.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://download.example/android/latest.apk", intent.getDataString());
        assertEquals(View.GONE, home.dialog.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        // The first back press only shows the toast, and a second one right after finishes home.
        home.onBackPressed();
        assertEquals("再点击一次就退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
