/*
 * Checks that a discover banner of forward type four opens its page inside the app. The test signs
 * in, launches from the splash screen, switches to the discover tab, selects the fourth banner and
 * taps it. It expects a WebViewActivity that loaded the backend's welcome page.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void aDiscoverBannerOfForwardTypeFourOpensItsPageInTheApp() {
        TestSupport.freshStart();
        TestSupport.storeSession(TestSupport.signIn("13800000002"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = TestSupport.nextActivity();
        // The banner belongs to the discover tab, so the tab has to be selected before the slider
        // exists.
        main.findViewById(R.id.rb_discover).performClick();
        // A one-element array lets the polling lambda hand the found slider back out.
        final SliderLayout[] slider = new SliderLayout[1];
        // The hot channel's fourth banner forwards to a web page (data.json).
        TestSupport.waitUntil(() -> {
            slider[0] = TestSupport.find(main.findViewById(R.id.main_container), SliderLayout.class);
            try {
                // Moving to position 3 throws until the slider has its slides, so a
                // RuntimeException means try again.
                slider[0].setCurrentPosition(3);
                return true;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        // Position 3 is the fourth slide.
        slider[0].getCurrentSlider().getView().performClick();

        Activity web = TestSupport.nextActivity();
        assertTrue(web instanceof WebViewActivity);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // The expected address is built from the running backend's base URL.
        assertEquals(TestSupport.backend().baseUrl() + "files/welcome.html", shadowOf(view).getLastLoadedUrl());
    }
}
