/*
 * Drives purchases from the game's requestPurchasing entry point through the activity's
 * onActivityResult and checks the code native code receives through inAppPurchaseCallback. A
 * cancel, a bad signature and a missing billing service all arrive as -1, and a result under
 * another request code arrives as nothing.
 */
package more.com.nekonoirumani.chi;

import static more.com.nekonoirumani.chi.Start.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * Starts a purchase of the given type and checks that the buy screen started under RC_REQUEST
	 * for the expected SKU. Returns that intent, so the caller can deliver a result to it.
	 */
	private Intent requestPurchase(NekonoirumaniChi activity, int type, String expectedSku) {
		NekonoirumaniChi.requestPurchasing(type);
		ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(NekonoirumaniChi.RC_REQUEST, buy.requestCode);
		assertEquals(expectedSku, buy.intent.getStringExtra("sku"));
		return buy.intent;
	}

	@Test
	public void cancelledPurchaseReachesGameAsFailure() {
		NekonoirumaniChi activity = Start.launch(null).get();
		// Type 2 is expected to request Common.IAP_ITEM_ID02.
		Intent buy = requestPurchase(activity, 2, Common.IAP_ITEM_ID02);
		// The cancel becomes a failed IabResult, which the activity passes on as -1.
		shadowOf(activity).receiveResult(buy, Activity.RESULT_CANCELED, new Intent());
		assertEquals(Arrays.asList("inAppPurchaseCallback -1"), logged("cocos2dcpp"));
	}

	@Test
	public void launchClearsPendingPurchasesAndFindsNoneOwned() throws InterruptedException {
		Start.launch(null);
		// The inventory query runs on a worker thread and posts back, so the looper is run until
		// the text is logged.
		assertTrue(Start.runUntilLogged("inAppPurchase", "[所有状態のアイテムはありません]"));
		assertTrue(logged("Store").contains("getPurchases inapp for more.com.nekonoirumani.chi: none owned"));
	}

	@Test
	public void purchaseWhoseSignatureFailsReachesGameAsFailure() {
		NekonoirumaniChi activity = Start.launch(null).get();
		// Type 0 is expected to request Common.IAP_ITEM_ID04.
		Intent buy = requestPurchase(activity, 0, Common.IAP_ITEM_ID04);
		Intent data = new Intent()
				.putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + Common.IAP_ITEM_ID04 + "\",\"purchaseToken\":\"t\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
		shadowOf(activity).receiveResult(buy, Activity.RESULT_OK, data);
		assertEquals(Arrays.asList("inAppPurchaseCallback -1"), logged("cocos2dcpp"));
	}

	@Test
	public void resultForAnotherRequestIsLeftToActivity() {
		NekonoirumaniChi activity = Start.launch(null).get();
		Intent buy = requestPurchase(activity, 1, Common.IAP_ITEM_ID01);
		// A result under the unrelated code 555 is not the helper's: nothing reaches native code,
		// and the purchase stays pending.
		shadowOf(activity).callOnActivityResult(555, Activity.RESULT_OK, null);
		assertTrue(logged("cocos2dcpp").isEmpty());
		// The real result still completes the pending purchase, and does so exactly once.
		shadowOf(activity).receiveResult(buy, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("inAppPurchaseCallback -1"), logged("cocos2dcpp"));
	}

	@Test
	public void withoutBillingServicePurchaseFails() {
		// Built without Start.launch, so the billing bind reaches no service. Setup fails, no buy
		// screen starts, and the request fails at once.
		NekonoirumaniChi activity = Robolectric.buildActivity(NekonoirumaniChi.class).setup().get();
		NekonoirumaniChi.requestPurchasing(3);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(Arrays.asList("inAppPurchaseCallback -1"), logged("cocos2dcpp"));
	}
}
