/*
 * Filled only by IabHelper through the package-private addPurchase. Entries are keyed by getSku,
 * so a later purchase replaces an earlier one with the same SKU, and getPurchase returns null for
 * a SKU not held.
 */
package more.com.nekonoirumani.chi.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned items whose signature verified, by SKU.
 */
public class Inventory {
	private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	void addPurchase(Purchase purchase) {
		mPurchaseMap.put(purchase.getSku(), purchase);
	}
}
