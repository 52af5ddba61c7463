/*
 * startSetup binds the store's billing service and, once connected, checks inapp support for
 * version 3; only a success sets mSetupDone. launchPurchaseFlow needs that flag, starts the
 * store's buy screen and holds the listener until the caller's onActivityResult hands the answer
 * to handleActivityResult. queryInventoryAsync and consumeAsync call the service on a new thread
 * and post their listener back through mHandler. dispose unbinds and clears the shared state;
 * later calls then end in IABHELPER_ERROR.
 */
package more.com.nekonoirumani.chi.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Buys and consumes one-off items ("inapp") through the store's in-app billing service, version 3.
 * Every listener is called on the main thread. A purchase counts only when its data verifies
 * against the app's public key.
 */
public class IabHelper {
	static final String TAG = "IabHelper";
	/**
	 * Sent as the API version on every service call.
	 */
	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	/**
	 * Also used for failures found before the store answers, such as a bind that fails.
	 */
	static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	// The helper's own error, outside the store's response codes
	static final int IABHELPER_ERROR = -1000;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final Context mContext;
	private final String mSignatureBase64;
	/**
	 * Main-looper handler. Worker threads post results through it, so the query and consume
	 * listeners run on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Null until connected, and null again after a disconnect or dispose. Calls on it then throw,
	 * and the try blocks turn that into IABHELPER_ERROR.
	 */
	private IInAppBillingService mService;
	private ServiceConnection mServiceConn;
	/**
	 * True only while connected and after isBillingSupported answered 0. launchPurchaseFlow
	 * refuses to start a purchase without it.
	 */
	private boolean mSetupDone = false;
	/**
	 * The one purchase in flight: its request code and listener. They are set only once the buy
	 * screen has been started, and cleared when its result is handled.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		// The application context keeps the binding, which outlives any single call, from holding
		// on to an activity.
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	/**
	 * On a failed bind the listener is called once, at once. Otherwise it is called on every
	 * connection, including reconnects.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				mService = IInAppBillingService.Stub.asInterface(binder);
				// The listener gets the isBillingSupported answer whatever it is, e.g. 3 when
				// inapp billing is unavailable.
				listener.onIabSetupFinished(checkBillingSupported());
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
				// After a disconnect, purchases are refused until the system reconnects and the
				// support check runs again.
				mSetupDone = false;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Naming the package limits the bind to the store's app; since Android 5.0, bindService
		// rejects implicit intents.
		intent.setPackage("com.android.vending");
		if (!mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			// Cleared so that dispose does not unbind a connection that was never bound.
			mServiceConn = null;
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "No billing service"));
		}
	}

	private IabResult checkBillingSupported() {
		if (mService == null) {
			return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "No billing service");
		}
		try {
			int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
			// Any non-zero answer leaves purchases disabled but is still returned as the result
			// code.
			mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
			return new IabResult(response, "Billing support");
		} catch (Exception e) {
			return new IabResult(IABHELPER_ERROR, e.toString());
		}
	}

	/**
	 * The inventory is filled entirely on the worker thread before the post, so the listener sees
	 * it complete.
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		new Thread(new Runnable() {
			public void run() {
				final Inventory inventory = new Inventory();
				final IabResult result = queryPurchases(inventory);
				mHandler.post(new Runnable() {
					public void run() {
						listener.onQueryInventoryFinished(result, inventory);
					}
				});
			}
		}).start();
	}

	// A helper disposed meanwhile has no service: the exception gives a failure.
	private IabResult queryPurchases(Inventory inventory) {
		try {
			// A null continuation token asks for the first page of owned items.
			Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
			int response = owned.getInt("RESPONSE_CODE");
			if (response != BILLING_RESPONSE_RESULT_OK) {
				return new IabResult(response, "Owned items");
			}
			ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// The data and signature lists are parallel: entry i of one belongs with entry i of
			// the other. Items that fail verification are left out silently, and the result is
			// still OK.
			for (int i = 0; i < dataList.size(); i++) {
				if (verifyPurchase(dataList.get(i), signatureList.get(i))) {
					inventory.addPurchase(new Purchase(dataList.get(i)));
				}
			}
			return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory");
		} catch (Exception e) {
			return new IabResult(IABHELPER_ERROR, e.toString());
		}
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		IabResult result;
		// Without a successful setup no service call is made; the listener still receives a
		// failure below.
		if (!mSetupDone) {
			result = new IabResult(IABHELPER_ERROR, "Billing is not set up");
		} else {
			try {
				Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku,
						ITEM_TYPE_INAPP, "");
				int response = buyIntentBundle.getInt("RESPONSE_CODE");
				if (response == BILLING_RESPONSE_RESULT_OK) {
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					// Both are stored only here, once the store's screen is really being started,
					// so that handleActivityResult can match the answer.
					mRequestCode = requestCode;
					mPurchaseListener = listener;
					// The store's answer comes back to the caller's onActivityResult under
					// requestCode, and the caller must pass it to handleActivityResult.
					act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
					return;
				}
				result = new IabResult(response, "Buy intent for " + sku);
			} catch (Exception e) {
				result = new IabResult(IABHELPER_ERROR, e.toString());
			}
		}
		Log.d(TAG, "Purchase failed: " + result);
		// Failures reach the listener synchronously, before this method returns, with a null
		// purchase.
		mPurchaseListener = null;
		listener.onIabPurchaseFinished(result, null);
	}

	/**
	 * Takes the store's answer to the pending purchase. Any other request code is not the
	 * helper's and returns false.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Also false when nothing is pending, so a repeated result under the same code is ignored.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before the listener runs, so the listener is called once and a second result for
		// the same request returns false.
		mPurchaseListener = null;

		// This default covers every non-OK answer. For example, a cancel with RESULT_CANCELED (0)
		// becomes a failure with the message "Purchase result 0".
		IabResult result = new IabResult(IABHELPER_ERROR, "Purchase result " + resultCode);
		Purchase purchase = null;
		if (resultCode == Activity.RESULT_OK && data != null
				&& data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK) == BILLING_RESPONSE_RESULT_OK) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			// A missing signature fails too, because verifyPurchase rejects empty signatures.
			if (purchaseData == null || !verifyPurchase(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
				result = new IabResult(IABHELPER_ERROR, "Signature verification failed");
			} else {
				try {
					purchase = new Purchase(purchaseData);
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				} catch (Exception e) {
					// Purchase data that verified but is not valid JSON ends here.
					result = new IabResult(IABHELPER_ERROR, e.toString());
				}
			}
		}
		Log.d(TAG, "Purchase finished: " + result);
		// The purchase stays null on every failure path.
		listener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	/**
	 * The same Purchase object is handed back to the listener together with the store's response.
	 */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new Thread(new Runnable() {
			public void run() {
				final IabResult result = consume(purchase);
				mHandler.post(new Runnable() {
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		}).start();
	}

	private IabResult consume(Purchase purchase) {
		try {
			int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
			// Any non-zero response becomes a failure carrying that code.
			return new IabResult(response, "Consume " + purchase.getSku());
		} catch (Exception e) {
			return new IabResult(IABHELPER_ERROR, e.toString());
		}
	}

	public void dispose() {
		mSetupDone = false;
		// A second call finds mServiceConn null and unbinds nothing.
		if (mServiceConn != null) {
			mContext.unbindService(mServiceConn);
		}
		mServiceConn = null;
		mService = null;
		// With the listener dropped, a later handleActivityResult returns false.
		mPurchaseListener = null;
	}

	/**
	 * True only when the signature is the app key's SHA1withRSA signature of the data. A key or
	 * signature that is not valid Base64 fails too.
	 */
	private boolean verifyPurchase(String signedData, String signature) {
		if (TextUtils.isEmpty(signature)) {
			return false;
		}
		try {
			// The key is decoded and parsed on every call, so an unparsable key makes every
			// purchase fail verification.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			// The signature is checked over the UTF-8 bytes of the data string exactly as
			// received, so any change to it fails.
			verifier.update(signedData.getBytes("UTF-8"));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "Signature verification failed: " + e);
			return false;
		}
	}
}
