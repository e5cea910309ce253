/*
 * Robolectric tests of CppUtils: replaceScene is checked through the last message logged under tag
 * Cocos2dxActivity, which sendToEngine writes, and ms2Date is checked under a forced UTC zone.
 */
package com.quanozo.utils;

import static org.junit.Assert.assertEquals;

import com.quanozo.MyScene;

import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CppUtilsTest {
    @Test
    public void replaceSceneHandsTheEngineTheSceneAsAString() {
        CppUtils.replaceScene(new MyScene("home", "replace", "k1"));
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Cocos2dxActivity");
        // Expected shape: call and key at the top level, and the scene serialized as a JSON string
        // inside json, which is why it is escaped twice.
        assertEquals("{\"call\":\"replace\",\"json\":\"{\\\"scene\\\":\\\"home\\\"}\",\"key\":\"k1\"}",
                sent.get(sent.size() - 1).msg);
    }

    @Test
    public void ms2DateFormatsInTheDefaultZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is process-wide, so it is restored in finally to leave other tests
        // unaffected. Time 0 in UTC formats as midnight with all fields at their epoch values.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1970-01-01 00:00:00", CppUtils.ms2Date(0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
