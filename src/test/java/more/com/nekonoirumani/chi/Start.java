/*
 * Helpers the tests share. launch registers StoreBillingService as the answer to the store's bind
 * intent, then sets up NekonoirumaniChi. runUntilLogged alternates idling the main looper with
 * short sleeps, so work posted from background threads gets run. logged reads back what was logged
 * under one tag.
 */
package more.com.nekonoirumani.chi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.StoreBillingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, doing the device's part and no more: the store's billing service is put in
 * place (the stand-in, which answers unpaid), NekonoirumaniChi is launched as the launcher would
 * (the application from the manifest starts first), the main looper runs until the launch's
 * billing work has answered, and the activity is closed. Its output is the app's log. It has no
 * "Test" in its name, so `mvn test` skips it; the tests launch the app through it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static ActivityController<NekonoirumaniChi> launch(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		// Without this registration the app's bind reaches no service and billing setup fails;
		// withoutBillingServicePurchaseFails skips this method on purpose.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
				new StoreBillingService(app));
		// setup() runs create, start, postCreate, resume and visible, so the activity is showing
		// when this returns. A null intent launches it as the launcher would.
		return Robolectric.buildActivity(NekonoirumaniChi.class, intent).setup();
	}

	/** Runs the main looper, which background work posts to, until a line logged under tag holds text. */
	public static boolean runUntilLogged(String tag, String text) throws InterruptedException {
		// Up to 500 rounds with a 10 ms sleep each, about five seconds, before giving up with
		// false.
		for (int i = 0; i < 500; i++) {
			// Idling runs whatever worker threads have posted so far; the sleep gives them time to
			// post more.
			shadowOf(Looper.getMainLooper()).idle();
			for (String msg : logged(tag)) {
				if (msg.contains(text)) {
					return true;
				}
			}
			Thread.sleep(10);
		}
		return false;
	}

	/**
	 * Returns only the message text, in the order it was logged.
	 */
	public static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void start() throws InterruptedException {
		ActivityController<NekonoirumaniChi> controller = launch(null);
		// The return value is ignored: after about five seconds the activity is closed regardless.
		runUntilLogged("inAppPurchase", "onQueryInventoryFinished");
		controller.pause().stop().destroy();
	}
}
