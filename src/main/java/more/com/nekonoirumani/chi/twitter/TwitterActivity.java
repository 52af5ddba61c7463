/*
 * Supplies the Twitter app's package, so the send resolves only to that app.
 */
package more.com.nekonoirumani.chi.twitter;

import more.com.nekonoirumani.chi.SnsShareActivity;

/**
 * Shares the game's message and image through the Twitter app.
 */
public class TwitterActivity extends SnsShareActivity {
	@Override
	protected String getSharePackage() {
		return "com.twitter.android";
	}
}
