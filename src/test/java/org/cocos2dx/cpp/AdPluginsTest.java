/*
 * Checks the ad plugins' static entry points against the activity Start launches. These are the
 * AdMob banners and interstitials and the AdTicker row, each added as the last child of the
 * content view. The tests check layout, visibility and the lines logged under AdMob, AdTicker and
 * cocos2dcpp.
 */
package org.cocos2dx.cpp;

import static more.com.nekonoirumani.chi.Start.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import adticker.library.AdTickerView;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import more.com.nekonoirumani.chi.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * xhdpi gives density 2.0, which the pixel sizes expected below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdPluginsTest {
    private ViewGroup content;

    @Before
    public void setUp() {
        content = Start.launch(null).get().findViewById(android.R.id.content);
    }

    /**
     * Plugins add their view last to the content view, so the newest child is the one just
     * created.
     */
    private View lastAdded() {
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bottomBannerAtBottomCentreLoadedAndHidden() {
        AdMobPluginCocos2dx.createBanner("unit-bottom");
        AdView banner = (AdView) lastAdded();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // A 320x50 banner at density 2 is 320 * 2 = 640 px wide and 50 * 2 = 100 px tall.
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Arrays.asList("banner 320x50 loaded for unit-bottom"), logged("AdMob"));

        // Hiding uses INVISIBLE rather than GONE, so the banner keeps its place in the layout.
        AdMobPluginCocos2dx.bannerHidden(true);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AdMobPluginCocos2dx.bannerHidden(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void headerBannerAtTopHiddenUntilShown() {
        AdMobPluginCocos2dx.createHeaderBanner("unit-header");
        AdView banner = (AdView) lastAdded();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Unlike the bottom banner, the header banner starts invisible.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AdMobPluginCocos2dx.headerBannerHidden(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShownOnceLoadedAndCloseOrFailedLoadReachesGame() {
        AdMobPluginCocos2dx.createInter("unit-inter");
        // An empty ad unit id fails to load, yet the game is still told the interstitial closed,
        // so both calls end in nativeInterClose.
        AdMobPluginCocos2dx.createInter("");
        // Loading and showing are posted to the main looper; idling runs them in call order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("interstitial shown for unit-inter", "interstitial failed to load: no ad unit id"),
                logged("AdMob"));
        assertEquals(Arrays.asList("nativeInterClose", "nativeInterClose"), logged("cocos2dcpp"));
    }

    @Test
    public void tickerRowHiddenUntilShownAndControlled() {
        // The two values passed here feed the row's layout, and 645 is the top margin expected
        // from them.
        AdTickerPluginCocos2dx.initAd(1.0f, 1.5f);
        AdTickerPluginCocos2dx.createBanner("sid");
        LinearLayout row = (LinearLayout) lastAdded();
        // The row starts invisible until bannerHidden(false) is called.
        assertEquals(View.INVISIBLE, row.getVisibility());
        assertTrue(row.getChildAt(0) instanceof AdTickerView);
        assertEquals(645, ((LinearLayout.LayoutParams) row.getChildAt(0).getLayoutParams()).topMargin);
        AdTickerPluginCocos2dx.bannerHidden(false);
        assertEquals(View.VISIBLE, row.getVisibility());

        AdTickerPluginCocos2dx.stop();
        AdTickerPluginCocos2dx.restart();
        AdTickerPluginCocos2dx.end();
        // Each lifecycle call is logged with the sid, in call order: load, stop, restart, end.
        assertEquals(Arrays.asList("onLoad sid", "onStop sid", "onRestart sid", "end sid"), logged("AdTicker"));
    }
}
