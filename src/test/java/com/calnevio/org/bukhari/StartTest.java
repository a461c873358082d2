package com.calnevio.org.bukhari;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.calnevio.org.bukhari.activities.MainActivity;
import com.calnevio.org.bukhari.activities.Splash;
import com.calnevio.org.bukhari.data.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashBuildsDatabaseAndOpensHome() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.valueOf(25), PreferenceUtil.getVersion(splash));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
