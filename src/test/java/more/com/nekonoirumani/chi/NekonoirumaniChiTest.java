/*
 * Robolectric tests of the main activity, each launched through Start.launch with the billing
 * service bound. They observe it only through views, started intents, the shadow process and lines
 * logged under tags such as CatsSDK, Store, GAv4, Konect and cocos2dcpp. The game's static entry
 * points are called directly, and work they post is run by idling the main looper.
 */
package more.com.nekonoirumani.chi;

import static more.com.nekonoirumani.chi.Start.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Arrays;

import org.cocos2dx.cpp.AdMobPluginCocos2dx;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/**
 * The xhdpi qualifier fixes display density at 2.0, which the density and web-view-height checks
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class NekonoirumaniChiTest {
	private ActivityController<NekonoirumaniChi> controller;
	private NekonoirumaniChi activity;

	/**
	 * Each test gets its own launched activity, and logged() sees only the lines of the current
	 * test.
	 */
	@Before
	public void setUp() {
		controller = Start.launch(null);
		activity = controller.get();
	}

	@Test
	public void launchShowsGameAndSetsUpServices() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Launch sends exactly one conversion, for the app's package.
		assertEquals(Arrays.asList("sendConversion more.com.nekonoirumani.chi"), logged("CatsSDK"));
		// Billing setup reached isBillingSupported with version 3 and inapp, and
		// StoreBillingService answered that billing is supported.
		assertTrue(logged("Store").contains("isBillingSupported 3 inapp for more.com.nekonoirumani.chi: true"));
		// Pausing and stopping drives onStop. The GAv4 list checks both the tracker's creation and
		// that the stop is reported after the start.
		controller.pause().stop();
		assertEquals(Arrays.asList("newTracker UA-00000000-0", "reportActivityStart NekonoirumaniChi",
				"reportActivityStop NekonoirumaniChi"), logged("GAv4"));
	}

	@Test
	public void broughtToFrontLaunchOnlyFinishes() {
		// FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a launch that only brought the existing task
		// forward. The duplicate activity must finish at once without a second conversion.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NekonoirumaniChi.class)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		ActivityController<NekonoirumaniChi> second = Start.launch(intent);
		assertTrue(second.get().isFinishing());
		assertEquals(1, logged("CatsSDK").size());
		// Destroying the finished duplicate must not kill the process, unlike destroying the game
		// activity itself.
		second.destroy();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// The static entry points still start activities from the first activity after the
		// duplicate is gone.
		NekonoirumaniChi.launchUrl("http://example.com/");
		assertEquals("http://example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void destroyDisposesBillingAndKillsProcess() {
		controller.pause().stop().destroy();
		// Exactly one connection is unbound: the one that billing setup bound.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
		// Destroying the game activity ends the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backKeyEndsGameAndOtherKeysDoNot() {
		// Non-back keys return false, leaving them to the system, and tell native code nothing.
		assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(logged("cocos2dcpp").isEmpty());
		// Back is consumed (true) and reported to native code exactly once.
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals(Arrays.asList("nativeAppFinished"), logged("cocos2dcpp"));
	}

	@Test
	public void urlsOpenInViewer() {
		// Surrounding spaces are trimmed before the URL becomes the ACTION_VIEW data.
		NekonoirumaniChi.launchUrl("  http://example.com/page  ");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/page", view.getDataString());

		// The text is form-encoded and appended to the prefix, so "a b" becomes "a+b".
		NekonoirumaniChi.launchUrlEncording("http://example.com/share?text=", "a b");
		assertEquals("http://example.com/share?text=a+b", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void konectInterstitialAndCatsLtvPoints() {
		NekonoirumaniChi.showAppBankFelloInterStitial();
		NekonoirumaniChi.sendCATSLtv();
		// Both calls post their work to the main looper; idling runs it before the logs are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("Konect").contains("beginInterstitial null"));
		// sendCATSLtv adds two sendLtvConversion calls, with 286 and then 288, after the launch
		// conversion.
		assertEquals(Arrays.asList("sendConversion more.com.nekonoirumani.chi", "sendLtvConversion 286",
				"sendLtvConversion 288"), logged("CatsSDK"));
	}

	@Test
	public void webViewShowsAtBottomHidesAndReloads() {
		// The web view is added from posted work; after idling it sits in the last child of
		// content.
		NekonoirumaniChi.showWebView1136("http://example.com/1136");
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Layout: content's last child is a RelativeLayout whose first child is a row holding the
		// WebView.
		RelativeLayout main = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
		LinearLayout row = (LinearLayout) main.getChildAt(0);
		WebView web = (WebView) row.getChildAt(0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) row.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The view fills the screen except a top strip of 100/1136 of its height. On a 1136 px
		// display that is 1136 - 100 = 1036 px, and dividing by scaledDensity then multiplying by
		// density leaves it unchanged when the two are equal.
		float webHeight = height - height * (100.0f / 1136f);
		assertEquals((int) (webHeight / metrics.scaledDensity * metrics.density), params.height);
		assertEquals("http://example.com/1136", shadowOf(web).getLastLoadedUrl());

		// Closing only hides the view with GONE; the same WebView is reused below.
		NekonoirumaniChi.closeWebWiew();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, web.getVisibility());

		// The 960 entry point makes the hidden view visible again and loads the new URL into it.
		NekonoirumaniChi.showWebView960("http://example.com/960");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals("http://example.com/960", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void analyticsHitsGoThroughTracker() {
		NekonoirumaniChi.GATrackView("Title");
		NekonoirumaniChi.GATrackEvent("Stage", "Clear", "Stage1", 1);
		// Both hits carry the tracker id from newTracker. The screen view has cd=Title, and the
		// event keeps that screen name beside its category, action, label and value.
		assertTrue(logged("GAv4").contains("hit {cd=Title, t=screenview, tid=UA-00000000-0}"));
		assertTrue(logged("GAv4").contains("hit {cd=Title, ea=Clear, ec=Stage, el=Stage1, ev=1, t=event, tid=UA-00000000-0}"));
	}

	@Test
	public void versionAndDensity() {
		// Both density getters report 2.0 under the xhdpi qualifier.
		assertEquals("1.0", NekonoirumaniChi.getVersionNnmber());
		assertEquals(2.0f, NekonoirumaniChi.getDeviceDensity(), 0f);
		assertEquals(2.0f, AdMobPluginCocos2dx.getDeviceDensity(), 0f);
	}
}
