package net.evvera.android.bu;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.evvera.android.bu.ui.activity.SplashActivity;

/**
 * Starts the app as a person would on this machine: the backend replacement comes up, the app's
 * settings point at it, the launcher runs under Robolectric, and each screen it reaches is printed.
 * Run it with the command in README.md (it is not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("Backend replacement at " + TestSupport.freshStart().baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + TestSupport.screen(splash));
        System.out.println("Screen: " + TestSupport.screen(TestSupport.nextActivity()));
    }
}
