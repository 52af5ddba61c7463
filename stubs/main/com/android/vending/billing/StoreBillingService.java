/*
 * Stand-in for the store's billing service, which answers unpaid: billing is supported, nothing is
 * owned, any item gets a buy intent (for a purchase screen that is not there), and a consume is
 * refused as not owned. The device binds it in place of the store app's service.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public class StoreBillingService extends IInAppBillingService.Stub {
    static final String TAG = "Store";
    static final int RESULT_OK = 0;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    private final Context mContext;

    public StoreBillingService(Context context) {
        mContext = context;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Only type "inapp" is supported here, so a "subs" check always gets
        // RESULT_BILLING_UNAVAILABLE, while the store's own service answers OK for subscriptions
        // where the device supports them.
        boolean supported = apiVersion >= 3 && "inapp".equals(type);
        Log.i(TAG, "isBillingSupported " + apiVersion + " " + type + " for " + packageName + ": " + supported);
        return supported ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Log.i(TAG, "getBuyIntent " + sku + " for " + packageName);
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending")
                .putExtra("sku", sku);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, purchase,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Log.i(TAG, "getPurchases " + type + " for " + packageName + ": none owned");
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        Log.i(TAG, "consumePurchase " + purchaseToken + ": not owned");
        return RESULT_ITEM_NOT_OWNED;
    }
}
