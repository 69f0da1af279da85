package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withNoStoredSessionTheLauncherOpensLogin() {
        TestSupport.freshStart();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity next = TestSupport.nextActivity();
        assertTrue(next instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }
}
