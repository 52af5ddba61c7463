/*
 * Subclasses supply only the target app's package. onCreate builds and sends the share, and
 * onActivityResult passes the target's result code back to the caller unchanged.
 */
package more.com.nekonoirumani.chi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;

/**
 * Hands the extras shareMessage and shareImage (the path of an image file the game saved, or
 * empty) to one network's app with ACTION_SEND, then finishes with the result that app returned.
 * Where the app is not installed it finishes with RESULT_CANCELED.
 */
public abstract class SnsShareActivity extends Activity {
	static final int REQUEST_CODE_SHARE = 1;

	protected abstract String getSharePackage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the activity is being recreated after it already started its
		// share, so returning keeps a second ACTION_SEND from going out.
		if (savedInstanceState != null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(getSharePackage());
		intent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("shareMessage"));
		String image = getIntent().getStringExtra("shareImage");
		// A path that is null, empty or names no existing file sends text only, typed text/plain.
		if (image != null && new File(image).isFile()) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image)));
		} else {
			intent.setType("text/plain");
		}
		// Checking first avoids the ActivityNotFoundException that startActivityForResult throws
		// when nothing in the package accepts ACTION_SEND with this type.
		if (intent.resolveActivity(getPackageManager()) == null) {
			Log.d("sns", getSharePackage() + " is not installed");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		startActivityForResult(intent, REQUEST_CODE_SHARE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		setResult(resultCode);
		finish();
	}
}
