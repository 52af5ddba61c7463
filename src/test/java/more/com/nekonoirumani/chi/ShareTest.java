/*
 * Follows a share from the game's launchTwitter and launchFacebook entry points to the share
 * activity they start for a result, and back. Results are delivered by hand at each hop, and the
 * code given to snsCallback is checked. It is 0 when the target app accepted the share and -1 when
 * the target is not installed.
 */
package more.com.nekonoirumani.chi;

import static more.com.nekonoirumani.chi.Start.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

import more.com.nekonoirumani.chi.faceBook.FaceBookActivity;
import more.com.nekonoirumani.chi.twitter.TwitterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Supplies a real file, because the share activity attaches an image only when the path names
	 * an existing file.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void twitterSharesTextAndImageAndReportsSuccess() throws Exception {
		NekonoirumaniChi activity = Start.launch(null).get();
		ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.Composer");
		// Registers an activity in Twitter's package so that resolveActivity finds a share target.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(twitter);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
		// resolveActivity matches only activities in CATEGORY_DEFAULT, so the filter needs it.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(twitter, filter);
		File image = folder.newFile("shot.png");

		NekonoirumaniChi.launchTwitter("Hello", image.getPath(), true);
		Intent toShare = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The share activity is built from the intent the game started, as the system would launch
		// it.
		TwitterActivity share = Robolectric.buildActivity(TwitterActivity.class, toShare).setup().get();
		Intent send = shadowOf(share).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.twitter.android", send.getPackage());
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// The target's RESULT_OK (-1) makes the share activity finish with that code. Handed to
		// the game activity, it reaches native code as 0.
		shadowOf(share).receiveResult(send, Activity.RESULT_OK, null);
		assertTrue(share.isFinishing());
		shadowOf(activity).receiveResult(toShare, shadowOf(share).getResultCode(), null);
		assertEquals(Arrays.asList("snsCallback 0"), logged("cocos2dcpp"));
	}

	@Test
	public void facebookMissingReportsFailure() {
		NekonoirumaniChi activity = Start.launch(null).get();
		// An empty image path sends text only. With no Facebook app registered, the share activity
		// finishes during setup with RESULT_CANCELED.
		NekonoirumaniChi.launchFacebook("Hello", "", true);
		Intent toShare = shadowOf(activity).getNextStartedActivityForResult().intent;
		FaceBookActivity share = Robolectric.buildActivity(FaceBookActivity.class, toShare).setup().get();
		assertTrue(share.isFinishing());
		shadowOf(activity).receiveResult(toShare, shadowOf(share).getResultCode(), null);
		// RESULT_CANCELED (0) reaches native code as -1.
		assertEquals(Arrays.asList("snsCallback -1"), logged("cocos2dcpp"));
	}
}
