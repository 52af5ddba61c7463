/*
 * Stand-in for the CATS ad-tracking SDK, not served here: it logs each conversion it would send.
 */
package jp.co.cats.android;

import android.content.Context;
import android.util.Log;

public class CatsAdManager {
    static final String TAG = "CatsSDK";
    private final Context mContext;

    public CatsAdManager(Context context) {
        mContext = context;
    }

    public void sendConversion() {
        Log.i(TAG, "sendConversion " + mContext.getPackageName());
    }
}
