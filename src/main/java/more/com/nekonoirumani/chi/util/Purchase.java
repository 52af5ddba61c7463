/*
 * Keeps productId as the SKU and purchaseToken as the token used to consume. optString makes a
 * missing key no error, while text that is not JSON throws JSONException, which IabHelper catches.
 */
package more.com.nekonoirumani.chi.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, read from the store's purchase data (JSON).
 */
public class Purchase {
	private final String mSku;
	private final String mToken;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.optString("productId");
		mToken = o.optString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	String getToken() {
		return mToken;
	}
}
