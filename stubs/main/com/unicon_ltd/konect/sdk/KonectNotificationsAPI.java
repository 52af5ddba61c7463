/*
 * Stand-in for the Konect SDK (push notifications and interstitials, a service not served here).
 * It logs what it is asked.
 */
package com.unicon_ltd.konect.sdk;

import android.content.Context;
import android.util.Log;

public class KonectNotificationsAPI {
    static final String TAG = "Konect";

    public static void initialize(Context context, IKonectNotificationsCallback callback) {
        Log.i(TAG, "initialize " + context.getPackageName() + " with " + callback.getClass().getSimpleName());
    }

    public static void setupNotifications() {
        Log.i(TAG, "setupNotifications");
    }

    public static void beginInterstitial(String tag) {
        Log.i(TAG, "beginInterstitial " + tag);
    }
}
