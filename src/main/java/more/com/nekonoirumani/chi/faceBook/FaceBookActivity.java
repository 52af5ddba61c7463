/*
 * Supplies the Facebook app's package, so the send resolves only to that app.
 */
package more.com.nekonoirumani.chi.faceBook;

import more.com.nekonoirumani.chi.SnsShareActivity;

/**
 * Shares the game's message and image through the Facebook app.
 */
public class FaceBookActivity extends SnsShareActivity {
	@Override
	protected String getSharePackage() {
		return "com.facebook.katana";
	}
}
